/*
 * Defines a purchase screen whose view receives one PurchaseSurfaceBean, with an empty presenter.
 */
package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.BaseView;
import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sfa.bean.response.PurchaseSurfaceBean;

public interface PurchaseContract {

    interface Presenter extends IPresenter {

    }

    interface View2 extends BaseView {

        void setData(PurchaseSurfaceBean purchaseSurfaceBean);
    }
}
