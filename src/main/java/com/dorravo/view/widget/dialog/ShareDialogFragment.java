/*
 * Builds a bottom-anchored share sheet whose title, text, link and image come from the fragment's
 * argument Bundle. onCreateDialog reads the arguments once and fills the share fields along one of
 * two paths: an entity-only path when no share URL is given, or a URL path that rewrites the link.
 * It then inflates the layout, binds the views with ButterKnife and wires the click listener.
 * onClick hands those fields to ShareHeler for the chosen target and then dismisses the dialog,
 * while onDestroyView releases the bindings made in onCreateDialog.
 */
package com.dorravo.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.newnet.rfws.palmNews.R;
import com.dorravo.PalmNewsApplication;
import com.dorravo.bean.NewsListBean;
import com.dorravo.data.AppConfig;
import com.dorravo.newcenter.helper.NewHelpUtils;
import com.dorravo.utils.LoggerUtil;
import com.dorravo.utils.ResourceUtils;
import com.dorravo.utils.ShareHeler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ContextUtil;

/**
 * 功能：分享弹窗
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;
    @BindView(R.id.tv_share_qzone)
    TextView tvShareQzone;
    @BindView(R.id.tv_share_wechat)
    TextView tvShareWechat;
    @BindView(R.id.tv_share_friends)
    TextView tvShareFriends;
    @BindView(R.id.btn_share_canle)
    Button btnShareCanle;
    /**
     * Holds the ShareDialogFragment_ViewBinding returned by ButterKnife.bind in onCreateDialog;
     * onDestroyView calls unbind on it to clear the view fields.
     */
    Unbinder unbinder;

    private String shareUrl;
    /**
     * Starts as the app name and is replaced by a title from the arguments or the entity when one
     * is non-empty.
     */
    private String shareTitle = ResourceUtils.getString(PalmNewsApplication.getInstance(), R.string.app_name);
    // 图片url
    private String imageUrl;
    // 分享图片内容
    private UMImage umImage;
    // 分享的参数
    private String sharContent = ResourceUtils.getString(PalmNewsApplication.getInstance(), R.string.app_name);

    /**
     * Kept so onClick can dismiss the same Dialog that onCreateDialog returned.
     */
    private Dialog dialog;

    /**
     * Read from the arguments on both paths; it supplies fallback titles, the news type and the
     * content id.
     */
    private NewsListBean.BodyEntity.DataEntity shareBean;
    private boolean isAlbum;

    Context mContext;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        Bundle shareBundle = getArguments();
        // Key names must match what the caller put into the Bundle; a missing boolean reads as
        // false.
        String newShareUrl = shareBundle.getString("new_detail_share_url");
        isAlbum = shareBundle.getBoolean("new_detail_is_album");
        String title = shareBundle.getString("new_detail_title");
        //分享地址为空时，从分享实体中取参数
        if (TextUtils.isEmpty(newShareUrl)) {
            // With no URL, the serializable entity is required, because its title, subtitle,
            // thumbnail, type and id supply every share field.
            shareBean = (NewsListBean.BodyEntity.DataEntity) shareBundle.getSerializable("new_detail_share_bean");
            if (!TextUtils.isEmpty(shareBean.getTitle())) {
                shareTitle = shareBean.getTitle();
            }
            if (!TextUtils.isEmpty(shareBean.getSubtitle())) {
                // Only this path replaces the content with the subtitle; the URL path keeps the
                // app-name default.
                sharContent = shareBean.getSubtitle();
            }
            String imgUrl = shareBean.getThumbPath();
            int showtype = shareBean.getShowType();
            String shareIcon = "";
            if (!TextUtils.isEmpty(imgUrl)) {
                // Show type 3 stores several thumbnails separated by commas and only the first is
                // shared, so "a.jpg,b.jpg" gives "a.jpg".
                if (showtype == 3) {
                    String[] images = imgUrl.split(",");
                    shareIcon = images[0];
                } else {
                    shareIcon = imgUrl;
                }
            }
            // Anything without "http", including an empty thumbnail, falls back to the app icon. A
            // network image leaves umImage null, which onClick takes as the signal to pass
            // imageUrl to the QQ and Qzone calls instead.
            if (!shareIcon.contains("http")) {
                // 资源 图标
                umImage = ShareHeler.getAppIcon(getActivity(), "");
            } else {
                // 使用网络图片
                umImage = null;
                imageUrl = shareIcon;
            }
            // The link is built from the entity's news type and content id rather than taken from
            // the arguments.
            shareUrl = NewHelpUtils.getShareUrlByNewType(shareBean.getNewType(), shareBean.getContentId(), isAlbum);
        } else {
            shareBean = (NewsListBean.BodyEntity.DataEntity) shareBundle.getSerializable("new_detail_share_bean");
            // 获取标题
            if (!TextUtils.isEmpty(title)) {
                // Title priority is the Bundle title, then the entity title, then the app-name
                // default.
                shareTitle = title;
            } else if (!TextUtils.isEmpty(shareBean.getTitle())) {
                shareTitle = shareBean.getTitle();
            }
            // 得到图标
            umImage = ShareHeler.getAppIcon(getActivity(), "");
            // 是否是外链
            boolean isOutLink = shareBundle.getBoolean("out_link_news");
            // Outside links are shared exactly as given.
            if (isOutLink) {
                shareUrl = newShareUrl;
            } else {
                // Internal links are cut at the first ".html" and given a fresh query, so any
                // existing query is dropped: "x/a.html?p=1" becomes
                // "x/a.html?channelId=<channel>&share=1&fontSize=1.0".
                if (newShareUrl.contains(".html")) {
                    // Albums add album=1 ahead of the channel parameter.
                    if (isAlbum) {
                        shareUrl = newShareUrl.substring(0, newShareUrl.indexOf(".html")) + ".html?album=1&channelId="+AppConfig.APP_CLIENT_CHANNELID+"&share=1&fontSize=1.0";
                    } else {
                        // News types 7, 8 and 12 also carry acronym set to the app's package name.
                        if (shareBean.getNewType() == 7 || shareBean.getNewType() == 8 || shareBean.getNewType() == 12) {
                            shareUrl = newShareUrl.substring(0, newShareUrl.indexOf(".html")) + ".html?channelId="+AppConfig.APP_CLIENT_CHANNELID+"&share=1&fontSize=1.0&acronym=" + ContextUtil.getPackageName();
                        } else {
                            shareUrl = newShareUrl.substring(0, newShareUrl.indexOf(".html")) + ".html?channelId="+AppConfig.APP_CLIENT_CHANNELID+"&share=1&fontSize=1.0";
                        }
                    }
                } else {
                    shareUrl = newShareUrl;
                }
            }
        }
        dialog = new Dialog(getActivity(), R.style.CustomDialogFragment);
        //设置segment无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent because the dialog owns the content view; the bind call that
        // follows must run before setShareListener so the fields are non-null.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_share, null, false);
        dialog.setContentView(rootView);
        //绑定butterknife
        unbinder = ButterKnife.bind(this, rootView);

        //设置cancelable为TRUE，点击屏幕以外区域消失
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Anchors the sheet to the bottom edge at full screen width.
        wlp.gravity = Gravity.BOTTOM;
        //设置宽度
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        //监听分享
        setShareListener();
        return dialog;
    }

    /**
     * 设置监听
     */
    private void setShareListener() {
        // Depends on the fields bound in onCreateDialog; calling this earlier would hit null
        // views.
        tvShareQq.setOnClickListener(this);
        tvShareQzone.setOnClickListener(this);
        tvShareWechat.setOnClickListener(this);
        tvShareFriends.setOnClickListener(this);
        btnShareCanle.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the five view fields; the binding object throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //qq
            case R.id.tv_share_qq:
                LoggerUtil.error("分享参数=" + sharContent);
                LoggerUtil.error("分享参数2=" + shareTitle);
                LoggerUtil.error("分享参数3=" + shareUrl);
                LoggerUtil.error("分享参数4=" + umImage);
                // A null umImage means the thumbnail was a network URL, so the native variant
                // receives imageUrl instead of an image object.
                if (umImage == null) {
                    ShareHeler.shareQQNative(getActivity(), sharContent, shareTitle, shareUrl, imageUrl);
                } else {
                    ShareHeler.shareQQ(getActivity(), sharContent, shareTitle, shareUrl, umImage);
                }
                break;
            //qzone
            case R.id.tv_share_qzone:
                if (umImage == null) {
                    ShareHeler.shareQZONENative(getActivity(), sharContent, shareTitle, shareUrl, imageUrl);
                } else {
                    ShareHeler.shareQZONE(getActivity(), sharContent, shareTitle, shareUrl, umImage);
                }
                break;
            //wechat
            case R.id.tv_share_wechat:
                // Both WeChat targets receive umImage as is, which is null when the thumbnail was
                // a network URL.
                ShareHeler.shareWeiXin(getActivity(), sharContent, shareTitle, shareUrl, umImage);
                break;
            //friends
            case R.id.tv_share_friends:
                ShareHeler.shareWeiXin_CIRCLE(getActivity(), sharContent, shareTitle, shareUrl, umImage);
                break;
            //取消
            case R.id.btn_share_canle:
                // Cancel only shows a toast; it then reaches the shared dismiss below.
                Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
                break;
        }
        // Every branch, including an id with no case, ends by closing the sheet.
        dialog.dismiss();
    }
}
