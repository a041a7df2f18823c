/*
 * Drives a map screen of tasks. It loads tasks from the server, tags each one with a type, draws
 * one marker per task, and submits include or exclude changes. loadNotIncludedTasks fills allTasks
 * and recommendTasks from the response and passes allTasks to the view. showTaskMarkers titles
 * each marker with its list index, and onMarkerClick reads that index back into allTasks.
 * includeTask, excludeTask and submitRecommendedTasks all go through submitTasks, which reloads
 * the list on success. User id, token, GPS, range, company and device are read from preferences
 * once, and the static rangeOverridden flag decides which value is sent as the range.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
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
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.NotInClude;
import com.telnetro.sfa.bean.request.NotIncludeRequest;
import com.telnetro.sfa.bean.request.SubmitBean;
import com.telnetro.sfa.bean.request.SubmitTaskBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.NotInCludedResponse;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.contract3.MapContract;
import com.telnetro.sfa.utils.GeoUtils;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class NotIncludedPresenterImpl extends BasePresenter<MapContract.View2> implements MapContract.Presenter {

    /**
     * Once loadWithRange is called, later loads and submits send the stored range instead of
     * choosing by MyApplication.mIsDiff. The constructor resets it for each new instance.
     */
    public static boolean rangeOverridden = false;

    /**
     * Data source for both calls this presenter makes: queryNotIncludedByTask for loading and
     * modifyRecord for submitting.
     */
    DataSourceProxy apiService;


    /**
     * Recommended tasks from the latest response that carried a recommend list;
     * submitRecommendedTasks reads their sub-task ids from here.
     */
    List<TaskNotCludedBean> recommendTasks = new ArrayList<>();

    /**
     * These are read once from preferences in the constructor, and each falls back to the literal
     * string "null" when its key is missing. taskUid is sent both as the user id and as the
     * request's UId.
     */
    String taskUid;
    String gps;
    /**
     * loadWithRange replaces this value, and after that it is sent as the range on every later
     * load and submit.
     */
    String range;
    String token;

    String companyName;
    DeviceBean device;

    /**
     * Holds every task of the latest load in the order not-included, recommended, today. A
     * marker's title is an index into this list.
     */
    List<TaskNotCludedBean> allTasks = new ArrayList<>();


    public NotIncludedPresenterImpl(DataSourceProxy apiService) {
        this.apiService = apiService;
        rangeOverridden = false;
        taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
        gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
        range = PreferenceUtils.getString(AppUtils.getContext(), "range", "null");
        token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");

        companyName = PreferenceUtils.getString(AppUtils.getContext(), "companyName", "null");
        // Uses the first entry of the stored device list, so that list must hold at least one
        // DeviceBean when the presenter is built.
        device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);
    }

    @Override
    public void loadNotIncludedTasks(int mPageNum) {

        NotIncludeRequest notIncludeRequest = new NotIncludeRequest();
        notIncludeRequest.setDevice(device);
        UserBean userBean = new UserBean();
        userBean.setId(taskUid);
        // The view zooms out as soon as a load starts, before any response arrives.
        mView.zoomOut();
        notIncludeRequest.setUser(userBean);

        NotInClude notInClude = new NotInClude();
        // The request always asks for page "1" with up to 50 entries, and the day filter is the
        // view's current keyword.
        notInClude.setPageNum("1");
        notInClude.setDay(mView.getKeyword());
        notInClude.setPageSize("50");
        // After loadWithRange, the stored range is used. Otherwise mIsDiff selects the GPS string,
        // and when it is false the preference range is used. For example, with rangeOverridden
        // false and mIsDiff true, the GPS value is sent as the range.
        if (rangeOverridden) {
            notInClude.setRange(range);
        } else {
            if (MyApplication.mIsDiff) {
                notInClude.setRange(gps);
            } else {
                notInClude.setRange(range);
            }
        }

        notInClude.setUId(taskUid);
        notInClude.setCompany(companyName);
        notInClude.setUserGPS(gps);

        notIncludeRequest.setReqobj(notInClude);

        // The whole request is serialized into one body under the key "input".
        Map map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(notIncludeRequest));
        // Schedulers are applied first and the response wrapper is removed next, so onNext
        // receives the payload, cast here to NotInCludedResponse. Errors go to BaseErrorSubscriber
        // along with the empty-data message.
        Disposable disposable = (Disposable) apiService.queryNotIncludedByTask(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(mView, ResourceUtils.getString2(R.string.empty_no_data)) {
                    @Override
                    public void onNext(Object o) {
                        NotInCludedResponse response = (NotInCludedResponse) o;
                        handleNotIncludedResponse(response);
                    }

                    // Rebuilds allTasks and tags each response bean in place: "1" for getTask
                    // entries, "0" for getRecommend entries and "2" for getToday entries. With 2
                    // tasks, 1 recommendation and 3 today entries, indexes 0 to 1 get "1", index 2
                    // gets "0", and indexes 3 to 5 get "2". Nothing happens if the view is already
                    // gone.
                    public void handleNotIncludedResponse(NotInCludedResponse response) {
                        if (mView != null) {
                            if (allTasks != null)
                                allTasks.clear();
                            //未被包含
                            List<TaskNotCludedBean> task = response.getTask();
                            if (task != null && response.getTask().size() > 0) {
                                for (int i = 0; i < response.getTask().size(); i++) {
                                    TaskNotCludedBean bean = new TaskNotCludedBean();
                                    bean = response.getTask().get(i);
                                    bean.setType("1");
                                    allTasks.add(bean);
                                }
                            }
                            //推荐
                            if (response.getRecommend() != null) {
                                recommendTasks.clear();
                                if (response.getRecommend().size() > 0) {
                                    for (int i = 0; i < response.getRecommend().size(); i++) {
                                        TaskNotCludedBean bean = new TaskNotCludedBean();
                                        bean = response.getRecommend().get(i);
                                        bean.setType("0");
                                        allTasks.add(bean);
                                        recommendTasks.add(bean);
                                    }
                                }
                            }
                            //已被包含
                            if (response.getToday() != null && response.getToday().size() > 0) {
                                for (int i = 0; i < response.getToday().size(); i++) {
                                    TaskNotCludedBean bean = new TaskNotCludedBean();
                                    bean = response.getToday().get(i);
                                    bean.setType("2");
                                    allTasks.add(bean);
                                }
                            }

                            // The view receives the presenter's own list object, which the next
                            // load clears and refills.
                            if (allTasks != null) {
                                mView.addTasks(allTasks);
                            } else {
                                mView.hideDetail();
                            }
                        }


                    }
                });
        addDisposable(disposable);

    }


    @Override
    public void showTaskMarkers(List<TaskNotCludedBean> taskList) {
        LayoutInflater inflater = LayoutInflater.from(AppUtils.getContext());
        Bitmap bd9;
        MarkerOptions markerOptions;
        if (taskList != null && taskList.size() > 0) {

            //构建MarkerOption，用于在地图上添加Marker

            for (int i = 0; i < taskList.size(); i++) {
                if ("1".equals(taskList.get(i).getType())) {

                    View marker_for_location = inflater.inflate(R.layout.location_marker, null,
                            false);
                    // Each inflated view is rendered to a bitmap that becomes the marker icon, and
                    // the 0.5 anchors centre the icon on the parsed GPS point.
                    bd9 = BitmapUtils.viewToBitmap(marker_for_location);
                    // The title is the entry's index as text, which onMarkerClick parses back. A
                    // click resolves to the right task only when taskList has the same order as
                    // allTasks.
                    markerOptions = new MarkerOptions()
                            .animateType(MarkerOptions.MarkerAnimateType.grow).anchor(0.5f, 0.5f)
                            .position(GeoUtils.parseLatLng(taskList.get(i).getGps()))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(bd9)).title(String.valueOf(i)).perspective(true);;

                } else if ("2".equals(taskList.get(i).getType())) {

                    View marker_for_location = inflater.inflate(R.layout
                            .location_marker_include, null, false);
                    bd9 = BitmapUtils.viewToBitmap(marker_for_location);
                    markerOptions = new MarkerOptions()
                            .animateType(MarkerOptions.MarkerAnimateType.grow).anchor(0.5f, 0.5f)
                            .position(GeoUtils.parseLatLng(taskList.get(i).getGps()))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(bd9)).title(String.valueOf(i)).perspective(true);;

                } else {

                    View marker_for_location = inflater.inflate(R.layout
                            .location_marker_other, null, false);
                    bd9 = BitmapUtils.viewToBitmap(marker_for_location);
                    markerOptions = new MarkerOptions()
                            .animateType(MarkerOptions.MarkerAnimateType.grow).anchor(0.5f, 0.5f)
                            .position(GeoUtils.parseLatLng(taskList.get(i).getGps()))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(bd9)).title(String.valueOf(i)).perspective(true);;

                }
                if (!bd9.isRecycled()) {
                    bd9.recycle();
                }

                // Each marker goes to the view as its own overlay.
                mView.addOverlay(markerOptions);
            }
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {
        // The marker title must be a valid index into allTasks. Tasks tagged "0" or "1" go to the
        // view's addTask, and any other tag, such as "2", goes to removeTask.
        if ("0".equals(allTasks.get(Integer.parseInt(marker.getTitle())).getType()) || "1".equals(allTasks.get(Integer.parseInt(marker.getTitle())).getType())) {
            mView.addTask(allTasks.get(Integer.parseInt(marker.getTitle())));
        } else {
            mView.removeTask(allTasks.get(Integer.parseInt(marker.getTitle())));
        }

    }

    @Override
    public void includeTask(TaskNotCludedBean bean) {
        submitTasks(bean.getSubTaskId(), 2);
    }

    @Override
    public void excludeTask(TaskNotCludedBean bean) {
        submitTasks(bean.getSubTaskId(), 1);
    }

    @Override
    public void submitRecommendedTasks() {
        String tasks = null;
        for (int i = 0; i < recommendTasks.size(); i++) {
            if ("0".equals(recommendTasks.get(i).getType())) {
                if (StringUtils.isEmpty(tasks)) {
                    tasks = recommendTasks.get(i).getSubTaskId();
                } else {
                    tasks = recommendTasks.get(i).getSubTaskId() + "," + tasks;
                }
            }

        }
        submitTasks(tasks, 1);
    }

    @Override
    public void loadWithRange(int newRange, String rangeStr) {
        range = rangeStr;
        rangeOverridden = true;
        loadNotIncludedTasks(newRange);
    }


    /**
     * Posts one modifyRecord request for a comma-separated id list. type is sent as its decimal
     * string and decides what the view does after a success.
     */
    private void submitTasks(String tasks, final int type) {

        SubmitTaskBean request = new SubmitTaskBean();
        request.setDevice(device);
        UserBean userBean = new UserBean();
        userBean.setId(taskUid);
        request.setUser(userBean);

        SubmitBean submitBean = new SubmitBean();
        // The plan date is taken from the view's getCity value.
        submitBean.setPlanDate(mView.getCity());
        submitBean.setTaskIds(tasks);
        submitBean.setUserGPS(gps);

        // This check runs after the beans are built but before any request, so a null or empty id
        // list only shows the no-data toast.
        if (StringUtils.isEmpty(tasks)) {
            mView.showToast(ResourceUtils.getString2(R.string.no_data));
            return;
        }

        // Uses the same range choice as loadNotIncludedTasks, so loads and submits send the same
        // range.
        if (rangeOverridden) {
            submitBean.setRange(range);
        } else {
            if (MyApplication.mIsDiff) {
                submitBean.setRange(gps);
            } else {
                submitBean.setRange(range);
            }
        }

        submitBean.setType(type + "");
        submitBean.setUId(taskUid);

        request.setReqobj(submitBean);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(request));

        Disposable disposable = (Disposable) apiService.modifyRecord(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber(mView) {
                    @Override
                    public void onNext(Object o) {
                        RetStatus retStatus = (RetStatus) o;
                        handleSubmitResult(retStatus);
                    }

                    public void handleSubmitResult(RetStatus retStatus) {

                        // Only retCode "0" counts as success, and any other code shows the
                        // server's errMsg and leaves the map unchanged.
                        if ("0".equals(retStatus.getRetCode())) {
                            mView.zoomIn();
                            mView.search();

                            // Type 1 clears the view and type 2 shows the detail. In both cases
                            // the list is then reloaded from page 1 and the view relocates.
                            if (1 == type) {
                                mView.clear();
                            } else if (-1 != type) {
                                mView.showDetail();
                            }
                            loadNotIncludedTasks(1);
                            mView.locate();
                        } else {
                            mView.showToast(retStatus.getErrMsg());
                        }
                    }
                });
        addDisposable(disposable);
    }
}
