/*
 * Setter-only wrapper whose one field is read only through serialization.
 */
package com.telnetro.sfa.bean.request;

/**
 * 只带用户编号的业务参数。
 */
public class UidBean {

    private String uId; //用户编号

    public void setUId(String uId) {
        this.uId = uId;
    }
}
