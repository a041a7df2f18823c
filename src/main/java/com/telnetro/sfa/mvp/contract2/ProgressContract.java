/*
 * Contract for a progress question. The presenter records an answer into the shared
 * AllSaveQuestionAnswer from the question, its answer count and its id. The view only refreshes.
 */
package com.telnetro.sfa.mvp.contract2;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;

public interface ProgressContract {
    interface View2 extends BaseFragmentView {
        void refreshView();
    }

    interface Presenter extends BasePresenter {
        void recordAnswer(AllSaveQuestionAnswer saveQuestionAnswer, Question question, int answerSize, int questionID);
    }
}
