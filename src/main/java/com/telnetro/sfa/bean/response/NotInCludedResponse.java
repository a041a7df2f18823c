/*
 * Carries three independent lists of TaskNotCludedBean: recommend, task and today. Nothing stops
 * one element appearing in several lists, and each list stays null until set.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

public class NotInCludedResponse {

    private List<TaskNotCludedBean> recommend;
    private List<TaskNotCludedBean> task;
    private List<TaskNotCludedBean> today;

    public List<TaskNotCludedBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<TaskNotCludedBean> recommend) {
        this.recommend = recommend;
    }

    public List<TaskNotCludedBean> getTask() {
        return task;
    }

    public void setTask(List<TaskNotCludedBean> task) {
        this.task = task;
    }

    public List<TaskNotCludedBean> getToday() {
        return today;
    }

    public void setToday(List<TaskNotCludedBean> today) {
        this.today = today;
    }
}
