package com.telnetro.sfa.bean.response;

/**
 * Pairs a status with its data. Both are null until set, so check each before use.
 */
public class CompleteResponse {

    private RetStatusBean retStatus;
    private CompleteRetDataBean retData;

    public RetStatusBean getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(RetStatusBean retStatus) {
        this.retStatus = retStatus;
    }

    public CompleteRetDataBean getRetData() {
        return retData;
    }

    public void setRetData(CompleteRetDataBean retData) {
        this.retData = retData;
    }
}
