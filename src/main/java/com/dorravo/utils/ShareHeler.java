/*
 * Sends a web-link share (title, description, target URL and thumbnail) to social platforms in two
 * ways: Umeng ShareAction builders for QQ, Qzone, WeChat, WeChat Moments and Sina, and direct
 * Tencent SDK calls through PalmNewsApplication.mTencent for native QQ and Qzone. Results of the
 * Umeng calls, apart from the Sina one, go to one shared static UMShareListener, and results of
 * the native calls go to one shared IUiListener. Both listeners only show toasts and write logs.
 * getAppIcon and getShareUrl prepare the image and link values the share methods take.
 */
package com.dorravo.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.newnet.rfws.palmNews.R;
import com.dorravo.PalmNewsApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;

public class ShareHeler {


    /**
     * Static listener shared by the Qzone, QQ, WeChat and WeChat Moments calls. It lives as long
     * as the class, and its toasts use the application context from
     * PalmNewsApplication.getInstance() rather than the sharing Activity.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(final SHARE_MEDIA platform) {
            final String shareType = platform.toString();
            LoggerUtil.error("分享回调==" + shareType);

            // Checks the enum name, so only a WeChat favorite shows the "saved" toast. Every other
            // platform shows the general success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(PalmNewsApplication.getInstance(), " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PalmNewsApplication.getInstance(), " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PalmNewsApplication.getInstance(), " 分享失败啦", Toast.LENGTH_SHORT).show();
            // A null Throwable shows only the generic failure toast. Otherwise a second toast
            // shows the exception message, and the message is also logged.
            if (t != null) {
                Toast.makeText(PalmNewsApplication.getInstance(), " 分享异常:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("throw", "throw:" + t.getMessage());

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Only the two WeChat platforms show a cancel toast. Cancels from QQ, Qzone or Sina
            // pass silently.
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) || platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(PalmNewsApplication.getInstance(), " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Listener for shareQZONENative and shareQQNative. Unlike the Umeng listener, it shows the
     * same toast for every platform.
     */
    private static IUiListener mIUiListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            Toast.makeText(PalmNewsApplication.getInstance(), " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(PalmNewsApplication.getInstance(), " 分享异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(PalmNewsApplication.getInstance(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * A null or empty logo_link falls back to the bundled launcher icon. Any other string, such as
     * an image URL, goes to UMImage as given.
     */
    public static UMImage getAppIcon(Activity ctx, String logo_link) {
        UMImage umImage = null;
        if (TextUtils.isEmpty(logo_link)) {
            umImage = new UMImage(ctx, R.mipmap.ic_launcher);
        } else {
            umImage = new UMImage(ctx, logo_link);
        }
        return umImage;
    }

    /**
     * Only null is replaced, by an empty string. Every other value, empty included, is returned
     * unchanged.
     */
    public static String getShareUrl(String shareAddress) {
        if (shareAddress == null) {
            shareAddress = "";
        }
        return shareAddress;
    }


    public static void shareQZONE(Activity ctx, String descr, String title, String shareaddr, UMImage umImage) {

        // The UMWeb is the link card the platform shows; the title, thumbnail and description fill
        // it.
        UMWeb web = new UMWeb(shareaddr);
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(descr);//描述

        // Both the bare image and the card are attached. share() starts the platform flow, and its
        // outcome arrives later in umShareListener.
        new ShareAction(ctx).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withMedia(umImage)
                .withMedia(web)
                .share();
    }

    public static void shareQQ(Activity ctx, String descr, String title, String shareaddr, UMImage umImage) {

        UMWeb web = new UMWeb(shareaddr);
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(descr);//描述

        // Same card and callback as shareQZONE; only the target platform differs.
        new ShareAction(ctx).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withMedia(umImage)
                .withMedia(web)
                .share();

    }

    /**
     * 分享 原生QQ空间
     */
    public static void shareQZONENative(Activity ctx, String descr, String title, String shareaddr, String... imgs) {
        Bundle params = new Bundle();
        ArrayList<String> imgList = new ArrayList<>();
        // Copies the varargs into a list. No images gives an empty list, while a null array makes
        // Collections.addAll throw NullPointerException.
        Collections.addAll(imgList, imgs);

        params.putString("title", title);
        params.putString("summary", descr);
        params.putString("targetUrl", shareaddr);
        // For Qzone, "imageUrl" holds a list of URLs, while shareQQNative puts a single URL string
        // under the same key.
        params.putStringArrayList("imageUrl", imgList);

        PalmNewsApplication.mTencent.shareToQzone(ctx, params, mIUiListener);
    }

    /**
     * 分享 原生QQ
     */
    public static void shareQQNative(Activity ctx, String descr, String title, String shareaddr, String img) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", descr);
        params.putString("targetUrl", shareaddr);
        params.putString("imageUrl", img);
        params.putInt("cflag", 0);
        // Depends on the static PalmNewsApplication.mTencent being set before this call. The
        // outcome reaches mIUiListener.
        PalmNewsApplication.mTencent.shareToQQ(ctx, params, mIUiListener);
    }


    public static void shareWeiXin(Activity ctx, String descr, String title, String shareaddr, UMImage umImage) {
        UMWeb web = new UMWeb(shareaddr);
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(descr);//描述
        // On the Umeng listener, cancels from this platform and WEIXIN_CIRCLE are the only ones
        // that show a toast.
        new ShareAction(ctx).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(umImage)
                .withMedia(web)
                .share();

    }


    public static void shareWeiXin_CIRCLE(Activity ctx, String descr, String title, String shareaddr, UMImage umImage) {

        UMWeb web = new UMWeb(shareaddr);
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(descr);//描述

        new ShareAction(ctx).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(umImage)
                .withMedia(web)
                .share();
    }


    /**
     * The listener parameter shadows the static field, so results go to the caller's listener. No
     * UMWeb card is built: descr is sent as text, with the image attached through withExtra.
     */
    public static void shareSINA(Activity ctx, String descr, String title, String shareaddr, UMImage umImage, UMShareListener umShareListener) {

        new ShareAction(ctx).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(descr)
                .withExtra(umImage)
                .share();
    }


}
