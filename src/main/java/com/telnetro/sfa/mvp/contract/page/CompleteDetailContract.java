/*
 * Completed-item detail contract. The view shows CompleteDetailListBean rows. Its getData returns
 * void, so loaded rows reach the view only through setData.
 */
package com.telnetro.sfa.mvp.contract.page;

import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sdk.base.BaseView;
import com.telnetro.sfa.bean.response.CompleteDetailListBean;

import java.util.ArrayList;

public interface CompleteDetailContract {

    interface View2 extends BaseView {
        void setData(ArrayList<CompleteDetailListBean> data);

        void getData();
    }

    interface Presenter extends BasePresenter {

    }



}
