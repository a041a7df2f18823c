/*
 * Makes sure an answer slot exists for a question by appending an empty answer when the list is
 * too short, then asks the view to refresh.
 */
package com.telnetro.sfa.mvp.question.presenter;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract2.ProgressContract;
import com.telnetro.sfa.utils.AnswerUtils;

public class SimpleQuestionPresenter2 extends BasePresenter<ProgressContract.View2>
        implements ProgressContract.Presenter{
    private DataSourceProxy dataModel;
    Question question = new Question();

    public SimpleQuestionPresenter2(DataSourceProxy dataModel) {
        this.dataModel = dataModel;
    }
    @Override
    public void recordAnswer(AllSaveQuestionAnswer saveQuestionAnswer, Question question, int answerSize, int questionID) {

            // An empty answer is appended only when no slot exists at answerSize; an existing
            // answer is left as it is.
            if (saveQuestionAnswer.getAnswers().size()<answerSize||saveQuestionAnswer.getAnswers().size()==answerSize) {
                saveQuestionAnswer.getAnswers().add(AnswerUtils.newEmptyAnswer(question.getId()));
            }
            // The view is refreshed whether or not a slot was added.
            refreshView();

    }


    private void refreshView() {

        view.refreshView();
    }
}
