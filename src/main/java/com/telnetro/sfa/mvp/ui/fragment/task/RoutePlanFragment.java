/*
 * Shows a map with a start marker and task markers above a drag-sortable list of the route, and
 * keeps that order in step with a TaskPlanPresenter. lazyLoad starts a reverse geocode of the
 * saved start point and wires drag reordering. initMap then asks the presenter for the start
 * marker and the task list, and the presenter answers through showRoute, updateMap, clearMap and
 * showAddress. routeList is the one shared order: drags rearrange it in place and showRoute
 * replaces it. It is submitted on back press, on saveRoute, and on hide when it has entries.
 * Resume, pause and destroy are forwarded to the map view.
 */
package com.telnetro.sfa.mvp.ui.fragment.task;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.adapter.itemtouchhelper.callback.ItemDragHelperCallBack;
import com.telnetro.sfa.base.adapter.itemtouchhelper.listener.ItemMoveListener;
import com.telnetro.sfa.base.fragment.BaseMVPCompatFragment;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.contract3.MapRouteContract;
import com.telnetro.sfa.mvp.presenter2.TaskPlanPresenter;
import com.telnetro.sfa.mvp.ui.activity.task.RoutePlanActivity;
import com.telnetro.sfa.mvp.ui.activity.task.StartPositionActivity;
import com.telnetro.sfa.mvp.ui.adapter.task.RoutePlanAdapter;
import com.telnetro.sfa.utils.location.LocationManager;
import com.yinglan.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanFragment extends BaseMVPCompatFragment<TaskPlanPresenter> implements MapRouteContract.View2 {

    @BindView(R.id.tv_starting_position)
    TextView tvStartingPosition;
    @BindView(R.id.tv_mine_postion)
    TextView tvMinePostion;
    @BindView(R.id.tv_use_route)
    TextView tvUseRoute;
    @BindView(R.id.rl_use_route)
    RelativeLayout rlUseRoute;
    @BindView(R.id.tv_map)
    TextureMapView tvMap;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.route_map)
    RelativeLayout routeMap;

    /**
     * Built from the application context when the fragment is constructed, so it does not depend
     * on the fragment being attached.
     */
    LocationManager locationHelper = LocationManager.getInstance(AppUtils.getContext());
    LocationClient locationClient;

    private BaiduMap baiduMap;
    RoutePlanAdapter routePlanAdapter;

    /**
     * Starts as an empty list, so the back-press and hide paths never see null before the first
     * route arrives. After that, showRoute replaces it and drags reorder it in place.
     */
    List<TaskNotCludedBean> routeList = new ArrayList<>();

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        initLocationHelper();
        tvMinePostion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemDragHelperCallBack(new ItemMoveListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // Skips moves whose positions fall outside routeList, which would otherwise throw
                // IndexOutOfBoundsException in get or add.
                if (fromPosition >= routeList.size() || toPosition >= routeList.size()) {
                    return;
                }
                // Removing the item and then inserting it at toPosition shifts the items between
                // the two positions. For example, moving 0 to 2 in [A,B,C] gives [B,C,A].
                TaskNotCludedBean bean = routeList.get(fromPosition);
                routeList.remove(fromPosition);
                routeList.add(toPosition, bean);
                // Posting waits to notify the adapter until the drag callback has returned. The
                // full notifyDataSetChanged that follows the move notification rebinds every row.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        routePlanAdapter.notifyItemMoved(fromPosition, toPosition);
                        routePlanAdapter.notifyDataSetChanged();
                    }
                });
                EventTracker.onEvent("60022");
                // Markers are redrawn in the new order. Re-enabling the use-route button after a
                // manual drag lets the recommended order be requested again through onViewClicked.
                presenter.showTaskMarkers(routeList);
                tvUseRoute.setText(ResourceUtils.getString2(R.string.use_route));
                tvUseRoute.setEnabled(true);
                tvUseRoute.setSelected(true);
                tvUseRoute.setTextColor(ResourceUtils.getColor2(R.color.task_text_color));
            }
        }));
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        initMap();
    }

    private void initLocationHelper() {
        String mLastLatLng;
        // mIsDiff chooses which stored key holds the start coordinates. The string "null" is the
        // fallback when that key is absent.
        if (MyApplication.mIsDiff) {
            mLastLatLng = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
        } else {
            mLastLatLng = PreferenceUtils.getString(AppUtils.getContext(), "range", "null");
        }
        locationHelper.reverseGeocode(mLastLatLng);
        locationHelper.setReverseGeocodeCallback(new LocationManager.ReverseGeocodeCallback() {
            @Override
            public void onReverseGeocoded(ReverseGeoCodeResult reverseGeoCodeResult) {
                // With mIsDiff set, the label always shows the fixed mine_postion text. Otherwise
                // an empty geocoded address leaves the current text unchanged.
                if (MyApplication.mIsDiff) {
                    tvMinePostion.setText(ResourceUtils.getString2(R.string.mine_postion));
                } else {
                    if (!StringUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                        tvMinePostion.setText(reverseGeoCodeResult.getAddress());
                    }
                }
            }
        });
    }

    private void configureScrollLayout() {
        // The panel collapses to 50 dp, expands to half the visible height, has its exit state
        // turned off and starts open.
        mScrollLayout.setMinOffset(DisplayUtils.dp2px(50.0F));
        mScrollLayout.setMaxOffset((int) (DisplayUtils.getVisibleHeight(getActivity()) * 0.5));
        mScrollLayout.setIsSupportExit(false);
        mScrollLayout.setToOpen();
    }

    public void initMap() {
        String mLastLatLng;
        if (MyApplication.mIsDiff) {
            mLastLatLng = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
        } else {
            mLastLatLng = PreferenceUtils.getString(AppUtils.getContext(), "range", "null");
        }
        // Uses the same key choice as initLocationHelper. The start marker and the task list are
        // then requested from the presenter, which replies through the View2 callbacks.
        presenter.showStartMarker("", mLastLatLng);
        presenter.loadTasks();
        baiduMap = tvMap.getMap();
        // Zoom level 12, location display, all gestures and the compass are applied only when the
        // map view returns a map.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(12f);
        if (baiduMap != null) {
            baiduMap.setMapStatus(mapStatusUpdate);
            baiduMap.setMyLocationEnabled(true);
            baiduMap.getUiSettings().setAllGesturesEnabled(true);
            baiduMap.getUiSettings().setCompassEnabled(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showRoute(List<TaskNotCludedBean> list) {
        // An empty list hides the map area and shows the no-data panel. It is still stored, so
        // onBackPressed and saveRoute then submit an empty plan; the adapter and the markers are
        // left as they were.
        if (list.size() == 0) {
            routeList = list;
            routeMap.setVisibility(View.GONE);
            rlNodata.setVisibility(View.VISIBLE);
            return;
        } else {
            routeMap.setVisibility(View.VISIBLE);
            rlNodata.setVisibility(View.GONE);
        }
        routeList = list;
        presenter.showTaskMarkers(list);
        // Each call builds a new adapter, sets up a fresh layout manager and reopens the scroll
        // panel.
        routePlanAdapter = new RoutePlanAdapter(context, list);
        recyclerView.setHasFixedSize(true);
        configureScrollLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(routePlanAdapter);
    }

    @Override
    public String getAddress() {
        // Returns the host's getDataTime value; the cast throws ClassCastException unless the host
        // is a RoutePlanActivity.
        return ((RoutePlanActivity) getActivity()).getDataTime();
    }

    @Override
    public void updateMap(OverlayOptions overlayOptions, MapStatusUpdate mapStatusUpdate) {
        // Overlays build up until clearMap is called. A null status update adds the overlay
        // without moving the camera, and nothing is drawn while baiduMap is null.
        if (baiduMap != null) {
            baiduMap.addOverlay(overlayOptions);
            if (mapStatusUpdate != null) {
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
    }

    @Override
    public void clearMap() {
        baiduMap.clear();
    }

    @Override
    public void showAddress(String address) {
        // An empty address leaves the current label text in place.
        if (!"".equals(address)) {
            tvMinePostion.setText(address);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back press submits routeList even when it is empty, then returns the base class's
        // result.
        presenter.submitPlan(routeList);
        return super.onBackPressed();
    }

    @Override
    protected void initInjector() {
        buildComponent().inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.debug(hidden + "===");
        super.onHiddenChanged(hidden);
        // Hiding submits the plan only when it is non-empty. Showing rereads the start from the same
        // key as initMap, then reloads tasks.
        if (hidden) {
            if (routeList != null && routeList.size() > 0) {
                presenter.submitPlan(routeList);
            }
        } else {
            String mLastLatLng = PreferenceUtils.getString(AppUtils.getContext(), MyApplication.mIsDiff ? "gps" : "range", "null");
            presenter.showStartMarker("", mLastLatLng);
            presenter.loadTasks();
        }
    }

    @OnClick({R.id.tv_mine_postion, R.id.tv_use_route})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the start-position screen with request code 1.
            case R.id.tv_mine_postion:
                Intent intent = new Intent();
                intent.setClass(context, StartPositionActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Choosing the recommended route greys out and disables its button until a drag
            // enables it again, then asks the presenter for the recommended order.
            case R.id.tv_use_route:
                EventTracker.onEvent("60021");
                tvUseRoute.setText(ResourceUtils.getString2(R.string.already_use_recommend));
                tvUseRoute.setEnabled(false);
                tvUseRoute.setSelected(false);
                tvUseRoute.setTextColor(ResourceUtils.getColor2(R.color.gray));
                presenter.loadRecommendTasks();
                break;
            default:
                break;
        }
    }

    /**
     * Lets other classes submit the current order; this makes the same call as onBackPressed.
     */
    public void saveRoute() {
        presenter.submitPlan(routeList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_plan;
    }


    @Override
    public void onResume() {
        // The map view is forwarded lifecycle calls only while it is bound, because after unbind
        // this field is null.
        if (tvMap != null) {
            tvMap.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (tvMap != null) {
            tvMap.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (tvMap != null) {
            tvMap.onDestroy();
        }
        // Releases the geocoder that initLocationHelper used.
        locationHelper.destroyGeoCoder();
        if (locationClient != null)
            locationClient.stop();
        super.onDestroy();
    }


}
