/*
 * Drives the planning screen for tasks not yet in a day's plan. loadAlreadyPlan sends the user,
 * device, GPS position and range to the repository and merges assigned and recommended tasks into
 * taskList for display. navigateToTask opens an installed map app at a task's coordinates.
 * submitTask and submitAll send chosen sub-task ids back to be recorded. taskList is the state
 * shared by loading and submitAll, so submitAll only covers what the last successful load
 * returned, and a successful submission calls loadAlreadyPlan again.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.content.Intent;
import android.net.Uri;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.LngLat;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.request.AlreadyDayBean;
import com.telnetro.sfa.bean.request.AlreadyPlanRequest;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.SubmitBean;
import com.telnetro.sfa.bean.request.SubmitTaskBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.NotInCludedResponse;
import com.telnetro.sfa.bean.response.TaskNotCludedBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.contract3.TaskListContract;
import com.telnetro.sfa.utils.GeoUtils;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class PlanTaskPresenter extends BasePresenter<TaskListContract.View2>
        implements TaskListContract.Presenter {
    DataSourceProxy repository;
    /**
     * These preference values are read once, when the presenter is constructed; later changes to
     * the stored GPS, range or token are not seen by this instance.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    String gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(),"token","null");
    String range = PreferenceUtils.getString(AppUtils.getContext(),"range","null");
    List<TaskNotCludedBean> taskList = new ArrayList<>();
    /**
     * Takes the first stored device entry, so at least one must be saved before this presenter is
     * created.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);

    @Inject
    public PlanTaskPresenter(DataSourceProxy repository) {
        this.repository = repository;
    }

    @Override
    public void loadAlreadyPlan(int state) {
        AlreadyPlanRequest alreadyPlanRequest = new AlreadyPlanRequest();
        alreadyPlanRequest.setDevice(device);
        UserBean user = new UserBean();
        user.setId(taskUid);
        AlreadyDayBean reqobj = new AlreadyDayBean();
        // The view's title is sent as the day to query.
        reqobj.setDay(view.getTitle());
        reqobj.setUId(taskUid);
        reqobj.setUserGPS(gps);
        view.showWaitDialog(ResourceUtils.getString2(R.string.dataloading));
        //设置范围坐标
        if (MyApplication.mIsDiff) {
            reqobj.setRange(gps);
        }else {
            reqobj.setRange(range);
        }
        alreadyPlanRequest.setReqobj(reqobj);
        alreadyPlanRequest.setUser(user);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = JsonRequestBody.toRequestBody(alreadyPlanRequest);
        // The whole request object is serialized as JSON into one part named "input";
        // submitTaskIds builds its request the same way.
        map.put("input", requestBody);


        // Failures are left to BaseErrorSubscriber, which is given the no-data message for this
        // request.
        addSubscription(repository.queryNotIncludedByStore(token,map)
                .compose(RxTransformers.<NotInCludedResponse>applySchedulers())
                .compose(RxTransformers.<NotInCludedResponse>unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber<NotInCludedResponse>(view,
                        ResourceUtils.getString2(R.string.empty_no_data)) {
                    @Override
                    public void onNext(NotInCludedResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(NotInCludedResponse response) {

                        // The view may have been detached by the time the response arrives, so in
                        // that case nothing is updated.
                        if (view != null) {
                            view.hideWaitDialog();
                            List<TaskNotCludedBean> recommendList = new ArrayList<>();
                            List<TaskNotCludedBean> task = response.getTask();
                            // Assigned tasks are tagged type "1" and placed first, then
                            // recommended ones are tagged "0". For example, 2 tasks and 3
                            // recommendations give a 5-item list with positions 0 to 1 as "1" and
                            // 2 to 4 as "0". The beans from the response are tagged in place; the
                            // new bean created before each assignment is replaced at once.
                            if (task!=null&&response.getTask().size()>0){
                                for (int i = 0; i < response.getTask().size(); i++) {
                                    TaskNotCludedBean bean = new TaskNotCludedBean();
                                    bean = response.getTask().get(i);
                                    bean.setTaskType("1");
                                    recommendList.add(bean);
                                }
                            }

                            if (response.getRecommend() != null && response.getRecommend().size() > 0) {
                                for (int i = 0; i < response.getRecommend().size(); i++) {
                                    TaskNotCludedBean bean = new TaskNotCludedBean();
                                    bean = response.getRecommend().get(i);
                                    bean.setTaskType("0");
                                    recommendList.add(bean);
                                }

                            }

                            taskList.clear();
                            // taskList is replaced rather than refilled, so submitAll works on
                            // exactly this merged list.
                            taskList = recommendList;
                            // An empty merge puts the view in its error state, and showTasks is
                            // still called, with the empty list.
                            if (recommendList.size()==0) {
                                view.stateError();
                            }else {
                                view.showLoading();
                            }
                            view.showTasks(taskList);
                        }
                    }
                }));
    }



    @Override
    public void navigateToTask(TaskNotCludedBean data) {
       // Tries two map apps in a fixed order by checking for their app data directories; if
       // neither is found, only a toast is shown.
       if (FileUtils.isAppDataDirExists("com.baidu.BaiduMap")) {
        try {
            //应用内部跳转到百度地图
            Intent intent = null;
            String address = data.getReallyAddress();
            String gps = data.getGps();

            // The task's GPS is a space-separated pair, and its first and second parts are joined
            // with a comma into the location parameter. The address is URI-encoded so spaces or
            // symbols stay inside the query. Any failure, such as a missing part, ends in the same
            // error toast.
            intent = Intent.getIntent("intent://map/marker?location="+gps.split(" ")[0] + "," + gps.split(" ")[1] + "&title=任务的位置&content="
                    +Uri.encode(address)+"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            view.openIntent(intent);

        } catch (Exception e) {
            e.printStackTrace();
            view.showToast(ResourceUtils.getString2(R.string.activity221));
        }
    } else if (FileUtils.isAppDataDirExists("com.autonavi.minimap")) {
        try {
            String address = data.getReallyAddress();
            String gps = data.getGps();
            // For the second app the pair is passed to GeoUtils.convertCoordinate second part
            // first, and the converted latitude and longitude fill the lat and lon parameters.
            LngLat bdLajLon=  GeoUtils.convertCoordinate(Double.parseDouble(gps.split(" ")[1]),Double.parseDouble(gps.split(" ")[0]));

            Intent intent = Intent
                    .getIntent("androidamap://viewMap?sourceApplication=厦门通" +
                            "&poiname="+Uri.encode(address)+"&lat="+String.valueOf(bdLajLon.getLantitude())+"&lon="+String.valueOf(bdLajLon.getLongitude())+"&dev=0");
            view.openIntent(intent);

        } catch (Exception e) {
            e.printStackTrace();
            view.showToast(ResourceUtils.getString2(R.string.activity221));
        }
    } else {
            view.showToast(ResourceUtils.getString2(R.string.activity220));
        }
    }

    @Override
    public void submitTask(TaskNotCludedBean data, int state) {
        // state is passed on as given; submitAll passes -1 instead.
        submitTaskIds(data.getSubTaskId(),state);
    }

    @Override
    public void submitAll() {
        // Builds a comma-joined id list: ids "11", "12" and "13" give "11,12,13". Starting from
        // null lets the first id go in without a leading comma.
        String subTasks = null;
        for (int i = 0; i < taskList.size(); i++) {
            if (StringUtils.isEmpty(subTasks)) {
                subTasks = taskList.get(i).getSubTaskId();
            }else {
                subTasks += ","+taskList.get(i).getSubTaskId();
            }
        }
        // With an empty taskList, subTasks stays null and submitTaskIds stops at its empty check.
        submitTaskIds(subTasks,-1);
    }

    private void submitTaskIds(String subIds,int state){
        SubmitTaskBean submitTaskBean = new SubmitTaskBean();
        submitTaskBean.setDevice(device);
        UserBean user = new UserBean();
        user.setId(taskUid);
        submitTaskBean.setUser(user);
        SubmitBean submitBean = new SubmitBean();
        // The plan date comes from the view's date, not from the title used when loading.
        submitBean.setPlanDate(view.getDate());
        submitBean.setTaskIds(subIds);
        submitBean.setUserGPS(gps);
        submitBean.setRange(range);
        submitBean.setType("2");
        // The empty check comes after the request is built, so an empty id string costs only a
        // toast and no network call.
        if (StringUtils.isEmpty(subIds)) {
            view.showToast(ResourceUtils.getString2(R.string.no_data));
            return;
        }
        submitBean.setUId(taskUid);
        submitTaskBean.setReqobj(submitBean);

        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = JsonRequestBody.toRequestBody(submitTaskBean);
        map.put("input",requestBody);
        addSubscription(repository.modifyRecord(token,map)
                .compose(RxTransformers.<RetStatus>applySchedulers())
                .compose(RxTransformers.<RetStatus>unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber<RetStatus>(view) {
                    @Override
                    public void onNext(RetStatus response) {
                        handleStatus(response);
                    }

                    public void handleStatus(RetStatus response) {
                        // A return code of "0" counts as success: the server message is shown, the
                        // plan is reloaded, and the view is refreshed and set to empty. Any other
                        // code only shows the message.
                        if ("0".equals(response.getRetCode())) {
                            view.showToast(response.getErrMsg());
                            loadAlreadyPlan(1);
                            view.refresh();
                            view.showEmpty();
                        }else {
                            view.showToast(response.getErrMsg());
                        }
                    }
                }));
    }

}
