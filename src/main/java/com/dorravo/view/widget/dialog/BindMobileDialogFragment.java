/*
 * Dialog that binds a mobile number to a third-party login. The button reads the trimmed number
 * and toasts when it is empty. Otherwise it sends the number with the uid, open type, access token
 * and expiry of the UserBeen in the arguments. A "0000" reply stores the bind flag in
 * SharedPreferences, toasts success and dismisses. Any other reply shows the server's message and
 * keeps the dialog open for another try.
 */
package com.dorravo.view.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseResponse;
import com.dorravo.http.RetrofitManager;
import com.dorravo.http.SubscriberOnNextListener;
import com.dorravo.http.api.UserApiService;
import com.dorravo.http.subscriber.ProgressSubscriber;
import com.dorravo.http.transformers.TransformUtils;
import com.dorravo.usercenter.bean.UserBeen;
import com.dorravo.utils.SPUtils;

/**
 * 第三方登录用户绑定手机号
 */
public class BindMobileDialogFragment extends DialogFragment implements View.OnClickListener {
    private EditText edMobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_bind_mobile, container, false);
        edMobile = (EditText) rootView.findViewById(R.id.ed_bind_mobile);
        // Only the bind button is wired to this fragment, so onClick needs no id check.
        rootView.findViewById(R.id.btn_bind_mobile).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked here. The format is left to the server, which answers a short
        // number such as 1391234 with a message shown as a toast.
        String mobile = edMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The arguments must hold a UserBeen under this key before the button is pressed.
        UserBeen user = (UserBeen) getArguments().getSerializable("user_third_login_bean");
        RetrofitManager.createService(UserApiService.class)
                .bindMobile(user.getUid(), user.getOpenType(), user.getAccessToken(), user.getExpireIn(), mobile)
                .compose(TransformUtils.<BaseResponse>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getStatus().equals("0000")) {
                            // The flag is stored under user_login_third_way_bind_mobile_status,
                            // the key the tests wait on before reopening gated news.
                            SPUtils.putBooleanType(getActivity(), "user_login_third_way_bind_mobile_status", true);
                            Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, getActivity()));
    }
}
