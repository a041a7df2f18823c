/*
 * Drives a task's route screen: saving the device's last location to preferences, launching an
 * installed external map app at the task's coordinates, loading the task's web page, and on a task
 * click either sending the stored location to the server for validation or opening the
 * questionnaire. Task uid, GPS and token are read from preferences once, when the presenter is
 * created, together with the first stored device entry. Later preference writes do not change
 * these fields, which is why validateGps reads the GPS value again. Results and errors reach the
 * user through the view, mostly as toasts.
 */
package com.telnetro.sfa.mvp.presenter2;

import android.content.Intent;
import android.net.Uri;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.GpsValia;
import com.telnetro.sfa.bean.request.GpsValiableBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.MapNavigationContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.HashMap;
import java.util.Map;

public class RoutePresenterImpl extends BasePresenter<MapNavigationContract.View2> implements MapNavigationContract.Presenter {

    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    String gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    /**
     * Takes the first entry of the stored device list, so at least one device must have been saved
     * before the presenter is built.
     */
    DeviceBean device = (DeviceBean)PreferenceUtils.getList("device",DeviceBean.class).get(0);
    private DataSourceProxy repository;

    public RoutePresenterImpl(DataSourceProxy repository) {
        this.repository = repository;
    }

    @Override
    public void saveGps(String gps, String myLocationDesc) {
        // Empty values are skipped, leaving the previously stored location or description in
        // place.
        if (!StringUtils.isEmpty(gps)) {
            PreferenceUtils.putString2(AppUtils.getContext(), "gps", gps);
        }
        if (!StringUtils.isEmpty(myLocationDesc)) {
            PreferenceUtils.putString2(AppUtils.getContext(), "myLocationDesc", myLocationDesc);
        }
    }

    @Override
    public void navigateToMap(TaskDetailsBean taskDetailsBean) {

        String taskGps = taskDetailsBean.getGps();
        String address_really = taskDetailsBean.getReallyAddress();
        // The GPS string must hold two parts separated by a single space, the first used as
        // latitude and the second as longitude: "24.48 118.09" gives "24.48" and "118.09"; without
        // the space, indexing [1] throws before any try block is entered.
        String gps_latitude = taskGps.split(" ")[0];
        String gps_longitude = taskGps.split(" ")[1];

        //检查百度地图APP是否安装
        if (FileUtils.isAppDataDirExists("com.baidu.BaiduMap")) {
            try {
                // Puts the coordinates and the URI-encoded address into the first map app's intent
                // URI; a URI parse failure is caught below and reported with a generic toast.
                Intent intent = Intent.getIntent("intent://map/marker?location=" + gps_latitude + "," + gps_longitude +
                        "&title=任务的位置&content=" + Uri.encode(address_really) + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                view.gotoMap(intent);
            } catch (Exception e) {
                e.printStackTrace();
                view.showToast(ResourceUtils.getString2(R.string.activity221));
            }
        } else {
            //检查高德地图APP是否安装
            if (FileUtils.isAppDataDirExists("com.autonavi.minimap")) {
                try {
                    // Same coordinates and encoded address in the second app's URI format; this
                    // app is only tried when the first one is not installed.
                    Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=" + "厦门通" + "&poiname=" +
                            Uri.encode(address_really) + "&lat=" + gps_latitude + "&lon=" + gps_longitude + "&dev=0");
                    view.gotoMap(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showToast(ResourceUtils.getString2(R.string.activity221));
                }
            } else {
                // Neither app is installed, so nothing is launched and a different message is
                // shown.
                view.showToast(ResourceUtils.getString2(R.string.activity220));
            }
        }
    }

    @Override
    public void openTaskWeb(TaskDetailsBean taskDetailsBean, String lang) {
        // Uses the task uid read at construction, not a fresh preference value, together with the
        // caller's language code.
        String url = "http://mobile.tasksite.example/taski18n/#/?taskid=" + taskDetailsBean.getTaskId() + "&subTaskid=" +
                taskDetailsBean.getSubTaskId() + "&uid=" + taskUid + "&lg=" + lang;
        LenzLogger.debug(url);
        view.load(url);
    }

    @Override
    public void handleTaskClick(TaskDetailsBean taskDetailsBean) {
        // Validation applies only to task type "0" whose survey status is "0" or "2"; every other
        // task, including one with an empty type, opens the questionnaire directly.
        if (!StringUtils.isEmpty(taskDetailsBean.getTaskType()) && "0".equals(taskDetailsBean.getTaskType()) && ("0".equals(taskDetailsBean.getGeneralSurveyStatus()) || "2".equals(taskDetailsBean.getGeneralSurveyStatus()))) {
            validateGps(taskDetailsBean);
        } else {
            openQuestion();
        }
    }

    @Override
    public void forwardTask(TaskDetailsBean taskDetailsBean) {
        // Only stores the task details in the repository; nothing is shown on the view.
        repository.saveTaskDetails(taskDetailsBean);
    }

    /**
     * Sends the subtask and the currently stored GPS string to the server, in the device +
     * reqobj envelope, as a JSON part named "input". The server's message is shown as a toast
     * whatever its content.
     */
    private void validateGps(TaskDetailsBean taskDetailsBean) {
        GpsValiableBean data = new GpsValiableBean();
        data.setDevice(device);
        UserBean user = new UserBean();
        user.setId(taskUid);
        GpsValia reqobj = new GpsValia();
        reqobj.setSubTaskId(taskDetailsBean.getSubTaskId());
        // Reads the preference again instead of the field, so a location saved by saveGps after
        // construction is the one sent; if none was ever stored, the default text "null" is sent.
        reqobj.setRange(PreferenceUtils.getString(AppUtils.getContext(), "gps", "null"));
        reqobj.setuId(taskUid);
        reqobj.setTaskId(taskDetailsBean.getTaskId());
        data.setReqobj(reqobj);

        final Map<String, okhttp3.RequestBody> maps = new HashMap<>();
        maps.put("input", JsonRequestBody.toRequestBody(data));

        // Responses are unwrapped to RetStatus before reaching onNext, and failures are left to
        // BaseErrorSubscriber, which is given the view.
        addDisposable(repository.uploadMedia(token, maps)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.<RetStatus>unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber<RetStatus>(view) {
                    @Override
                    public void onNext(RetStatus ret) {
                        showResult(ret);
                    }

                    // Closes the view's wait dialog before the toast; the qualified this reaches
                    // the presenter's view from inside the anonymous subscriber.
                    public void showResult(RetStatus ret) {
                        RoutePresenterImpl.this.view.hideWaitDialog();
                        RoutePresenterImpl.this.view.showToast(ret.getErrMsg());
                    }
                }));
    }

    /**
     * Unlike the validation path, opening the questionnaire involves no network call.
     */
    private void openQuestion() {
        view.gotoQuestion();
    }

}
