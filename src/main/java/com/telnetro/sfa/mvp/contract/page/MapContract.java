/*
 * Map fragment contract. The presenter turns a RetDataBean into markers through showMarkers. The
 * view draws each Baidu overlay with a MapStatusUpdate for the map and can switch map interaction
 * on or off.
 */
package com.telnetro.sfa.mvp.contract.page;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.OverlayOptions;
import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sfa.base.contract.BasePresenter;
import com.telnetro.sfa.bean.response.RetDataBean;

public interface MapContract {
    interface View2 extends BaseFragmentView {
        void setMapEnabled(boolean isFlag);

        void drawOverlay(OverlayOptions options, MapStatusUpdate mapStatusUpdate);
    }

    interface Presenter extends BasePresenter {
        void showMarkers(RetDataBean retDataBean);
    }
}
