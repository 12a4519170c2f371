// A plain stand-in for the UMeng social share SDK (com.umeng.socialize), which no registry
// serves, holding only the members the app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: a drawable resource or a url. */
public class UMImage {

    private final int resId;
    private final String url;

    /** An image from a drawable resource. */
    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    /** An image at a url. */
    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    /** The image's url, or null for a resource image. */
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url != null ? "UMImage[url=" + url + "]" : "UMImage[resId=" + resId + "]";
    }
}
