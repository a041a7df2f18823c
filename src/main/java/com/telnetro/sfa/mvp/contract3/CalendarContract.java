/*
 * Defines a calendar screen whose view receives a list of days. Its presenter adds nothing beyond
 * IPresenter.
 */
package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.BaseView;
import com.telnetro.sdk.base.IPresenter;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.List;

public interface CalendarContract {

    interface Presenter extends IPresenter {

    }

    interface View2 extends BaseView {
        void setDays(List<CalendarDay> days);
    }
}
