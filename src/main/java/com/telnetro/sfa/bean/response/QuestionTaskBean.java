/*
 * Wraps a single TaskQuestion under task; TaskQuestionBean keeps a list of these wrappers.
 */
package com.telnetro.sfa.bean.response;

import java.io.Serializable;

public class QuestionTaskBean implements Serializable {

    private TaskQuestion task;

    public TaskQuestion getTask() {
        return task;
    }

    public void setTask(TaskQuestion task) {
        this.task = task;
    }
}
