package com.telnetro.sfa.mvp.contract2;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;

/**
 * Progress fragment contract with a single refresh call.
 */
public interface ProgressContract {
    interface View2 extends BaseFragmentView {
        void refreshView();
    }

    interface Presenter extends BasePresenter {
    }
}
