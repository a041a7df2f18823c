/*
 * Pairs a RetStatus with a CompleteDetailRetDataBean, so entries are reached through
 * getRetData().getList(). Either step is null if its setter never ran.
 */
package com.telnetro.sfa.bean.response;

import com.telnetro.sfa.bean.RetStatus;

public class CompleteDetailsBean {

    private RetStatus retStatus;
    private CompleteDetailRetDataBean retData;

    public RetStatus getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(RetStatus retStatus) {
        this.retStatus = retStatus;
    }

    public CompleteDetailRetDataBean getRetData() {
        return retData;
    }

    public void setRetData(CompleteDetailRetDataBean retData) {
        this.retData = retData;
    }
}
