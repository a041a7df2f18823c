/*
 * Shows a paged list of entries for the task user and lets one be revoked or opened. loadPage
 * forwards to loadList, which asks for status "0" at the given page, then replaces or extends the
 * shared list and gives it to the view. revokeResponse deletes one response and, on a "0" return
 * code, reloads page 1 itself so the list reflects the change. openDetail reads from the same
 * list, so its position must index the entries last passed to setData.
 */
package com.telnetro.sfa.mvp.location;

import android.content.Intent;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.request.Complete;
import com.telnetro.sfa.bean.request.CompleteUpBean;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.RevokeBean;
import com.telnetro.sfa.bean.request.RevokeRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.CompleteListBean;
import com.telnetro.sfa.bean.response.CompleteRetDataBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract.page.CompleteListContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CompletePresenter extends BasePresenter<CompleteListContract.View2> implements CompleteListContract.Presenter {
    private DataSourceProxy repository;

    /**
     * The device is fixed at construction and needs at least one stored entry, since element 0 is
     * read.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device",DeviceBean.class).get(0);

    /**
     * Accumulates loaded pages; revokeResponse and openDetail both rely on it matching what the
     * view shows.
     */
    private ArrayList<CompleteListBean> list = new ArrayList<>();
    /**
     * Read once when the presenter is built; "null" is the text used when a key is missing.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");

    public CompletePresenter(DataSourceProxy Repository) {
        this.repository = Repository;

    }

    public void loadPage(int pageNo) {

        loadList(pageNo);
    }

    private void loadList(final int page) {
        CompleteUpBean request = new CompleteUpBean();
        request.setDevice(device);

        UserBean u = new UserBean();
        u.setId(taskUid);

        Complete complete = new Complete();
        // The status is always "0", so this list only ever asks for entries with that status.
        complete.setStatus("0");
        complete.setPageNo(page+"");
        complete.setuId(taskUid);

        request.setReqobj(complete);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(request));

        // No wait dialog is shown for list loads, so handleList hides none.
        addDisposable((Disposable) repository.getCompleteData(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(view, ResourceUtils.getString(R.string.empty_no_data)) {
                    @Override
                    public void onNext(Object o) {
                        handleList((CompleteRetDataBean) o);
                    }

                    public void handleList(CompleteRetDataBean response) {
                        // Page 1 replaces the list with the reply's list; later pages append. For
                        // example, pages 1, 2 and 3 of 10 entries each leave 30. The casts need an
                        // ArrayList at runtime.
                        if (page == 1) {
                            list.clear();
                            list = (ArrayList<CompleteListBean>) response.getList();
                        } else
                            list.addAll((ArrayList<CompleteListBean>) response.getList());
                        view.setData(list);
                    }
                }));
    }

    public void revokeResponse(String responseId) {

        // Hidden again in handleStatus whatever the return code.
        view.showWaitDialog(ResourceUtils.getString(R.string.dataloading));
        RevokeRequest request = new RevokeRequest();
        request.setDevice(device);
        UserBean u = new UserBean();
        u.setId(taskUid);
        request.setUser(u);
        RevokeBean deleteIdBean = new RevokeBean();
        deleteIdBean.setuId(taskUid );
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
                        // Success toasts the server message and reloads page 1, which replaces the
                        // list rather than appending to it; failure only toasts.
                        if (StringUtils.isEqual("0", response.getRetCode())) {
                            view.showToast(response.getErrMsg());
                            loadList(1);
                        } else {
                            view.showToast(response.getErrMsg());
                        }
                    }
                }));
    }


    /**
     * The position must lie within the list from the last load, or get throws.
     */
    public void openDetail(int position) {
        Intent intent = new Intent();
        intent.putExtra("taskid", list.get(position).getTaskIdOwner());
        view.startDetail(intent);
    }
}
