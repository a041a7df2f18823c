/*
 * Appeal list contract. The view shows AppealItemBean rows and opens the user's appeals from a
 * supplied Intent. The presenter adds nothing to BasePresenter.
 */
package com.telnetro.sfa.mvp.contract.page;

import android.content.Intent;

import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sdk.base.BaseView;
import com.telnetro.sfa.bean.response.AppealItemBean;

import java.util.List;

public interface AppealContract {

    interface View2 extends BaseView {
        void setData(List<AppealItemBean> data);

        void goMyAppeal(Intent intent);
    }

    interface Presenter extends BasePresenter {

    }
}
