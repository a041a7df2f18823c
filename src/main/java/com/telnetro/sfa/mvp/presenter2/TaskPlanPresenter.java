/*
 * Drives the route-planning map: it loads the tasks and recommended tasks for a day, draws them as
 * numbered markers around a start point, and submits the chosen ones in order. Both load methods
 * build the same request from stored preferences and the day the view reports. They pick the range
 * through the static useCustomRange flag and MyApplication.mIsDiff, and pass a combined,
 * type-tagged list to showRoute. showStartMarker records the start location that showTaskMarkers
 * later redraws. The loaded day is saved under "dataup", which submitPlan reads back as the plan
 * date; "dataupnew" decides whether submitting reloads the tasks.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.BitmapUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.request.AlreadyDayBean;
import com.telnetro.sfa.bean.request.AlreadyPlanRequest;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.ItemsBean;
import com.telnetro.sfa.bean.request.SubmitPlanBean;
import com.telnetro.sfa.bean.request.SubmitPlanRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.NotInCludedResponse;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.contract3.MapRouteContract;
import com.telnetro.sfa.utils.GeoUtils;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskPlanPresenter extends BasePresenter<MapRouteContract.View2> implements MapRouteContract.Presenter{
    DataSourceProxy api;

    /**
     * This field and the preference fields below are read once, when the presenter is created.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    /**
     * Start location last given to showStartMarker; showTaskMarkers draws the start marker only
     * when this is set.
     */
    String location;

    /**
     * Stored GPS string, sent as the user's position and, when mIsDiff applies, as the range too.
     */
    String gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
    /**
     * Once set, both load methods read it. The constructor resets it for each new instance.
     */
    private static boolean useCustomRange = false;
    /**
     * Range sent with the load queries unless mIsDiff takes over; setGps replaces it.
     */
    String range = PreferenceUtils.getString(AppUtils.getContext(), "range", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    /**
     * First stored device entry, attached to each request.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);

    @Inject
    public TaskPlanPresenter(DataSourceProxy api) {
        this.api = api;
        useCustomRange = false;
    }

    /**
     * 查询任务和推荐任务，并按类型标记
     */
    public void loadTasks() {
        // The wait dialog opens before the request is built; a reply that reaches a live view
        // hides it again.
        mView.showWaitDialog(ResourceUtils.getString2(R.string.dataloading));
        AlreadyPlanRequest request = new AlreadyPlanRequest();
        request.setDevice(device);
        UserBean user = new UserBean();
        user.setId(taskUid);
        AlreadyDayBean gBean = new AlreadyDayBean();
        // The day comes from the view's getAddress. The same value is saved under "dataup" so that
        // submitPlan can use it as the plan date.
        gBean.setDay(mView.getAddress());
        PreferenceUtils.putString2( AppUtils.getContext(), "dataup", mView.getAddress());
        gBean.setUId(taskUid);
        gBean.setUserGPS(gps);
        // Range choice: with useCustomRange set, the stored range is always sent; otherwise
        // mIsDiff true sends the GPS string in its place and false sends the range. For example,
        // useCustomRange false with mIsDiff true gives a range equal to gps.
        if (useCustomRange){
            gBean.setRange(range);
        }else {
            if (MyApplication.mIsDiff){
                gBean.setRange(gps);
            } else {
                gBean.setRange(range);
            }
        }

        request.setReqobj(gBean);
        request.setUser(user);
        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(request));

        addDisposable(api.queryNotIncludedByStore(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(mView, ResourceUtils.getString2(R.string.empty_no_data)) {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((NotInCludedResponse) response);
                    }

                    public void handleResponse(NotInCludedResponse notInCludedResponse) {
                        // A reply that arrives after the view has gone is dropped, and the dialog
                        // is left as it is.
                        if (mView == null) {
                            return;
                        }
                        mView.hideWaitDialog();
                        // Tasks come first, tagged "1", then recommendations, tagged "0"; null or
                        // empty parts are skipped. With two tasks and three recommendations the
                        // list holds five beans, the first two tagged "1". The beans are the
                        // reply's own objects, tagged in place.
                        List<TaskNotCludedBean> data = new ArrayList<>();
                        List<TaskNotCludedBean> response = notInCludedResponse.getTask();
                        if (response != null && notInCludedResponse.getTask().size() > 0) {
                            for (int i = 0; i < notInCludedResponse.getTask().size(); i++) {
                                TaskNotCludedBean item = new TaskNotCludedBean();
                                item = notInCludedResponse.getTask().get(i);
                                item.setTaskType("1");
                                data.add(item);
                            }
                        }
                        if (notInCludedResponse.getRecommend() != null && notInCludedResponse.getRecommend().size() > 0) {
                            for (int i = 0; i < notInCludedResponse.getRecommend().size(); i++) {
                                TaskNotCludedBean item = new TaskNotCludedBean();
                                item = notInCludedResponse.getRecommend().get(i);
                                item.setTaskType("0");
                                data.add(item);
                            }
                        }

                        mView.showRoute(data);
                    }
                }));
    }

    /**
     * Same request and tagging as loadTasks, but against the area query. setGps calls this so
     * that a new range takes effect at once.
     */
    public void loadRecommendTasks() {
        mView.showWaitDialog(ResourceUtils.getString2(R.string.dataloading));
        AlreadyPlanRequest request = new AlreadyPlanRequest();
        request.setDevice(device);
        UserBean user = new UserBean();
        user.setId(taskUid);
        AlreadyDayBean gBean = new AlreadyDayBean();
        gBean.setDay(mView.getAddress());
        // This also overwrites "dataup", so the plan date used by submitPlan follows the last load
        // of either kind.
        PreferenceUtils.putString2( AppUtils.getContext(), "dataup", mView.getAddress());
        gBean.setUId(taskUid);
        gBean.setUserGPS(gps);
        if (useCustomRange){
            gBean.setRange(range);
        }else {
            if (MyApplication.mIsDiff){
                gBean.setRange(gps);
            } else {
                gBean.setRange(range);
            }
        }

        request.setReqobj(gBean);
        request.setUser(user);
        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(request));

        addDisposable(api.queryNotIncludedByArea(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(mView, ResourceUtils.getString2(R.string.empty_no_data)) {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((NotInCludedResponse) response);
                    }

                    public void handleResponse(NotInCludedResponse notInCludedResponse) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideWaitDialog();
                        List<TaskNotCludedBean> data = new ArrayList<>();
                        List<TaskNotCludedBean> response = notInCludedResponse.getTask();
                        if (response != null && notInCludedResponse.getTask().size() > 0) {
                            for (int i = 0; i < notInCludedResponse.getTask().size(); i++) {
                                TaskNotCludedBean item = new TaskNotCludedBean();
                                item = notInCludedResponse.getTask().get(i);
                                item.setTaskType("1");
                                data.add(item);
                            }
                        }
                        if (notInCludedResponse.getRecommend() != null && notInCludedResponse.getRecommend().size() > 0) {
                            for (int i = 0; i < notInCludedResponse.getRecommend().size(); i++) {
                                TaskNotCludedBean item = new TaskNotCludedBean();
                                item = notInCludedResponse.getRecommend().get(i);
                                item.setTaskType("0");
                                data.add(item);
                            }
                        }

                        mView.showRoute(data);
                    }
                }));
    }

    /**
     * 开始地图位置
     */
    public void showStartMarker(String address, String location) {
        // The location is kept so that showTaskMarkers can redraw the start marker after it clears
        // the map.
        this.location = location;
        LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
        Bitmap markerStart = BitmapUtils.toBitmap(inflater.inflate(R.layout.location_marker_start, null, false));
        // The title "-1" marks the start point; task markers are titled with their list index, so
        // none of them shares it.
        MarkerOptions startPoint = new MarkerOptions()
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .anchor(0.5f, 0.5f)
                .position(GeoUtils.parseLatLng(location))
                .icon(BitmapDescriptorFactory.fromBitmap(markerStart))
                .title(String.valueOf(-1))
                .perspective(true);
        // The bitmap is recycled only after fromBitmap has built the icon from it.
        if (!markerStart.isRecycled()) {
            markerStart.recycle();
        }
        // The camera is centred on the start point through the status update passed along with the
        // marker.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(GeoUtils.parseLatLng(location));
        mView.showAddress(address);
        mView.updateMap(startPoint, mapStatusUpdate);
    }

    /**
     * Clears the map first. For a non-empty list it then redraws the start marker, if a start
     * location is known, and adds one marker per item. A null or empty list leaves the map cleared
     * with no markers at all.
     */
    public void showTaskMarkers(List<TaskNotCludedBean> items) {
        LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
        mView.clearMap();

        if (items != null && items.size() > 0) {
            // Only this start marker moves the camera; the task markers pass a null status update.
            if (location != null){
                inflater = LayoutInflater.from(AppUtils.getContext());
                Bitmap markerStart = BitmapUtils.toBitmap(inflater.inflate(R.layout.location_marker_start, null, false));
                MarkerOptions startPoint = new MarkerOptions()
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .anchor(0.5f, 0.5f)
                        .position(GeoUtils.parseLatLng(location))
                        .icon(BitmapDescriptorFactory.fromBitmap(markerStart))
                        .title(String.valueOf(-1))
                        .perspective(true);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(GeoUtils.parseLatLng(location));
                mView.updateMap(startPoint, mapStatusUpdate);
            }

            for (int i = 0; i < items.size(); i++) {
                // Inside this loop the name location refers to the label TextView, not to the
                // field.
                View markerPlan = inflater.inflate(R.layout.location_marker_plan, null, false);
                TextView location = (TextView) markerPlan.findViewById(R.id.tv_location);
                // Labels count from 1 while titles keep the zero-based index. For example, the
                // third item shows "3" and has title "2", so a title equals the item's position in
                // items.
                location.setText(i+1+"");
                Bitmap btp = BitmapUtils.toBitmap(markerPlan);
                // Each item's gps string is parsed by GeoUtils.parseLatLng, the same parser used
                // for the start location.
                MarkerOptions point = new MarkerOptions()
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .anchor(0.5f, 0.5f)
                        .position(GeoUtils.parseLatLng(items.get(i).getGps()))
                        .icon(BitmapDescriptorFactory.fromBitmap(btp))
                        .title(String.valueOf(i))
                        .perspective(true);
                if (!btp.isRecycled()) {
                    btp.recycle();
                }
                mView.updateMap(point, null);
            }
        }
    }

    /**
     * Sends the checked items, in list order, as the day's plan through confirmAction.
     */
    public void submitPlan(List<TaskNotCludedBean> checkedItems) {
        SubmitPlanRequest request = new SubmitPlanRequest();
        request.setDevice(device);
        UserBean user = new UserBean();
        SubmitPlanBean gBean = new SubmitPlanBean();
        gBean.setUId(taskUid);
        // The plan date is the day that a load method last saved under "dataup"; the view's
        // current address is used only when nothing is stored there.
        gBean.setPlanDate(PreferenceUtils.getString(AppUtils.getContext(), "dataup", mView.getAddress()));
        PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");

        List<ItemsBean> itemlist = new ArrayList<ItemsBean>();
        // With nothing checked, no request is sent. The tasks are reloaded only when
        // StringUtils.isEmpty reports the stored "dataupnew" value as not empty.
        if (checkedItems.size() == 0) {
            if (!StringUtils.isEmpty(PreferenceUtils.getString(AppUtils.getContext(), "dataupnew", "null"))) {
                loadTasks();
            }
            return;
        }
        // Order numbers start at 1 and follow the list order: checked items A and B become orders
        // 1 and 2, each carrying its sub-task id as the task id.
        for (int i = 0; i < checkedItems.size(); i++) {
            ItemsBean itemsBean = new ItemsBean();
            itemsBean.setOrderNo(i + 1);
            itemsBean.setTaskId(checkedItems.get(i).getSubTaskId());
            itemlist.add(itemsBean);
        }
        gBean.setItems(itemlist);
        user.setId(taskUid);
        request.setReqobj(gBean);
        request.setUser(user);
        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(request));
        addDisposable(api.confirmAction(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber(mView) {
                    @Override
                    public void onNext(Object status) {
                        handleStatus((RetStatus) status);
                    }

                    // On success the dialog is hidden, and the tasks reload if "dataupnew" holds a
                    // value. The key is then reset to the string "null", so the reload check must
                    // come before that reset.
                    public void handleStatus(RetStatus status) {
                        mView.hideWaitDialog();
                        if (!StringUtils.isEmpty(PreferenceUtils.getString(AppUtils.getContext(), "dataupnew", "null"))) {
                            loadTasks();
                        }
                        PreferenceUtils.putString2( AppUtils.getContext(), "dataupnew", "null");
                    }
                }));
    }

    /**
     * Because the flag is static, the value set here is seen by every presenter instance, not only
     * this one.
     */
    public void setLocationSelected(boolean useCustomRange){
        TaskPlanPresenter.useCustomRange = useCustomRange;
    }

    /**
     * Stores the new range and reloads through the area query at once. The range is sent only when
     * useCustomRange is set or mIsDiff is false.
     */
    public void setGps(String range){
        this.range = range;
        loadRecommendTasks();
    }
}
