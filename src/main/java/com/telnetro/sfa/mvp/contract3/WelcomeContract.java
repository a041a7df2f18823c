/*
 * Declares a presenter that builds a list of tasks from a returned data bean.
 */
package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sfa.bean.response.RetDataBean;
import com.telnetro.sfa.bean.response.Task;

import java.util.List;

public interface WelcomeContract extends IPresenter {
    List<Task> buildTaskList(RetDataBean retDataBean);
}
