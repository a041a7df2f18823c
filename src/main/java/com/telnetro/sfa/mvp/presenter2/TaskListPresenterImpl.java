/*
 * Flattens a task payload into one list of rows for display, marking section headers with type 0
 * and task rows with type 1. Headers are bare detail beans carrying only a localized name, while
 * task rows wrap the payload's own detail beans, today's tasks first, then the other tasks.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.response.RetDataBean;
import com.telnetro.sfa.bean.response.Task;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.GuideContract;
import com.telnetro.sfa.mvp.contract3.WelcomeContract;

import java.util.ArrayList;
import java.util.List;

public class TaskListPresenterImpl extends BasePresenter<GuideContract> implements WelcomeContract {

    DataSourceProxy repository;

    public TaskListPresenterImpl(DataSourceProxy repository) {
        this.repository = repository;
    }

    /**
     * The payload must not be null, though either of its lists may be null or empty. Example: 2
     * today tasks and 1 other task give 5 rows (today header, 2 tasks, other header, 1 task); no
     * today tasks and 3 other tasks give just the 3 task rows.
     */
    @Override
    public List<Task> buildTaskList(RetDataBean retDataBean) {
        List<Task> list = new ArrayList<Task>();

        if (retDataBean.getToday() != null && retDataBean.getToday().size() > 0) {

            Task task0 = new Task();
            task0.setType(0);
            TaskDetailsBean taskDetail = new TaskDetailsBean();
            taskDetail.setTaskName(ResourceUtils.getString2(R.string.todyroute));
            task0.setTodayBean(taskDetail);
            list.add(task0);

            for (int i = 0; i < retDataBean.getToday().size(); i++) {
                Task task = new Task();
                task.setTodayBean(retDataBean.getToday().get(i));
                task.setType(1);
                list.add(task);
            }
        }

        if (retDataBean.getTask() != null && retDataBean.getTask().size() > 0) {

            Task task1 = new Task();
            // The second header is added only when a today section exists, so a list holding only
            // other tasks has no header at all.
            if (retDataBean.getToday() != null && retDataBean.getToday().size() > 0) {
                task1.setType(0);
                TaskDetailsBean taskDetail2 = new TaskDetailsBean();
                taskDetail2.setTaskName(ResourceUtils.getString2(R.string.othertask));
                task1.setTodayBean(taskDetail2);
                list.add(task1);
            }

            for (int i = 0; i < retDataBean.getTask().size(); i++) {
                Task task = new Task();
                task.setTodayBean(retDataBean.getTask().get(i));
                task.setType(1);
                list.add(task);
            }
        }

        return list;
    }


}
