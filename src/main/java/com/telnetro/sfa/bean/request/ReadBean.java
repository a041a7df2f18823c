/*
 * Setter-only holder; the user field is named uid here, not uId, so its key differs.
 */
package com.telnetro.sfa.bean.request;

/**
 * 标记已读：消息编号和用户编号。
 */
public class ReadBean {

    private String id; //消息编号
    private String uid; //用户编号

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
