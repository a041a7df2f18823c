/*
 * Setter-only query holder; with no getters, its private fields are read only by reflection-based
 * serialization, so renaming a field changes the key that is sent.
 */
package com.telnetro.sfa.bean.request;

/**
 * 查询我的申诉：账号（手机号）、申诉日期（为空时不按日期筛选）和页码。
 */
public class AppealBean {

    private String account; //登录账号（手机号）
    private String createTime; //申诉日期
    private String pageNo; //页码，从 1 开始

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
