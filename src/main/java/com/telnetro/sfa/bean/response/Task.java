/*
 * Mutable list-row holder; type is an int that starts at 0, so a new Task counts as a header row
 * until setType(1) is called.
 */
package com.telnetro.sfa.bean.response;

/**
 * 任务列表中的一行：type 为 0 时是分组标题（todayBean 只有名称），为 1 时是一个任务。
 */
public class Task {

    private int type; //行类型
    private TaskDetailsBean todayBean; //任务

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TaskDetailsBean getTodayBean() {
        return todayBean;
    }

    public void setTodayBean(TaskDetailsBean todayBean) {
        this.todayBean = todayBean;
    }
}
