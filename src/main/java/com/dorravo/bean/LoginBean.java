/*
 * Login response whose body carries the token issued for the user.
 */
package com.dorravo.bean;

import com.dorravo.base.BaseResponse;

/**
 * 登录结果
 */
public class LoginBean extends BaseResponse {
    private BodyEntity body;

    public BodyEntity getBody() {
        return body;
    }

    public static class BodyEntity {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
