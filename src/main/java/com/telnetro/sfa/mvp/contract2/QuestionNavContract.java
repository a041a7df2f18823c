/*
 * Navigation contract. The view tracks the current step, enables previous and next separately, and
 * redraws on refreshNav. The presenter is empty.
 */
package com.telnetro.sfa.mvp.contract2;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;

public interface QuestionNavContract {
    interface View2 extends BaseFragmentView {
        void refreshNav();

        void setStep(int step);

        void setNextEnabled(boolean enabled);

        void setPrevEnabled(boolean enabled);
    }

    interface Presenter extends BasePresenter {
    }
}
