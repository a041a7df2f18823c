/*
 * Pairs a view that shows answers and messages with a presenter that loads answers and fetches
 * task details.
 */
package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sdk.base.IView;
import com.telnetro.sfa.bean.Answer;
import com.telnetro.sfa.bean.response.TaskDetailsBean;

import java.util.ArrayList;

public interface AnswerListContract {

    interface View2 extends IView {
        void showAnswers(ArrayList<Answer> answers);
        void showMessage(String answers);
    }

    interface Presenter extends IPresenter {
        void loadAnswers();
        /**
         * Returns the details directly rather than pushing them to the view, and needs both a
         * sub-task id and a task id.
         */
        TaskDetailsBean getTaskDetail(String subTaskId, String taskId);
    }
}
