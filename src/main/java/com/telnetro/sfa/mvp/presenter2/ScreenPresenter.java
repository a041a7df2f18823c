/*
 * Loads the filter options for the screen view and toggles their selection. loadScreenData sends
 * the stored company name, task uid and location description, with the device, through getScreen,
 * and hands the unwrapped ScreenResponse to the view's setData. markAllSelected and
 * markAllUnselected then flip the type flag on every entry of a response in place and ask the view
 * to redraw. They therefore act on whatever response object the view passes back.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.ScreenBean;
import com.telnetro.sfa.bean.request.ScreenRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.ScreenResponse;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.ScreenContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ScreenPresenter extends BasePresenter<ScreenContract.View2> implements ScreenContract.Presenter{
    DataSourceProxy api;
    /**
     * These values are read from preferences once, when the presenter is built; picking up later
     * changes needs a new presenter.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);
    String locationDesc = PreferenceUtils.getString(AppUtils.getContext(), "myLocationDesc", "null");
    String companyName = PreferenceUtils.getString(AppUtils.getContext(), "companyName", "null");

    @Inject
    public ScreenPresenter(DataSourceProxy api) {
        this.api = api;
    }
    /**
     * 查询筛选条件
     */
    public void loadScreenData() {
        ScreenRequest request = new ScreenRequest();
        request.setDevice(device);
        UserBean userBean = new UserBean();
        userBean.setId(taskUid);

        // The task uid goes both into the user block and into the filter's uId.
        ScreenBean screenBean = new ScreenBean();
        screenBean.setCompany(companyName);
        screenBean.setuId(taskUid);
        request.setUser(userBean);
        screenBean.setProvince(locationDesc);
        request.setReqobj(screenBean);

        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(request));

        addDisposable(api.getScreen(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(mView, ResourceUtils.getString2(R.string.empty_no_data)) {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((ScreenResponse) response);
                    }

                    public void handleResponse(ScreenResponse screenResponse) {
                        // The view may have gone by the time the reply arrives; in that case the
                        // data is dropped.
                        if (mView == null) {
                            return;
                        }
                        mView.setData(screenResponse);
                    }
                }));
    }

    /**
     * Sets type to true on every entry. With a null list nothing changes and the view is not
     * notified; an empty list still triggers the notify.
     */
    public void markAllSelected(ScreenResponse screenResponse) {
        if (screenResponse.getList() != null) {
            for (int i = 0; i < screenResponse.getList().size(); i++) {
                screenResponse.getList().get(i).setType(true);
            }
            mView.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of markAllSelected that clears the flag instead; the same null-list rule applies.
     */
    public void markAllUnselected(ScreenResponse screenResponse) {
        if (screenResponse.getList() != null) {
            for (int i = 0; i < screenResponse.getList().size(); i++) {
                screenResponse.getList().get(i).setType(false);
            }
            mView.notifyDataSetChanged();
        }
    }
}
