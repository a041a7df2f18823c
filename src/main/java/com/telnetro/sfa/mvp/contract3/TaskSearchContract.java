/*
 * Its view offers a date, title, task list display, empty and loading states, refresh, load-more
 * and intent opening. The presenter adds nothing to IPresenter.
 */
package com.telnetro.sfa.mvp.contract3;

import android.content.Intent;

import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sdk.base.IView;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;

import java.util.List;

public interface TaskSearchContract {

    interface View2 extends IView {
        String getDate();

        String getTitle();

        void openIntent(Intent detailIntent);

        void refresh();

        void loadMore();

        void showEmpty();

        void showLoading();

        void showTasks(List<TaskNotCludedBean> taskData);
    }

    interface Presenter extends IPresenter {

    }
}
