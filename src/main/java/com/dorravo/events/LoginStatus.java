/*
 * Immutable bus event carrying whether the user is now logged in.
 */
package com.dorravo.events;

/**
 * 登录状态变化事件
 */
public class LoginStatus {
    private final boolean isLogin;

    public LoginStatus(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
