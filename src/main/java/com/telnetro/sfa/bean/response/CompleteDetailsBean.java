package com.telnetro.sfa.bean.response;

/**
 * Either part may be null until set, so check retData before reading its list.
 */
public class CompleteDetailsBean {

    private RetStatusBean retStatus;
    private CompleteDetailRetDataBean retData;

    public RetStatusBean getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(RetStatusBean retStatus) {
        this.retStatus = retStatus;
    }

    public CompleteDetailRetDataBean getRetData() {
        return retData;
    }

    public void setRetData(CompleteDetailRetDataBean retData) {
        this.retData = retData;
    }
}
