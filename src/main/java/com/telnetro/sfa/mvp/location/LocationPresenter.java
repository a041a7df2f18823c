/*
 * Drives a city and place picker with two Baidu services: a LocationClient that reports the
 * device's position, and a PoiSearch that finds places by keyword within a city. requestLocation()
 * starts the client. LocationReceiver takes the first valid fix, hands its city, province and area
 * code to the view, and stops the client. startPoiSearch() rebuilds the search and, when the view
 * supplies both keyword and city, runs it at once. onGetPoiResult() passes matches to the view or
 * shows a no-result toast. Chosen places are stored through the DataSourceProxy and read back by
 * loadRecentPositions().
 */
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

public class LocationPresenter
  extends BasePresenter<CityContract.View2>
  implements OnGetPoiSearchResultListener, CityContract.Presenter
{
  private MyLocationConfiguration.LocationMode locationMode;
  private PoiSearch poiSearch = null;

  DataSourceProxy dataManager;
  LocationClient locationClient;
  /**
   * One listener object serves every client that startLocation() creates. It is unregistered from
   * the old client before it is registered on the new one.
   */
  public LocationPresenter.LocationReceiver locationReceiver = new LocationReceiver();
  
  public LocationPresenter(DataSourceProxy dataManager)
  {
     this.dataManager = dataManager;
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
   * poiInfo and its location must be non-null. The name, address and both coordinates are copied
   * into a new LatelyPosition before it is stored.
   */
  public void saveRecentPosition(PoiInfo poiInfo)
  {
    LatelyPosition latelyPosition = new LatelyPosition();
    latelyPosition.setName(poiInfo.getName());
    latelyPosition.setAddress(poiInfo.getAddress());
    latelyPosition.setLatitude(poiInfo.getLocation().latitude);
    latelyPosition.setLongitude(poiInfo.getLocation().longitude);
    dataManager.saveLatelyPosition(latelyPosition);
  }
  
  /**
   * Converts each stored position back into a PoiInfo with a LatLng. When the query gives null or
   * an empty list, the view is not called at all.
   */
  public void loadRecentPositions()
  {
    List<PoiInfo> poiInfos = new ArrayList<>();
    List<LatelyPosition> latelyPositions = dataManager.queryLatelyPositions();
    PoiInfo poiInfo;
    if ((latelyPositions != null) && (latelyPositions.size() > 0)) {
      for (int i = 0; i < latelyPositions.size(); i++)
      {
        poiInfo = new PoiInfo();
        poiInfo.setName(latelyPositions.get(i).getName());
        poiInfo.setAddress(latelyPositions.get(i).getAddress());
        poiInfo.setLocation(new LatLng(latelyPositions.get(i).getLatitude(), latelyPositions.get(i).getLongitude()));
        poiInfos.add(poiInfo);
      }
    }
    if (poiInfos.size() > 0)
    {
      // Shows positions in the reverse of query order. Stored A, B, C reach the view as C, B, A.
      Collections.reverse(poiInfos);
      view.setPoiResult(poiInfos);
    }
  }
  
  @Override
  public void detachView()
  {
    // Releases the search before the base class detaches the view. A null poiSearch means
    // startPoiSearch() never ran.
    if (poiSearch != null) {
      poiSearch.destroy();
    }
    super.detachView();
  }
  
  public void stopLocation()
  {
    // Only the client from the latest startLocation() is stopped. Null means location was never
    // requested.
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
  
  public void searchPoiInCity(String city, String keyword)
  {
    // poiSearch is null until startPoiSearch() has run, so a call before that throws. It asks for
    // page 0 with scope 1, and matches come back through onGetPoiResult().
    poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(0).scope(1));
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
    LocationClientOption option = new LocationClientOption();
    option.setIsNeedAddress(true);
    option.setOpenGps(true);
    // A fix is requested every 1000 ms until the receiver stops the client after the first valid
    // one.
    option.setScanSpan(1000);
    option.setCoorType(String.valueOf(CoordType.BD09LL));
    locationClient.setLocOption(option);
    locationClient.start();
  }
  
  @Override
  public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {}
  
  @Override
  public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {}
  
  @Override
  public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {}
  
  @Override
  public void onGetPoiResult(PoiResult poiResult)
  {
    // A null result or RESULT_NOT_FOUND shows the no-result toast. Any other error code falls
    // through to the list check below.
    if ((poiResult == null) || (poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND))
    {
      view.showToast(ResourceUtils.getString2(R.string.noresult));
      return;
    }
    if (poiResult != null)
    {
      List<PoiInfo> allPoi = poiResult.getAllPoi();
      if (allPoi != null)
      {
        if (allPoi.size() > 0)
        {
          view.setPoiResult(allPoi);
          return;
        }
        // Reached only for an empty list. A null list ends with no toast and no result.
        view.showToast(ResourceUtils.getString2(R.string.noresult));
      }
    }
  }
  
  /**
   * Inner class, so the callback can reach the presenter's view and its current locationClient.
   */
  public class LocationReceiver
    implements BDLocationListener
  {
    @Override
    public void onReceiveLocation(BDLocation location)
    {
      // coordinates equal to Double.MIN_VALUE mean there is no valid position
      if ((location == null) || ("4.9E-324".equals(location.getLatitude() + "")) || ("4.9E-324".equals(location.getLongitude() + ""))) {
        // An invalid fix is ignored and the client keeps running, so polling continues until a
        // usable position arrives.
        return;
      }
      String province = location.getProvince();
      String city = location.getCity();
      String adCode = location.getAdCode();
      LocationPresenter.this.view.setHotCity(city, province, adCode);
      // The first valid fix ends updates. A new position needs another requestLocation() call.
      locationClient.stop();
    }
  }
}
