/*
 * Fetches one PurchaseSurfaceBean for a given response id and hands it to the view. The request
 * carries the first stored device entry and the stored user id, is serialized to JSON under the
 * "input" key, and is sent with the stored token through getPurchaseSurface; the result passes
 * through applySchedulers and unwrapMyResponse before it reaches the subscriber.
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
import com.telnetro.sfa.bean.request.PurchaseSufaceRequest;
import com.telnetro.sfa.bean.request.ResponseidBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.PurchaseSurfaceBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.PurchaseContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class PurchaseSurfacePresenter extends BasePresenter<PurchaseContract.View2> implements PurchaseContract.Presenter {

    private DataSourceProxy apiService;
    /**
     * Preference values are read once at construction, and an empty stored device list makes
     * get(0) throw, so the presenter cannot be built.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");

    public PurchaseSurfacePresenter(DataSourceProxy apiService) {
        this.apiService = apiService;
    }


    public void loadPurchaseSurface(String responseId) {
        final PurchaseSufaceRequest s = new PurchaseSufaceRequest();
        s.setDevice(device);
        UserBean u = new UserBean();
        u.setId(taskUid);
        s.setUser(u);
        // Only the response id goes into reqobj; the device and user fields follow the same
        // envelope layout as the other presenters in this package.
        ResponseidBean resquest=new ResponseidBean();
        resquest.setResponseId(responseId);
        s.setReqobj(resquest);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = JsonRequestBody.toRequestBody(s);
        map.put("input", requestBody);
        addDisposable(apiService.getPurchaseSurface(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse()).subscribeWith(new BaseErrorSubscriber(view,ResourceUtils.getString2(R.string.empty_no_data)) {

                    @Override
                    public void onNext(Object o) {
                        handleSurfaceResult((PurchaseSurfaceBean)o);
                    }

                    public void handleSurfaceResult(PurchaseSurfaceBean surface) {
                        if(view==null)
                            return;

                        view.setData(surface);


                    }
                }));

    }
}
