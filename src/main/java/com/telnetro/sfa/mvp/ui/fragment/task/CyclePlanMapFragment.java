/*
 * Shows the cycle-plan tasks on a Baidu map and lets the user move a tapped task into or out of
 * the plan from a summary card. The presenter drives the flow. initView asks it for tasks, and
 * every finished map move asks again for tasks around the new centre. It then calls back addTasks,
 * addOverlay, addTask or removeTask, clear and showDetail to redraw the markers and switch cards.
 * The cards share one slot: rlExample is the default panel, rlItemAdd is for a not-included task
 * and rlItemRemove is for an included one. The map view's lifecycle is forwarded from the
 * fragment's onResume, onPause and onDestroy.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.mvp.contract3.MapContract;
import com.telnetro.sfa.mvp.presenter2.NotIncludedPresenterImpl;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;
import com.telnetro.sdk.utils.ToastUtils;

import java.util.List;

/**
 * Description:   周期任务界面 - 地图模块
 */

public class CyclePlanMapFragment extends BaseMVPCompatFragment<NotIncludedPresenterImpl> implements MapContract.View2 {

    @BindView(R.id.tm_map)
    TextureMapView tmMap;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_postion_name)
    TextView tvPostionName;
    @BindView(R.id.rl_item_add)
    RelativeLayout rlItemAdd;
    @BindView(R.id.rl_example)
    RelativeLayout rlExample;
    @BindView(R.id.iv_recommen)
    ImageView ivRecommen;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.tv_name_remove)
    TextView tvNameRemove;
    @BindView(R.id.rl_name_remove)
    RelativeLayout rlNameRemove;
    @BindView(R.id.tv_postion_name_remove)
    TextView tvPostionNameRemove;
    @BindView(R.id.rl_item_remove)
    RelativeLayout rlItemRemove;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_remove)
    ImageView ivRemove;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    /**
     * Map controller taken from tmMap in initMap. Markers, overlays and listeners all go through
     * it, so initMap has to run before any presenter callback draws.
     */
    private BaiduMap baiduMap;
    public MyLocationConfiguration.LocationMode locationMode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plan_map;
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initMap comes before the load request because the presenter's callbacks draw onto
        // baiduMap, which initMap assigns.
        initMap();
        // 加载地图范围内的未包含任务
        presenter.loadNotIncludedTasks(1);
        // Start with only the default panel showing; a task card appears once a marker is tapped.
        rlExample.setVisibility(View.VISIBLE);
        rlItemAdd.setVisibility(View.GONE);
        rlItemRemove.setVisibility(View.GONE);
    }

    /**
     * 初始化地图
     */
    public void initMap() {
        //定位图标设置
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 隐藏地图上的缩放按钮
        tmMap.showZoomControls(false);
        baiduMap = tmMap.getMap();
        //设置缩放级别
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14.0f);
        if (baiduMap != null) {
            baiduMap.setMapStatus(update);
            baiduMap.setMyLocationEnabled(true);
            baiduMap.getUiSettings().setAllGesturesEnabled(true);  //设置地图所有手势效果开启
            baiduMap.getUiSettings().setCompassEnabled(true); //设置地图指南针功能
        }
        // The start centre is read from the "range" preference as "latitude longitude" with one
        // space, the format MapListFrament writes. For example, "31.23 121.47" splits into
        // latitude 31.23 and longitude 121.47.
        String location = PreferenceUtils.getString(AppUtils.getContext(), "range", "null");
        String[] split = location.split(" ");
        //设置当前的中心点
        MapStatusUpdate mapupdate = MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1])));
        if (baiduMap != null) {
            baiduMap.animateMapStatus(mapupdate);
        }
        // 地图状态监听(用于检测中心点附近需要加载的数据)
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Only the end of a move triggers a reload, so one drag or zoom gives one request
            // rather than one per frame.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //获取地图最新中心点
                double lat2 = mapStatus.target.latitude;
                double lon2 = mapStatus.target.longitude;
                // The centre is passed on in the same space-separated "lat lon" form as the stored
                // "range" value.
                String location = mapStatus.target.latitude + " " + mapStatus.target.longitude;
                // 通知Prensernt刷新附近的未包含任务
                presenter.loadWithRange(1, location);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });
        // 设置点击Marker事件监听器
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 将点击事件回调到Presenter统一处理
                presenter.onMarkerClick(marker);
                EventTracker.onEvent("60017");
                // Returning true marks the tap as consumed, so the map does not apply its own
                // marker click handling.
                return true;
            }
        });
    }

    /**
     * 从父Fragment获取当前日期参数
     */
    @Override
    public String getKeyword() {
        // Casts the parent to CyclePlanFragment, so this fragment only works when nested in one;
        // the result is the parent's getDataTime2 value.
        return ((CyclePlanFragment)getParentFragment()).getDataTime2();
    }

    /**
     * 向地图添加任务的Mark
     */
    @Override
    public void addTasks(List<TaskNotCludedBean> tasks) {
        // Clearing first removes the previous markers and every other overlay, so a reload
        // replaces the old set instead of stacking on it.
        baiduMap.clear();
        presenter.showTaskMarkers(tasks);
    }

    /**
     * 向MapView添加Overlay
     */
    @Override
    public void addOverlay(OverlayOptions overlayOptions) {
        if(baiduMap!=null){
            baiduMap.addOverlay(overlayOptions);
        }
    }

    /**
     * 显示地图Marker点击时所对应的未包含计划的概要信息
     */
    @Override
    public void addTask(TaskNotCludedBean bean) {
        //设置布局显示
        rlExample.setVisibility(View.GONE);
        rlItemRemove.setVisibility(View.GONE);
        rlItemAdd.setVisibility(View.VISIBLE);
        // 当type为0或1时显示计划地址
        if ("0".equals(bean.getType()) || "1".equals(bean.getType())) {
            tvName.setText(bean.getReallyAddress());
            tvPostionName.setText(bean.getPosition());
        }
        // Type "0" additionally shows the recommend badge, and every other type hides it.
        if ("0".equals(bean.getType())) {
            ivRecommen.setVisibility(View.VISIBLE);
        } else {
            ivRecommen.setVisibility(View.GONE);
        }

        // The listener is replaced on each call and captures this bean, so the button acts on the
        // most recently tapped task.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.excludeTask(bean);
            }
        });
    }
    /**
     * 显示地图Marker点击时所对应的已包含计划的概要信息
     */
    @Override
    public void removeTask(TaskNotCludedBean bean) {
        //设置布局显示
        rlExample.setVisibility(View.GONE);
        rlItemAdd.setVisibility(View.GONE);
        rlItemRemove.setVisibility(View.VISIBLE);
        // The badge is hidden so it does not carry over from a not-included task shown before.
        ivRecommen.setVisibility(View.GONE);

        // Only type "2" fills the remove card's texts; other types leave the previous text in
        // place.
        if ("2".equals(bean.getType())) {
            tvNameRemove.setText(bean.getReallyAddress());
            tvPostionNameRemove.setText(bean.getPosition());
        }
        // As with the add button, each call rebinds the listener to the bean passed in.
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.includeTask(bean);
            }
        });
    }

    @Override
    public void hideDetail() {

    }
    /**
     * 从父Fragment获取当前日期参数
     */
    @Override
    public String getCity() {
        // Returns the same parent date value as getKeyword, not a city name.
        return ((CyclePlanFragment)getParentFragment()).getDataTime2();
    }

    @Override
    public void clear() {
        // Closes the add card, returns to the default panel, records an analytics event and shows
        // the add-success toast.
        rlItemAdd.setVisibility(View.GONE);
        rlExample.setVisibility(View.VISIBLE);
        EventTracker.onEvent("60015");
        ToastUtils.showSuccessToast(getActivity(),ResourceUtils.getString(R.string.add_success));
    }

    /**
     * 将选中排班从选中表移除后更新ui
     */
    @Override
    public void showDetail (){
        // Counterpart of clear for the remove card, with its own event and the remove-success
        // toast.
        rlItemRemove.setVisibility(View.GONE);
        rlExample.setVisibility(View.VISIBLE);
        EventTracker.onEvent("60016");
        ToastUtils.showSuccessToast(getActivity(),ResourceUtils.getString(R.string.remove_success));
    }

    @Override
    public void locate() {
        // RoutePlanActivity中统一调整
        ((RoutePlanActivity)getActivity()).getDayData();
    }

    @Override
    public void search() {
        // RoutePlanActivity中统一调整
        ((RoutePlanActivity) getParentFragment().getActivity()).getDayData();
    }

    @Override
    public void zoomIn() {
        // 清除地图上所有的Marker和弹出窗
        if(baiduMap!=null){
            // Removes every marker and overlay but leaves the cards as they are.
            baiduMap.clear();
        }
    }

    @Override
    public void zoomOut() {
        // Hides both task cards without showing rlExample again, so the slot can be left empty.
        rlItemRemove.setVisibility(View.GONE);
        rlItemAdd.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_add, R.id.iv_remove})
    public void onViewClicked(View view) {
        // Each card's close icon hides that card and brings back the default panel.
        switch (view.getId()) {
            case R.id.iv_add:
                rlItemAdd.setVisibility(View.GONE);
                rlExample.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_remove:
                rlItemRemove.setVisibility(View.GONE);
                rlExample.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void onResume() {
        //在activity执行onResume时必须调用mapView. onResume ()
        tmMap.onResume();
        super.onResume();
    }
    @Override
    public void onPause() {
        //在activity执行onPause时必须调用mapView. onPause ()
        if (tmMap!= null){
            tmMap.onPause();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        //在activity执行onDestroy时必须调用mapView.onDestroy()
        if (tmMap != null){
            tmMap.onDestroy();
        }
        super.onDestroy();
    }
}
