/*
 * Shows the task list on a Baidu map inside TaskFragment, which owns the loading. On first
 * creation this fragment asks the parent to load page 1; on recreation it redraws from the
 * parent's cached data. Data arrives through setData and refreshMarkers, which clear the map, ask
 * MarkerPresenterImpl to redraw the markers and keep the data in retData so a marker tap can find
 * its task. When the map stops far enough from the centre stored under the "range" preference, the
 * new centre is saved and sent to the parent's onSearchChanged. The toolbar buttons relocate, open
 * search or the filter screen, or hide the no-data layer.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.response.RetDataBean;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.mvp.contract.page.MapContract;
import com.telnetro.sfa.mvp.presenter2.MarkerPresenterImpl;
import com.telnetro.sfa.mvp.ui.activity.task.ScreenActivity;
import com.telnetro.sfa.mvp.ui.activity.task.TaskDetailsActivity;
import com.telnetro.sfa.utils.GeoUtils;
import com.telnetro.sfa.utils.citylist.activity.SearchMainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapListFrament extends BaseMVPCompatFragment<MarkerPresenterImpl> implements MapContract.View2 {
    @BindView(R.id.mv_texturemapview)
    TextureMapView mMapView;
    private BaiduMap baiduMap;
    @BindView(R.id.rl_map_no_data)
    RelativeLayout rlMapNoData;
    public MyLocationConfiguration.LocationMode locationMode;
    @BindView(R.id.iv_map_close)
    ImageView ivMapClose;
    @BindView(R.id.btn_homesearch)
    ImageView btnHomesearch;
    @BindView(R.id.btn_screen)
    ImageView btnScreen;
    @BindView(R.id.iv_maplocation)
    ImageView ivMaplocation;
    @BindView(R.id.btn_autolocation)
    ImageView btnAutolocation;

    /**
     * Latest task data. It starts as an empty bean, and its today and task lists are null-checked
     * before use.
     */
    RetDataBean retData = new RetDataBean();
    /**
     * Page requested on the first load; nothing in this class changes it.
     */
    int pageIndex = 1;

    @Override
    public void initView(final Bundle savedInstanceState) {
        initMap();

        // A non-null bundle means the fragment is being recreated, so the parent's retained data
        // is redrawn instead of being fetched again.
        if (savedInstanceState != null) {
            //mapFragment重建

            if(getParentFragment()!=null){
                setData(((TaskFragment) getParentFragment()).getTaskData());
            }
        } else  {
            //MapFragment第一次加载
            // 请求数据
            if(getParentFragment()!=null){
                ((TaskFragment) getParentFragment()).loadTasks(pageIndex,"");
            }
        }

    }

    public void initMap() {
        //定位图标设置
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 隐藏地图上的缩放按钮
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        //设置缩放级别
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14.0f);
        if (baiduMap != null) {
            baiduMap.setMapStatus(update);
            baiduMap.setMyLocationEnabled(true);
            //设置地图所有手势效果开启
            baiduMap.getUiSettings().setAllGesturesEnabled(true);
            //设置地图指南针功能
            baiduMap.getUiSettings().setCompassEnabled(true);
        }
        // Falls back to a fixed pair when no "gps" value is stored. The string is "lat lon": for
        // example, "39.929986 116.395645" gives latitude 39.929986 and longitude 116.395645.
        String location = PreferenceUtils.getString(AppUtils.getContext(), "gps", "39.929986 116.395645");
        String[] split = location.split(" ");
        //设置当前的中心点
        MapStatusUpdate mapupdate = MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1])));
        if (baiduMap != null) {
            baiduMap.animateMapStatus(mapupdate);
        }

        ivMaplocation.setVisibility(View.VISIBLE);
        // 设置点击Marker事件监听器
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // 查找与Marker标题对应的任务并打开详情
                List<TaskDetailsBean> plans = new ArrayList<>();
                if (retData.getToday() != null) {
                    plans.addAll(retData.getToday());
                }
                if (retData.getTask() != null) {
                    plans.addAll(retData.getTask());
                }
                Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                EventTracker.onEvent("10010");
                for (int i = 0; i < plans.size(); i++) {
                    TaskDetailsBean taskvisitBeen = plans.get(i);
                    if (marker.getTitle().equals(taskvisitBeen.getSubTaskId())) {
                        intent.putExtra("tasklist", (Serializable) plans.get(i));
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        // 地图移动后，根据中心点获取任务
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                ivMaplocation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //获取地图最新中心点
                double lat2 = mapStatus.target.latitude;
                double lon2 = mapStatus.target.longitude;
                //没有记录的中心点或偏差超过1时，重新加载数据
                String location = PreferenceUtils.getString(AppUtils.getContext(), "range", "null");
                if (StringUtils.isEmpty(location)) {

                    location = mapStatus.target.latitude + " " + mapStatus.target.longitude;
                    PreferenceUtils.putString(AppUtils.getContext(), "range", location);
                    ivMaplocation.setVisibility(View.VISIBLE);
                    // 通知frangment加载附近的任务
                    ((TaskFragment) getParentFragment()).onSearchChanged(location);
                } else {
                    // For example, a stored "31.20 121.40" gives lat1 31.20 and lon1 121.40. Only
                    // when GeoUtils returns a distance above 1 for the new centre is that centre
                    // saved and a reload requested, so small pans keep the current tasks.
                    String[] split = location.split(" ");
                    double lat1 = Double.valueOf(split[0]);
                    double lon1 = Double.valueOf(split[1]);
                    double calculateDistance = GeoUtils.calculateDistance(lat1, lon1, lat2, lon2);
                    if (calculateDistance > 1) {
                        location = mapStatus.target.latitude + " " + mapStatus.target.longitude;
                        PreferenceUtils.putString(AppUtils.getContext(), "range", location);
                        ivMaplocation.setVisibility(View.VISIBLE);
                        // 通知frangment加载附近的任务
                        ((TaskFragment) getParentFragment()).onSearchChanged(location);
                    }
                }
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_taskmap;
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    /**
     * Search and filter screens are started from the activity with request codes 1 and 2, so their
     * results return to the activity, not to this fragment.
     */
    @OnClick({R.id.btn_autolocation, R.id.btn_homesearch, R.id.btn_screen, R.id.iv_map_close})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_autolocation:
                EventTracker.onEvent("10008");
                ((TaskFragment) getParentFragment()).refreshTasks();//地图模式定位
                break;
            case R.id.btn_homesearch:
                intent = new Intent();
                intent.setClass(context, SearchMainActivity.class);
                getActivity().startActivityForResult(intent, 1);
                break;
            case R.id.btn_screen:
                EventTracker.onEvent("10007");
                intent = new Intent();
                intent.setClass(context, ScreenActivity.class);
                getActivity().startActivityForResult(intent, 2);
                break;
            case R.id.iv_map_close:
                // Hides the no-data layer until setMapEnabled(false) shows it again.
                rlMapNoData.setVisibility(View.GONE);
                break;
        }
    }

    public void setData(RetDataBean data) {
        // Null data is ignored, so the markers and retData from the last load stay in place.
        if (data != null) {
            refreshMarkers(data);
            retData = data;
        }
    }

    /**
     * Sets the location dot from the fix's radius and coordinates, then pans the camera to it
     * while keeping the current zoom.
     */
    public void moveToLocation(BDLocation location) {
        //将地图中心移动到当前定位点
        MyLocationData locationData = new MyLocationData.Builder().accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        if(baiduMap!=null && locationData!=null){
            baiduMap.setMyLocationData(locationData);
        }
        // 设置当前的中心点
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));

        if (baiduMap != null) {
            baiduMap.animateMapStatus(update);
        }
    }

    /**
     * 移动到指定坐标点
     *
     * @param location "纬度 经度"格式的坐标
     */
    public void moveToPoint(String location) {
        // Expects "lat lon" separated by one space, the format stored under "range" and "gps";
        // both parts are parsed with Float.valueOf.
        String[] split = location.split(" ");

        //设置当前的中心点
        MapStatusUpdate mapupdate = MapStatusUpdateFactory.newLatLng(new LatLng(Float.valueOf(split[0]), Float.valueOf(split[1])));
        if (baiduMap != null) {
            baiduMap.animateMapStatus(mapupdate);
        }
    }

    @Override
    public void drawOverlay(OverlayOptions markerOptions, MapStatusUpdate update) {
        if(baiduMap!=null){
            baiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * 根据参数隐藏或显示无数据提示层
     * @param enable 为true时隐藏提示层
     */
    @Override
    public void setMapEnabled(boolean enable) {
        if(enable) {
            rlMapNoData.setVisibility(View.GONE);
        } else {
            rlMapNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除地图后重新绘制任务Marker
     */
    public void refreshMarkers(RetDataBean data) {
        // Must run after initMap, because baiduMap is used here without a null check. Clearing
        // first makes the presenter's redraw replace the old markers, and retData is updated so
        // that taps match the new set.
        baiduMap.clear();
        presenter.showMarkers(data);
        retData = data;
    }

    @Override
    public void onResume() {
        //在activity执行onResume时必须调用mapView. onResume ()
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        //在activity执行onPause时必须调用mapView. onPause ()
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时必须调用mapView.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

}
