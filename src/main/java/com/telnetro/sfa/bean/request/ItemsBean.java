/*
 * Pairs a sub-task id string with an int order number; orderNo reads 0 until set.
 */
package com.telnetro.sfa.bean.request;

public class ItemsBean {
    private String subTaskId;
    private int orderNo;

    /**
     * These accessors expose subTaskId under the name taskId.
     */
    public String getTaskId() {
        return subTaskId;
    }

    public void setTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
}
