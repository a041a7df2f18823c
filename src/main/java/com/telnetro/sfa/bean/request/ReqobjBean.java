/*
 * Setter-only login holder whose two fields are read back only through reflection-based
 * serialization.
 */
package com.telnetro.sfa.bean.request;

/**
 * 登录参数：账号和密码。
 */
public class ReqobjBean {

    private String username; //登录账号
    private String password; //密码

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
