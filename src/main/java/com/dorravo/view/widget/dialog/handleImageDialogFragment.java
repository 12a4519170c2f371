/*
 * Shows a bottom sheet of actions for one image whose URL comes from the arguments: save the image
 * to storage or open the QR code decoded from it. onCreateDialog finds the views, starts decoding
 * on a pool thread, vibrates briefly and wires the listeners. Background work reports back through
 * the Handler: message 1 carries the save result, 2 hides the QR action when nothing decodes, and
 * 3 shows it. The decoded Result stays in qrCodeResult for onClick to pass to
 * QRCodeResultActivity.
 */
package com.dorravo.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.google.zxing.Result;
import com.newnet.rfws.palmNews.R;
import com.dorravo.newcenter.QRCodeResultActivity;
import com.dorravo.utils.AppManager;
import com.dorravo.utils.BitmapUtils;
import com.dorravo.utils.DecodeImage;
import com.dorravo.utils.LoggerUtil;
import com.dorravo.utils.ThreadPoolUtils;

/**
 * 功能：对图片操作的弹窗
 */
public class handleImageDialogFragment extends DialogFragment implements View.OnClickListener {

    TextView tvHandleSaveimage;
    TextView tvHandleQrcode;
    TextView tvHandleCancle;
    private Unbinder unbinder;

    //图片url
    private String imageUrl;
    //解析出来的二维码
    private Result qrCodeResult;

    private Dialog dialog;
    Context mContext;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; pool threads post here so that toasts and visibility changes happen on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj is the boxed boolean returned by saveUrlToSD in the save task.
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        Toast.makeText(mContext, "图片已保存至/palm_news/文件夹下", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Sent when decoding returned null, meaning no QR code was found in the image.
                case 2:
                    //没解析到二位码
                    tvHandleQrcode.setVisibility(View.GONE);
                    break;
                case 3:
                    tvHandleQrcode.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        Bundle bundle = getArguments();
        // The URL both the decoder and the save action use; the key must match the caller's
        // Bundle.
        imageUrl = bundle.getString("new_image_path_url");

        // This local dialog uses the default theme and is the one returned below.
        Dialog dialog = new Dialog(getActivity());
        //设置segment无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_handle_image, null, false);
        dialog.setContentView(rootView);
        //查找控件
        tvHandleSaveimage = (TextView) rootView.findViewById(R.id.tv_handle_saveimage);
        tvHandleQrcode = (TextView) rootView.findViewById(R.id.tv_handle_qrcode);
        tvHandleCancle = (TextView) rootView.findViewById(R.id.tv_handle_cancle);

        //解析图片中的二维码
        getQRImageResult();

        //震动
        Vibrator vibrator= (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // A 20 ms pulse on opening; the system service call needs the vibrate permission.
        vibrator.vibrate(20);//震动20毫秒

        //设置cancelable为TRUE，点击屏幕以外区域消失
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        //设置宽度
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        //设置监听
        setHandleImageListener();
        return dialog;
    }

    /**
     * 从图片上获取二维码
     */
    private void getQRImageResult() {
        // Loading and decoding run off the calling thread, and the result arrives only later
        // through message 2 or 3.
        ThreadPoolUtils.execute(new Runnable()
        {
            public void run() {
                // 解析二维码 图片资源
                Bitmap bitmap = BitmapUtils.getBitmap(imageUrl);
                // 解析二维码
                qrCodeResult = DecodeImage.handleQRCodeFormBitmap(bitmap);
                // Message 3 is sent only when a Result was decoded, so the QR action is made
                // visible only when qrCodeResult is non-null.
                if (qrCodeResult == null) {
                    handler.obtainMessage(2).sendToTarget();
                    return;
                }else {
                    handler.obtainMessage(3).sendToTarget();
                }
            }
        });
    }

    /**
     * 设置监听
     */
    private void setHandleImageListener() {
        tvHandleSaveimage.setOnClickListener(this);
        tvHandleQrcode.setOnClickListener(this);
        tvHandleCancle.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The cancel view has no case of its own; its click falls straight through to dismiss.
        switch (v.getId()) {
            //保存图片
            case R.id.tv_handle_saveimage:
                // Saving downloads on a pool thread and reports success or failure back as message
                // 1.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        LoggerUtil.error("在网页中获得的url=" + imageUrl);
                        boolean result = BitmapUtils.saveUrlToSD(mContext, imageUrl);
                        handler.obtainMessage(1, result).sendToTarget();
                    }
                });
                break;
            //解析图片二维码
            case R.id.tv_handle_qrcode:
                Bundle bundle = new Bundle();
                // Reads the Result stored by the decode task; ZXing's Result.toString yields the
                // decoded text.
                bundle.putString("qrcode_result", qrCodeResult.toString());
                AppManager.getInstance().jumpActivity(getActivity(), QRCodeResultActivity.class, bundle);
                break;
        }
        // Fragment dismiss closes the dialog that onCreateDialog returned, for every clicked
        // action.
        dismiss();
    }
}
