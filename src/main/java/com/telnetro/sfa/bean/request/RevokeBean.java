/*
 * Setter-only holder that pairs a user id with the answer sheet to withdraw; nothing is checked
 * here.
 */
package com.telnetro.sfa.bean.request;

/**
 * 撤回答卷：用户编号和答卷编号。
 */
public class RevokeBean {

    private String uId; //用户编号
    private String responseId; //答卷编号

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
}
