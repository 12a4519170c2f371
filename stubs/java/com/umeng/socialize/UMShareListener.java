// A plain stand-in for the UMeng social share SDK (com.umeng.socialize), which no registry
// serves, holding only the members the app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Told how a share went. */
public interface UMShareListener {
    /** The share is starting. */
    void onStart(SHARE_MEDIA platform);

    /** The share was handed on. */
    void onResult(SHARE_MEDIA platform);

    /** The share failed. */
    void onError(SHARE_MEDIA platform, Throwable t);

    /** The share was cancelled. */
    void onCancel(SHARE_MEDIA platform);
}
