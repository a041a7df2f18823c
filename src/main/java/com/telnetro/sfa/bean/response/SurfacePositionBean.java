/*
 * Serializable order line; only addNum is writable, and as an int it defaults to 0 when the reply
 * omits it, while the string fields stay null.
 */
package com.telnetro.sfa.bean.response;

import java.io.Serializable;

/**
 * 建议订货单中的一个单品：名称、排面数、状态（"2" 为需要提醒）和订货数量。
 * addNum 由用户修改后随邮件发送；通过 Intent 传递，所以要可序列化。
 */
public class SurfacePositionBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String productName; //单品名称
    private String productFaceNum; //排面数
    private String status; //状态
    private int addNum; //订货数量

    public String getProductName() {
        return productName;
    }

    public String getProductFaceNum() {
        return productFaceNum;
    }

    public String getStatus() {
        return status;
    }

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }
}
