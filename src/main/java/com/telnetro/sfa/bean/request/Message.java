/*
 * Setter-only holder for the message query; osType gets no default here, so it stays null unless
 * the caller sets it.
 */
package com.telnetro.sfa.bean.request;

/**
 * 查询消息：页码、用户编号和系统类型。
 */
public class Message {

    private String pageNo; //页码，从 1 开始
    private String uId; //用户编号
    private String osType; //系统类型，固定为 "android"

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
