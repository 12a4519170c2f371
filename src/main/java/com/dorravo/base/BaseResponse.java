/*
 * Status and message fields that every response bean inherits; Gson fills them from the JSON
 * reply.
 */
package com.dorravo.base;

/**
 * 接口返回的公共部分：状态码 "0000" 为成功，其它状态附带说明
 */
public class BaseResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
