/*
 * Contract for a single-choice question fragment. The view adds option rows into a LinearLayout,
 * shows a saved answer, checks a SimpleRadioButton with or without its position, and reports the
 * selected value. The presenter stores the choice given by checkedId into the shared
 * AllSaveQuestionAnswer, together with the answer count and the question id.
 */
package com.telnetro.sfa.mvp.contract2;

import android.widget.LinearLayout;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;
import com.telnetro.sfa.widget.SimpleRadioButton;

public interface RadioQuestionContract {

    interface View2 extends BaseFragmentView {
        void setQuestionNo(int number);

        void addOptionRow(LinearLayout layout, int position);

        void showSavedAnswer(AllSaveQuestionAnswer answer);

        void checkOption(SimpleRadioButton button);

        void checkOptionAt(SimpleRadioButton button, int position);

        void setOptionText(String text);

        void setOptionsEnabled(boolean enabled);

        String getSelectedValue();

        void clearSelection();
    }

    interface Presenter extends BasePresenter {
        void saveChoiceAnswer(AllSaveQuestionAnswer saveQuestionAnswer, Question question, int checkedId, int answerSize, int questionID);
    }
}
