/*
 * Message list contract. The view receives MessageListBean rows through setData, and the presenter
 * declares nothing beyond BasePresenter.
 */
package com.telnetro.sfa.mvp.contract.page;

import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sdk.base.BaseView;
import com.telnetro.sfa.bean.response.MessageListBean;

import java.util.ArrayList;

public interface MessageListContract {

    interface View2 extends BaseView {
        void setData(ArrayList<MessageListBean> data);
    }

    interface Presenter extends BasePresenter {

    }



}
