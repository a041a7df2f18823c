/*
 * The presenter reads the city and the search keyword from the view. It hands back Baidu
 * point-of-interest results and a hot-city entry made of a name, city and state.
 */
package com.telnetro.sfa.mvp.contract3;

import com.baidu.mapapi.search.core.PoiInfo;
import com.telnetro.sdk.base.BaseView;
import com.telnetro.sdk.base.IPresenter;

import java.util.List;

public interface CityContract {
    interface View2 extends BaseView {
        String getCity();

        void setPoiResult(List<PoiInfo> poiResult);

        String getKeyStr();

        void setHotCity(String name, String city, String state);
    }

    interface Presenter extends IPresenter {

    }
}
