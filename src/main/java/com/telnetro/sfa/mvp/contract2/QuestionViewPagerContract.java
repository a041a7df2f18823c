/*
 * Contract for the activity that pages through a questionnaire. The view loads the
 * QuestionTaskBean, sets the page count and moves to a position with or without animation. It
 * shows the current number as a string, swaps the next and end buttons, and shows the leave,
 * unfinished, submit and progress dialogs. It also takes answers as a JSON string and loads a URL.
 * The presenter is empty.
 */
package com.telnetro.sfa.mvp.contract2;

import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sdk.base.BaseView;
import com.telnetro.sfa.bean.response.QuestionTaskBean;

import java.util.ArrayList;

public interface QuestionViewPagerContract {

    interface View2 extends BaseView {
        void setQuestionData(QuestionTaskBean questionTaskBean);

        void goMainActivity();

        void setCurrentNo(String size);

        void setViewPagerNum(int num);

        void setQuestionViewPager(int position, boolean animate);

        void setQuestionViewPagerNext(int position, boolean animate);

        void QuestionUpData(String json);

        void settleAnimation(int position);

        void showEndButton();

        void showNextBtn();

        void showLaterALerDialog();

        void showUncompletedDialog();

        void startActivity();

        void showDialogSubmit(ArrayList<String> list);

        void dismiss();

        void showProgressDialog(int incompleteAnswers, int unUploadedImgNum);

        void loadUrl(String url);
    }

    interface Presenter extends BasePresenter {
    }
}
