/*
 * Password change contract. The view supplies the current, new and confirmation passwords and can
 * return to login. The presenter declares no methods of its own.
 */
package com.telnetro.sfa.mvp.contract.page;

import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sdk.base.BaseView;

public interface PasswordChangeContract {

    interface View2 extends BaseView {
        String getPassword();
        String getNewPassword();
        String getConfirmPassword();
        void jumptoLogin();
    }

    interface Presenter extends BasePresenter {

    }



}
