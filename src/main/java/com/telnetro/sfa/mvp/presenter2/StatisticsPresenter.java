/*
 * Fetches the plan statistics for the current task uid and turns them into calendar days.
 * loadStatistics sends the uid both as the request object and as the user id, with the stored
 * device and token, through getStatistics. The reply's entries are converted to CalendarDay values
 * and passed to the view before its wait dialog is hidden.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.StatisticsRequest;
import com.telnetro.sfa.bean.request.UidBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.StatisticsResponse;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.CalendarContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class StatisticsPresenter extends BasePresenter<CalendarContract.View2> implements CalendarContract.Presenter{
    DataSourceProxy api;
    /**
     * Read once from preferences when the presenter is built; when a key is absent, the string
     * "null" is the fallback.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    String gps = PreferenceUtils.getString(AppUtils.getContext(), "gps", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);

    @Inject
    public StatisticsPresenter(DataSourceProxy api) {
        this.api = api;
    }

    /**
     * 查询日历统计
     */
    public void loadStatistics() {
        StatisticsRequest request = new StatisticsRequest();
        request.setDevice(device);
        UidBean uidBean = new UidBean();
        uidBean.setUId(taskUid);
        request.setReqobj(uidBean);
        UserBean user = new UserBean();
        user.setId(taskUid);
        request.setUser(user);
        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(request));

        addDisposable(api.getStatistics(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(mView) {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((StatisticsResponse) response);
                    }

                    public void handleResponse(StatisticsResponse object) {
                        // Each entry's planDate is parsed with LocalDate.parse, which expects the
                        // ISO year-month-day form and throws on other text. One day is added per
                        // entry, so repeated dates give repeated days.
                        List<CalendarDay> days = new ArrayList<CalendarDay>();
                        for (int i = 0; i < object.getList().size(); i++) {
                            LocalDate localDate = LocalDate.parse(object.getList().get(i).getPlanDate());
                            days.add(CalendarDay.from(localDate));
                        }
                        // An empty reply list yields an empty day list, which is still passed on,
                        // and the dialog is still closed.
                        mView.setDays(days);
                        mView.hideWaitDialog();
                    }
                }));
    }
}
