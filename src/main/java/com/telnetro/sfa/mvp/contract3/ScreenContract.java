/*
 * Defines a screen whose view takes a ScreenResponse and can be told its data changed, with an
 * empty presenter.
 */
package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.BaseView;
import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sfa.bean.response.ScreenResponse;

public interface ScreenContract {
    interface View2 extends BaseView {
        void notifyDataSetChanged();

        void setData(ScreenResponse response);
    }

    interface Presenter extends IPresenter {

    }
}
