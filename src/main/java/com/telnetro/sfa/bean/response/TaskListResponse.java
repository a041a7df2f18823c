/*
 * Pairs a RetStatus with a RetDataBean; both start null and are set only through setters, so
 * readers should check them before use.
 */
package com.telnetro.sfa.bean.response;

import com.telnetro.sfa.bean.RetStatus;

public class TaskListResponse {

    private RetStatus retStatus;
    private RetDataBean retData;

    public RetStatus getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(RetStatus retStatus) {
        this.retStatus = retStatus;
    }

    public RetDataBean getRetData() {
        return retData;
    }

    public void setRetData(RetDataBean retData) {
        this.retData = retData;
    }
}
