/*
 * Getter-only order sheet filled by deserialization; getList returns the stored list itself, so
 * changing addNum on its items edits this sheet.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

/**
 * 建议订货单：门店名称、发件邮箱和各单品的建议订货。
 */
public class PurchaseSurfaceBean {

    private String shopName; //门店名称
    private String senderEmail; //发件邮箱
    private List<SurfacePositionBean> list; //单品列表

    public String getShopName() {
        return shopName;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public List<SurfacePositionBean> getList() {
        return list;
    }
}
