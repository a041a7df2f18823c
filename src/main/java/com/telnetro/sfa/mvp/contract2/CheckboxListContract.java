/*
 * Contract for a multiple-choice question fragment. The presenter builds the options from a
 * Question and writes each change into the shared AllSaveQuestionAnswer. The view lays out rows,
 * binds CheckBox widgets by position, sets their text and state, and can show, hide or reset the
 * options.
 */
package com.telnetro.sfa.mvp.contract2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.answer.AllSaveQuestionAnswer;
import com.telnetro.sfa.bean.response.Question;

public interface CheckboxListContract {

    interface View2 extends BaseFragmentView {
        void setItemCount(int count);

        void setItemText(String key, String text);

        void bindCheckBox(CheckBox checkBox, int position);

        /**
         * Sets the checked state and whether the box can still be toggled in a single call.
         */
        void setCheckState(boolean checked, boolean enabled);

        void setAllChecked(boolean checked);

        void setOptionsVisible(boolean visible);

        void addRowAt(LinearLayout layout, int position);

        void addItemView(View view);

        void resetChecks();
    }

    interface Presenter extends BasePresenter {
        void setCheckboxOptions(Question question, boolean isDisplay);

        void onCheckboxAnswerChanged(AllSaveQuestionAnswer result, Question question, LinearLayout checkboxList, int checkedId, int questionIndex);
    }
}
