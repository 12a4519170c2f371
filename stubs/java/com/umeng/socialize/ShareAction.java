// A plain stand-in for the UMeng social share SDK (com.umeng.socialize), which no registry
// serves, holding only the members the app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Hands a share on to Android's ACTION_SEND chooser. */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMImage image;
    private UMWeb web;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The platform to share to. */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** The listener told how the share went. */
    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shares an image. */
    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    /** Shares a web page. */
    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** Shares text. */
    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** Adds an image. */
    public ShareAction withExtra(UMImage image) {
        this.image = image;
        return this;
    }

    /** Hands the share on to the chooser, telling the callback (if any) how it went. */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        String subject;
        String[] parts;
        if (web != null) {
            subject = web.getTitle();
            parts = new String[] {web.getTitle(), web.getDescription(), web.getUrl()};
        } else {
            subject = null;
            parts = new String[] {text, image == null ? null : image.getUrl()};
        }
        try {
            handOn(activity, platform == null ? null : platform.name(), subject, parts);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        // The result is reported once the chooser opens, not after the platform confirms the share
        // as in UMeng.
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    /**
     * Starts an ACTION_SEND text/plain chooser titled chooserTitle, with EXTRA_SUBJECT subject
     * (or "") and EXTRA_TEXT the non-empty parts joined by newlines. Shared with the Tencent
     * stand-in; throws what startActivity throws.
     */
    public static void handOn(Activity activity, CharSequence chooserTitle, String subject,
            String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject == null ? "" : subject);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, chooserTitle));
    }
}
