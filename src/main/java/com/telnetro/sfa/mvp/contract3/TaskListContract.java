/*
 * The view supplies a date and title, shows tasks, loading or an empty state, and opens detail
 * intents. The presenter loads planned tasks, navigates to one, submits one or all.
 */
package com.telnetro.sfa.mvp.contract3;

import android.content.Intent;

import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sdk.base.IView;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;

import java.util.List;

public interface TaskListContract {

    interface View2 extends IView {
        String getDate();

        String getTitle();

        void openIntent(Intent detailIntent);

        void refresh();

        void showEmpty();

        void showLoading();

        void showTasks(List<TaskNotCludedBean> taskData);
    }

    interface Presenter extends IPresenter {
        /**
         * Takes the same int state that submitTask does, so both agree on what each state number
         * means.
         */
        void loadAlreadyPlan(int state);

        void navigateToTask(TaskNotCludedBean data);

        void submitTask(TaskNotCludedBean data, int state);

        void submitAll();
    }
}
