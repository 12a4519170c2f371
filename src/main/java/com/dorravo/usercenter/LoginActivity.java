/*
 * Login screen that takes a phone number and a password. The login button reads both fields and
 * rejects empty input with a toast. Otherwise it sends them through the user API inside a progress
 * subscriber. A "0000" reply saves the login flag and token in SharedPreferences, posts
 * LoginStatus(true) on RxBus and finishes. If the extras carry the look-news jump type, the screen
 * first rebuilds the news detail address with the new token and opens the matching detail screen
 * with the same bundle.
 */
package com.dorravo.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.bean.LoginBean;
import com.dorravo.bean.NewsListBean;
import com.dorravo.data.AppConfig;
import com.dorravo.events.LoginStatus;
import com.dorravo.http.RetrofitManager;
import com.dorravo.http.SubscriberOnNextListener;
import com.dorravo.http.api.UserApiService;
import com.dorravo.http.rx.RxBus;
import com.dorravo.http.subscriber.ProgressSubscriber;
import com.dorravo.http.transformers.TransformUtils;
import com.dorravo.newcenter.helper.NewHelpUtils;
import com.dorravo.utils.AppManager;
import com.dorravo.utils.SPUtils;

/**
 * 手机号登录；从资讯进入时，登录后打开该资讯
 */
public class LoginActivity extends BaseActivity {
    private EditText edMobile;
    private EditText edPassword;

    @Override
    protected int initRootView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_base_tool_title)).setText("登录");
    }

    @Override
    protected void initViews() {
        // The fields are looked up once here, and login reads them later, so initViews must run
        // before any click.
        edMobile = (EditText) findViewById(R.id.ed_login_mobile);
        edPassword = (EditText) findViewById(R.id.ed_login_password);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_base_tool_left).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_tool_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so a field holding only spaces counts as empty and is refused
        // before any request is sent.
        String mobile = edMobile.getText().toString().trim();
        String password = edPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "手机号和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs through the shared default schedulers and is wrapped in a
        // ProgressSubscriber bound to this activity; only onNext is handled here.
        RetrofitManager.createService(UserApiService.class)
                .login(mobile, password)
                .compose(TransformUtils.<LoginBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Only status "0000" counts as success. Any other status shows the
                        // server's message and leaves the screen open, so the user can retry.
                        if (loginBean.getStatus().equals("0000")) {
                            onLoginSuccess(loginBean.getBody().getToken());
                        } else {
                            Toast.makeText(LoginActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this));
    }

    private void onLoginSuccess(String token) {
        // The flag and token are stored before the event is posted, so subscribers that read
        // SPUtils when the event arrives already find the new token.
        SPUtils.putBooleanType(this, "user_login_status", true);
        SPUtils.putStringType(this, "user_login_token", token);
        RxBus.getDefault().post(new LoginStatus(true));
        Bundle bundle = getIntent().getExtras();
        // The extras are whatever started this screen, such as the login tip's arguments. With no
        // bundle, or a different jump type, the screen just finishes.
        if (bundle != null && bundle.getInt("login_after_jump_activity") == AppConfig.LOOK_NEWS_LOGIN_TYPE) {
            // The bundle must hold the serialized news item under this key whenever the jump type
            // is the look-news type.
            NewsListBean.BodyEntity.DataEntity news = (NewsListBean.BodyEntity.DataEntity) bundle.getSerializable("new_detail_share_bean");
            // 详情地址带上新的 token
            bundle.putString("new_detail_url", NewHelpUtils.getNewsUrlByNewsType(this, news.getNewType(), news.getContentId(), token));
            // The bundle, now holding the rewritten URL under new_detail_url, becomes the extras
            // of the detail screen chosen by the news type.
            AppManager.getInstance().jumpActivity(this, NewHelpUtils.jumpToWebviewByNewsType(news.getNewType(), this), bundle);
        }
        // Runs in both cases, after any jump has been started, so the login screen does not stay
        // behind the news.
        AppManager.getInstance().finishActivity(this);
    }
}
