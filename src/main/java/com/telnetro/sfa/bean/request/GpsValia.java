/*
 * Setter-only holder for the GPS check; the position travels as one string in range, so the caller
 * must format the coordinates before calling setRange.
 */
package com.telnetro.sfa.bean.request;

/**
 * 普查任务 GPS 校验：任务编号、子任务编号、当前位置和用户编号。
 */
public class GpsValia {

    private String taskId; //任务编号
    private String subTaskId; //子任务编号
    private String range; //当前位置坐标
    private String uId; //用户编号

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
