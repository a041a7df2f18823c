/*
 * Setter-only wrapper whose single field is read only through serialization.
 */
package com.telnetro.sfa.bean.request;

/**
 * 建议订货单所属的答卷编号。
 */
public class ResponseidBean {

    private String responseId; //答卷编号

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }
}
