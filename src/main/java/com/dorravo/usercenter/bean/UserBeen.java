/*
 * Serializable holder for a third-party login: user id, open type, access token and expiry, all
 * kept as strings. BindMobileDialogFragment reads it from its arguments under
 * user_third_login_bean. It sends all four fields together with the mobile number.
 */
package com.dorravo.usercenter.bean;

import java.io.Serializable;

/**
 * 第三方登录的用户信息
 */
public class UserBeen implements Serializable {
    private String uid;
    private String openType;
    private String accessToken;
    private String expireIn;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(String expireIn) {
        this.expireIn = expireIn;
    }
}
