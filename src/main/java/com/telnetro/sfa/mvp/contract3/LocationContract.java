/*
 * Couples a location view with a presenter. The view shows a Baidu location, loading state,
 * progress, returned data and results. The presenter refreshes, pages through tasks by keyword or
 * address, checks for an upgrade, loads local answers, resolves the city and stops locating.
 */
package com.telnetro.sfa.mvp.contract3;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sdk.base.IView;
import com.telnetro.sfa.bean.response.RetDataBean;

public interface LocationContract {

    interface View2 extends IView {
        Context getContext();
        void  setLoading(boolean isLoading);
        void showLocation(BDLocation location);

        void showRetData(RetDataBean retData);

        void setProgress(int progress);

        void showResult(RetDataBean retDataBean);
    }

    interface Presenter extends IPresenter {
        void refresh();

        void requestTasks(int page, String keyword);

        void checkUpgrade();

        void loadLocalAnswers();

        void stopLocating();

        void reloadTasks();

        void resolveCity();

        /**
         * Pages like requestTasks, but filters by an address string instead of a keyword.
         */
        void fetchTasks(int pageNum, String address);
    }
}
