/*
 * Loads the pages of detail entries for one task and revokes a single response. loadPage forwards
 * to loadDetails, which sends the page number, task id and task user id with the stored device and
 * token. It then replaces or extends the shared detailList before giving it to the view.
 * revokeResponse sends a delete request for one response id, and on a "0" return code asks the
 * view to fetch its data again rather than reloading here. Both requests JSON-encode their bean
 * under the "input" key.
 */
package com.telnetro.sfa.mvp.location;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.request.CompleteDetails;
import com.telnetro.sfa.bean.request.CompleteDetailsRequest;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.RevokeBean;
import com.telnetro.sfa.bean.request.RevokeRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.CompleteDetailListBean;
import com.telnetro.sfa.bean.response.CompleteDetailRetDataBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract.page.CompleteDetailContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CompleteDetailPresenter extends BasePresenter<CompleteDetailContract.View2> implements CompleteDetailContract.Presenter {
    private DataSourceProxy repository;
    /**
     * Holds every page loaded so far: page 1 replaces it with the reply's list object, and later
     * pages append to that object.
     */
    private ArrayList<CompleteDetailListBean> detailList= new ArrayList<>();

    /**
     * Read once at construction; "null" is the text used when a key is missing, and the device
     * needs at least one stored entry.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device",DeviceBean.class).get(0);

    public CompleteDetailPresenter(DataSourceProxy Repository) {
        this.repository = Repository;

    }

    public void loadPage(int pageNo, String taskId) {
        loadDetails(pageNo, taskId);
    }

    public void revokeResponse(String responseId, String appealId) {

        // The wait dialog is hidden in handleStatus whatever code comes back.
        view.showWaitDialog(ResourceUtils.getString(R.string.dataloading));
        RevokeRequest request = new RevokeRequest();
        request.setDevice(device);
        UserBean u = new UserBean();
        u.setId(taskUid);
        request.setUser(u);
        RevokeBean deleteIdBean = new RevokeBean();
        // The task user id is sent both as the request's user and inside the revoke bean.
        deleteIdBean.setuId(taskUid);
        deleteIdBean.setResponseId(responseId);
        request.setReqobj(deleteIdBean);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(request));

        addDisposable((Disposable) repository.deleteItem(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleStatus((RetStatus) o);
                    }

                    public void handleStatus(RetStatus response) {
                        view.hideWaitDialog();
                        // Success and failure both toast the server's errMsg; only success calls
                        // view.getData, which leaves the reload to the view.
                        if (StringUtils.isEqual("0", response.getRetCode())) {
                            view.showToast(response.getErrMsg());
                            view.getData();
                        } else {
                            view.showToast(response.getErrMsg());
                        }
                    }
                }));
    }

    /**
     * No wait dialog is shown here, unlike in revokeResponse, so handleDetails hides none.
     */
    private void loadDetails(final int page, String taskId) {

        CompleteDetailsRequest request = new CompleteDetailsRequest();
        request.setDevice(device);

        UserBean u = new UserBean();
        u.setId(taskUid);
        request.setUser(u);

        CompleteDetails complete = new CompleteDetails();
        // The page number is sent as text; for example, 3 becomes "3".
        complete.setPageNo(page+"");
        complete.setTaskId(taskId);
        complete.setuId(taskUid);
        request.setReqobj(complete);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(request));

        addDisposable((Disposable) repository.getCompleteDetail(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(view, ResourceUtils.getString(R.string.empty_no_data)) {
                    @Override
                    public void onNext(Object o) {
                        handleDetails((CompleteDetailRetDataBean) o);
                    }

                    public void handleDetails(CompleteDetailRetDataBean response) {
                        // Page 1 drops earlier entries. For example, pages 1 and 2 of 10 entries
                        // each leave 20, and loading page 1 again resets to 10. The casts need
                        // getList to return an ArrayList at runtime, or a ClassCastException is
                        // thrown.
                        if (page == 1) {
                            detailList.clear();
                            detailList = (ArrayList<CompleteDetailListBean>) response.getList();
                        } else
                            detailList.addAll((ArrayList<CompleteDetailListBean>) response.getList());
                        view.setData(detailList);
                    }
                }));
    }
}
