/*
 * Setter-only holder for the completed-task query; setuId writes field uId, and any field left
 * unset stays null.
 */
package com.telnetro.sfa.bean.request;

/**
 * 查询已完成任务：状态、页码和用户编号。
 */
public class Complete {

    private String status; //完成状态，"0" 为已完成
    private String pageNo; //页码，从 1 开始
    private String uId; //用户编号

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
