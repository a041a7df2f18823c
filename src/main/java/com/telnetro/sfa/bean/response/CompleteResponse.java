/*
 * Pairs a RetStatus with a CompleteRetDataBean, in the same shape as CompleteDetailsBean but with
 * the other data type. Both references are returned as stored and stay null until set.
 */
package com.telnetro.sfa.bean.response;

import com.telnetro.sfa.bean.RetStatus;

public class CompleteResponse {

    private RetStatus retStatus;
    private CompleteRetDataBean retData;

    public RetStatus getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(RetStatus retStatus) {
        this.retStatus = retStatus;
    }

    public CompleteRetDataBean getRetData() {
        return retData;
    }

    public void setRetData(CompleteRetDataBean retData) {
        this.retData = retData;
    }
}
