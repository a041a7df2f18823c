/*
 * Login screen contract. The view supplies the typed user name and password, can fill or clear
 * them, and can move to the main screen. The presenter offers manual, automatic and restored login
 * and clears the fields.
 */
package com.telnetro.sfa.mvp.contract;

import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sdk.base.BaseView;

public interface LoginContract {

    interface View2 extends BaseView {
        String getUserName();
        String getPassword();
        void jumptoMain();
        void clearPassword();
        void clearUserName();
        void setUserName(String userName);
        void setPassword(String password);
    }

    interface Presenter extends BasePresenter {
        void login();
        void restoreLogin();
        void autoLogin();
        void clearUserName2();
        void clearPassword2();
    }



}
