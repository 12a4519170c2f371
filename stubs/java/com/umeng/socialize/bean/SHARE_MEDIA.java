// A plain stand-in for the UMeng social share SDK (com.umeng.socialize), which no registry
// serves, holding only the members the app calls.
package com.umeng.socialize.bean;

/** Share platforms. */
public enum SHARE_MEDIA {
    /**
     * Only six of the UMeng SDK's platforms are defined here.
     */
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    SINA
}
