/*
 * Connects a navigation view with a presenter. The view loads a string, starts a map intent or
 * moves on to questions. The presenter saves GPS text with a location description, opens
 * navigation or a language-specific task web page, handles task clicks and forwards tasks.
 */
package com.telnetro.sfa.mvp.contract3;

import android.content.Intent;

import com.telnetro.sdk.base.BaseView;
import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sfa.bean.response.TaskDetailsBean;

public interface MapNavigationContract {

    interface View2 extends BaseView {

        void load(String s);

        void gotoMap(Intent intent);

        void gotoQuestion();
    }

    interface Presenter extends IPresenter {

        void saveGps(String gps, String myLocationDesc);

        void navigateToMap(TaskDetailsBean taskDetailsBean);

        void openTaskWeb(TaskDetailsBean taskDetailsBean, String lang);

        void handleTaskClick(TaskDetailsBean taskDetailsBean);

        void forwardTask(TaskDetailsBean taskDetailsBean);
    }
}
