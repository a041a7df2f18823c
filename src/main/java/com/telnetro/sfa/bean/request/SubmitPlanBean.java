/*
 * Setter-only route holder; setItems keeps the caller's list reference, so the items sent are
 * whatever that list holds when serialization runs.
 */
package com.telnetro.sfa.bean.request;

import java.util.List;

/**
 * 保存路线：用户编号、计划日期和按顺序排列的子任务。
 */
public class SubmitPlanBean {

    private String uId; //用户编号
    private String planDate; //计划日期
    private List<ItemsBean> items; //子任务及其顺序号

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }
}
