/*
 * Pairs a plan date string with an int count. num reads 0 both when set to zero and when never
 * set.
 */
package com.telnetro.sfa.bean.response;

public class DayListBean {

    private String planDate;
    private int num;

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
