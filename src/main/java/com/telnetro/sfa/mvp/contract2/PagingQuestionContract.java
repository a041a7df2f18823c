/*
 * Contract for a fragment that shows one paged question. The presenter's showPage receives the
 * task, the shared answer object, the page position and a submit flag. The view keeps per-key
 * answer state, binds views and EditTexts to questions, refreshes paging and can start another
 * page for a result.
 */
package com.telnetro.sfa.mvp.contract2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.answer.SaveQuestionAnswer;
import com.telnetro.sfa.bean.response.PagingQuestionBean;
import com.telnetro.sfa.bean.response.QuestionTaskBean;

import java.util.List;
import java.util.Map;

public interface PagingQuestionContract {

    interface View2 extends BaseFragmentView {
        void setPageNumber(int number);

        void showPagingQuestion(PagingQuestionBean question);

        void showPageTitle(String title);

        void showPageView(View view);

        /**
         * Answers are addressed by a string key in every case: bindPageView, setAnswerChecked,
         * setAnswerFlag, clearAnswer, removeAnswer, hasAnswer and saveAnswerFor each take one.
         */
        void bindPageView(String key, View view);

        void setAnswerChecked(String key, boolean checked);

        void setPagingEnabled(boolean enabled);

        void validatePagingQuestion(PagingQuestionBean question);

        void setAnswerFlag(String key, boolean flag);

        void clearAnswer(String key);

        void removeAnswer(String key);

        boolean hasAnswer(String key);

        Map<String, Object> getAnswerMap();

        void clearAnswers();

        List<String> getAnswerKeys();

        void bindAnswerInput(PagingQuestionBean question, EditText editText);

        void submitPagingQuestion(PagingQuestionBean question);

        void refreshPaging();

        void saveAnswerFor(String key, SaveQuestionAnswer answer);

        void startPageForResult(Intent intent, int requestCode);
    }

    interface Presenter extends BasePresenter {
        void showPage(boolean isSubmit, AllSaveQuestionAnswer allSaveAnswer, int position, QuestionTaskBean responseBean);
    }
}
