/*
 * Setter-only holder for one task's completed-detail query; the three values are read back only
 * through reflection on the private fields.
 */
package com.telnetro.sfa.bean.request;

/**
 * 查询一个任务的已完成明细：任务编号、页码和用户编号。
 */
public class CompleteDetails {

    private String taskId; //任务编号
    private String pageNo; //页码，从 1 开始
    private String uId; //用户编号

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
