/*
 * Setter-only filter holder; setuId writes field uId, and the location is one free-text string,
 * not separate province and city.
 */
package com.telnetro.sfa.bean.request;

/**
 * 筛选任务：公司、用户编号和当前所在省市。
 */
public class ScreenBean {

    private String company; //公司名称
    private String uId; //用户编号
    private String province; //当前位置描述

    public void setCompany(String company) {
        this.company = company;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
