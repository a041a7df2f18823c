/*
 * Unchecked exception that carries the server return code alongside the message; getMessage
 * returns the message.
 */
package com.telnetro.sdk.bean;

/**
 * description: ApiException
 *
 * 功能：接口返回失败的返回码时抛出，带服务器的返回码和提示信息。
 */
public class ApiException extends RuntimeException {

    /**
     * 服务器的返回码（retCode），如 "-12001" 表示登录失效
     */
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
