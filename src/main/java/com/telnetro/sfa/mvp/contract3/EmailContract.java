/*
 * The view supplies the email address, subject and response id and updates its send button. The
 * presenter sends mail using a subject and a list of surface position beans.
 */
package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.BaseView;
import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sfa.bean.response.SurfacePositionBean;

import java.util.List;

public interface EmailContract {
    interface View2 extends BaseView {
        String getEmail();

        String getSubject();

        String getResponseId();

        void setSendBtn();
    }

    interface Presenter extends IPresenter {

        void sendMail(String subject, List<SurfacePositionBean> list);
    }

}
