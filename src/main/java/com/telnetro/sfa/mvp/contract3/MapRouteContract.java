/*
 * Its view exposes and shows an address, draws a route through a list of tasks and clears the map.
 * The presenter adds nothing to IPresenter.
 */
package com.telnetro.sfa.mvp.contract3;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.OverlayOptions;
import com.telnetro.sdk.base.IPresenter;
import com.telnetro.sdk.base.IView;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;

import java.util.List;

public interface MapRouteContract {
    interface View2 extends IView {
        String getAddress();

        void showAddress(String address);

        void showRoute(List<TaskNotCludedBean> result);

        void clearMap();

        /**
         * Takes the overlay and the map status change together, so both reach the map in one call.
         */
        void updateMap(OverlayOptions mOverlays, MapStatusUpdate mapStatusUpdate);
    }

    interface Presenter extends IPresenter {

    }
}
