/*
 * Declares the contract for editing saved answers. The presenter loads saved answers and uploads
 * them with a FragmentActivity. The view shows, clears and counts answers and reports messages.
 */
package com.telnetro.sfa.mvp.contract3;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sdk.base.IView;
import com.telnetro.sfa.bean.Answer;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;

import java.util.ArrayList;

public interface AnswerEditContract {

    interface View2 extends IView {

        void showAnswers(ArrayList<Answer> answers);

        Context getContext();

        void clearAnswers();

        void showMessage(String answers);

        /**
         * Takes an adapter position together with the answer count to show for that item.
         */
        void updateCount(int adapterPosition, int taskAnswerCount);
    }

    interface Presenter extends IPresenter {
        void loadSavedAnswers();
        void uploadAnswers(ArrayList<AllSaveQuestionAnswer> answers, FragmentActivity activity);
    }
}
