package com.telnetro.sfa.bean.response;

public class TaskListResponse {

    private RetStatusBean retStatus;
    private RetDataBean retData;

    public RetStatusBean getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(RetStatusBean retStatus) {
        this.retStatus = retStatus;
    }

    public RetDataBean getRetData() {
        return retData;
    }

    public void setRetData(RetDataBean retData) {
        this.retData = retData;
    }
}
