/*
 * Carries two lists of TaskDetailsBean, task and today, side by side; both start null until set
 * and are stored without copying.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

public class RetDataBean {
    private List<TaskDetailsBean> task;
    private List<TaskDetailsBean> today;


    public List<TaskDetailsBean> getToday() {
        return today;
    }

    public void setToday(List<TaskDetailsBean> today) {
        this.today = today;
    }

    public List<TaskDetailsBean> getTask() {
        return task;
    }

    public void setTask(List<TaskDetailsBean> task) {
        this.task = task;
    }
}
