/*
 * Completed-item list contract. The view shows CompleteListBean rows and launches detail screens
 * from an Intent it is handed, so it never picks the target itself. The presenter is empty.
 */
package com.telnetro.sfa.mvp.contract.page;

import android.content.Intent;

import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sdk.base.BaseView;
import com.telnetro.sfa.bean.response.CompleteListBean;

import java.util.ArrayList;

public interface CompleteListContract {

    interface View2 extends BaseView {
        void setData(ArrayList<CompleteListBean> data);

        void startDetail(Intent intent);
    }

    interface Presenter extends BasePresenter {

    }



}
