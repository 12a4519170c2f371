// A plain stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves,
// holding only the members the app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.List;

/** Hands QQ / QZone shares on to Android's ACTION_SEND chooser. */
public class Tencent {

    private Tencent() {
    }

    /** A Tencent instance for appId. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Shares params (title, summary, targetUrl, imageUrl as a String) to QQ. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "QQ", params, listener);
    }

    /** Shares params (title, summary, targetUrl, imageUrl as an ArrayList) to QZone. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "QZone", params, listener);
    }

    private static void share(Activity activity, String chooserTitle, Bundle params,
            IUiListener listener) {
        Bundle b = params == null ? new Bundle() : params;
        List<String> parts = new ArrayList<>();
        parts.add(b.getString("title"));
        parts.add(b.getString("summary"));
        parts.add(b.getString("targetUrl"));
        Object image = b.get("imageUrl");
        if (image instanceof String) {
            parts.add((String) image);
        } else if (image instanceof List) {
            for (Object o : (List<?>) image) {
                if (o instanceof String) {
                    parts.add((String) o);
                }
            }
        }
        try {
            ShareAction.handOn(activity, chooserTitle, b.getString("title"),
                    parts.toArray(new String[0]));
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
            return;
        }
        // Completion is reported as soon as the chooser opens, unlike the QQ SDK, which reports
        // after QQ returns.
        if (listener != null) {
            listener.onComplete(params);
        }
    }
}
