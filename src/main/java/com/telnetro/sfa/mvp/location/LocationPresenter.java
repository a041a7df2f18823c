package com.telnetro.sfa.mvp.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.LatelyPosition;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.CityContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for picking a place. It gets one location fix, runs keyword POI searches within a
 * city, and keeps recent positions through the data source.
 */
public class LocationPresenter
  extends BasePresenter<CityContract.View2>
  implements OnGetPoiSearchResultListener, CityContract.Presenter
{
  private MyLocationConfiguration.LocationMode locationMode;
  private PoiSearch poiSearch = null;

  DataSourceProxy dataManager;
  LocationClient locationClient;
  public LocationPresenter.LocationReceiver locationReceiver = new LocationReceiver();
  
  public LocationPresenter(DataSourceProxy paramDataSourceProxy)
  {
     dataManager = paramDataSourceProxy;
  }
  
  public void requestLocation()
  {
    startLocation();
  }
  
  public void startPoiSearch()
  {
    initPoiSearch();
  }
  
  /**
   * Stores only the name, address and coordinates. getLocation() must not be null, or this throws.
   */
  public void saveRecentPosition(PoiInfo paramPoiInfo)
  {
    LatelyPosition localLatelyPosition = new LatelyPosition();
    localLatelyPosition.setName(paramPoiInfo.getName());
    localLatelyPosition.setAddress(paramPoiInfo.getAddress());
    localLatelyPosition.setLatitude(paramPoiInfo.getLocation().latitude);
    localLatelyPosition.setLongitude(paramPoiInfo.getLocation().longitude);
    dataManager.saveLatelyPosition(localLatelyPosition);
  }
  
  /**
   * The stored list is reversed before it is shown. When nothing is stored, the view is not called
   * and keeps its current list.
   */
  public void loadRecentPositions()
  {
    Object localObject = new ArrayList();
    List localList = dataManager.queryLatelyPositions();
    PoiInfo localPoiInfo;
    if ((localList != null) && (localList.size() > 0)) {
      for (int i = 0; i < localList.size(); i++)
      {
        localPoiInfo = new PoiInfo();
        localPoiInfo.setName(((LatelyPosition)localList.get(i)).getName());
        localPoiInfo.setAddress(((LatelyPosition)localList.get(i)).getAddress());
        localPoiInfo.setLocation(new LatLng(((LatelyPosition)localList.get(i)).getLatitude(), ((LatelyPosition)localList.get(i)).getLongitude()));
        ((List)localObject).add(localPoiInfo);
      }
    }
    if (((List)localObject).size() > 0)
    {
      Collections.reverse((List)localObject);
      ((CityContract.View2)view).setPoiResult((List)localObject);
    }
  }
  
  @Override
  public void detachView()
  {
    if (poiSearch != null) {
      poiSearch.destroy();
    }
    super.detachView();
  }
  
  public void stopLocation()
  {
    if (locationClient != null) {
      locationClient.stop();
    }
  }
  
  /**
   * Destroys any earlier PoiSearch and builds a new one, with this presenter as the listener. The first search
   * runs only when the view has both a keyword and a city.
   */
  private void initPoiSearch()
  {
    if (poiSearch != null) {
      poiSearch.destroy();
    }
    poiSearch = PoiSearch.newInstance();
    poiSearch.setOnGetPoiSearchResultListener(this);
    if ((view.getKeyStr() != null) && (view.getCity() != null)) {
      searchPoiInCity(view.getCity(), view.getKeyStr());
    }
  }
  
  /**
   * Needs startPoiSearch() to have run first, because poiSearch stays null until then. Only the
   * first result page (pageNum 0) is asked for.
   */
  public void searchPoiInCity(String paramString1, String paramString2)
  {
    poiSearch.searchInCity(new PoiCitySearchOption().city(paramString1).keyword(paramString2).pageNum(0).scope(1));
  }
  
  /**
   * Every call stops any earlier client, then creates and starts a new one. stopLocation() reaches
   * the client from the latest call.
   */
  private void startLocation()
  {
    locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    if (locationClient != null) {
      locationClient.unRegisterLocationListener(locationReceiver);
      locationClient.stop();
    }
    locationClient = new LocationClient(AppUtils.getContext());
    locationClient.registerLocationListener(locationReceiver);
    LocationClientOption localLocationClientOption = new LocationClientOption();
    localLocationClientOption.setIsNeedAddress(true);
    localLocationClientOption.setOpenGps(true);
    // A fix is requested every 1000 ms. The receiver stops the client after the first usable fix,
    // so the view normally gets one update.
    localLocationClientOption.setScanSpan(1000);
    localLocationClientOption.setCoorType(String.valueOf(CoordType.BD09LL));
    locationClient.setLocOption(localLocationClientOption);
    locationClient.start();
  }
  
  @Override
  public void onGetPoiDetailResult(PoiDetailResult paramPoiDetailResult) {}
  
  @Override
  public void onGetPoiDetailResult(PoiDetailSearchResult paramPoiDetailSearchResult) {}
  
  @Override
  public void onGetPoiIndoorResult(PoiIndoorResult paramPoiIndoorResult) {}
  
  /**
   * A null result or RESULT_NOT_FOUND shows the no-result toast. A non-empty list goes to the
   * view, and an empty list also shows the toast. A null list does nothing.
   */
  @Override
  public void onGetPoiResult(PoiResult paramPoiResult)
  {
    if ((paramPoiResult == null) || (paramPoiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND))
    {
      view.showToast(ResourceUtils.getString2(R.string.noresult));
      return;
    }
    if (paramPoiResult != null)
    {
      List localList = paramPoiResult.getAllPoi();
      if (localList != null)
      {
        if (localList.size() > 0)
        {
          ((CityContract.View2)view).setPoiResult(localList);
          return;
        }
        view.showToast(ResourceUtils.getString2(R.string.noresult));
      }
    }
  }
  
  /**
   * Receives location fixes. A fix whose latitude or longitude is Double.MIN_VALUE is dropped, and
   * the client keeps running until a usable one arrives.
   */
  public class LocationReceiver
    implements BDLocationListener
  {
    @Override
    public void onReceiveLocation(BDLocation paramBDLocation)
    {
      // coordinates equal to Double.MIN_VALUE mean there is no valid position
      if ((paramBDLocation == null) || ("4.9E-324".equals(paramBDLocation.getLatitude() + "")) || ("4.9E-324".equals(paramBDLocation.getLongitude() + ""))) {
        return;
      }
      String str1 = paramBDLocation.getProvince();
      String str2 = paramBDLocation.getCity();
      String str3 = paramBDLocation.getAdCode();
      ((CityContract.View2)LocationPresenter.this.view).setHotCity(str2, str1, str3);
      // Stopping here keeps the 1000 ms scan from pushing the same city to the view again and
      // again.
      locationClient.stop();
    }
  }
}
