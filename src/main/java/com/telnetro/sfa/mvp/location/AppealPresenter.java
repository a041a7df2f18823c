/*
 * Loads a paged list of appeal records for the stored account and opens the result screen for a
 * chosen one. Both load entry points go through fetchAppeals, which packs the stored device, task
 * user id, phone number, a creation date and the page number into one request bean, JSON-encodes
 * it under the "input" key and sends it with the stored token. The reply replaces or extends the
 * shared appeals list, which is then handed to the view. openAppeal reads that same list, so its
 * position must index the entries last given to setData.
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
import com.telnetro.sfa.bean.request.AppealBean;
import com.telnetro.sfa.bean.request.AppealDataRequest;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.AppealItemBean;
import com.telnetro.sfa.bean.response.AppealResponse;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract.page.AppealContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class AppealPresenter extends BasePresenter<AppealContract.View2> implements AppealContract.Presenter {
    /**
     * loadAppeals sends this field's value, which starts empty; loadAppealsByDate passes its own
     * date straight to fetchAppeals without storing it here.
     */
    String createTime="";
    List<AppealItemBean> appeals=new ArrayList<>();
    /**
     * These preference values are read once, when the presenter is built, so values saved later
     * are not seen by this instance; "null" is the text used when a key is missing.
     */
    String taskUid= PreferenceUtils.getString(AppUtils.getContext(),"taskUid","null");
    String gps=PreferenceUtils.getString(AppUtils.getContext(),"gps","null");
    String token= PreferenceUtils.getString(AppUtils.getContext(),"token","null");
    String phone= PreferenceUtils.getString(AppUtils.getContext(),"phone","null");
    /**
     * Building the presenter depends on at least one stored device, since element 0 is read here.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device",DeviceBean.class).get(0);

    DataSourceProxy repository;

    public AppealPresenter(DataSourceProxy repository) {
        this.repository = repository;

    }

    public void loadAppeals(String pageNo) {
        fetchAppeals(createTime, pageNo);
    }

    private void fetchAppeals(String createTime,String pageNo) {
       // The dialog shown here is hidden in handleAppeals, after the list has been given to the
       // view.
       view.showWaitDialog(ResourceUtils.getString(R.string.dataloading));

        AppealDataRequest request = new AppealDataRequest();
        request.setDevice(device);

        UserBean u = new UserBean();
        u.setId(taskUid);

        request.setUser(u);

        AppealBean appeal = new AppealBean();
        appeal.setAccount(phone);
        appeal.setCreateTime(createTime);
        appeal.setPageNo(pageNo);

        request.setReqobj(appeal);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(request));

        // After the scheduler and unwrap transformers, onNext receives the unwrapped payload, cast
        // to AppealResponse; the subscription is registered with addDisposable so the base
        // presenter tracks it.
        addDisposable((Disposable) repository.getAppeal(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber(view,ResourceUtils.getString(R.string.empty_no_data)) {
                    @Override
                    public void onNext(Object o) {
                        handleAppeals((AppealResponse) o);
                    }

                    public void handleAppeals(AppealResponse response) {
                        // The page is compared as a string: "1" replaces the list with the reply's
                        // list, and any other value appends. For example, loading "1" and then "2"
                        // with 10 items each leaves 20 items, while "01" would append rather than
                        // reset.
                        if("1".equals(pageNo)){
                        appeals.clear();
                        appeals = response.getList();
                        }else
                            appeals.addAll(response.getList());
                        view.setData(appeals);
                        view.hideWaitDialog();
                    }
                }));
    }

    // 根据查询日期去请求数据
    public void loadAppealsByDate(String createTime, String pageNo) {
        fetchAppeals(createTime, pageNo);
    }

    /**
     * Only an appeal whose check result is non-empty opens; for any other, nothing happens. The
     * ids are turned into text by concatenating with "", so a null id becomes the text "null". The
     * four extras set here are the ones ResultPresenter requires to be non-empty.
     */
    public void openAppeal(int pos) {
        if(!StringUtils.isEmpty(appeals.get(pos).getCheckResult())){
            Intent intent = new Intent();
            intent.putExtra("appealId", appeals.get(pos).getAppealId()+"");
            intent.putExtra("queryCompanyId", appeals.get(pos).getCompanyId()+"");
            intent.putExtra("taskid", appeals.get(pos).getTaskidOwner());
            intent.putExtra("responseId", appeals.get(pos).getResponseId());
            view.goMyAppeal(intent);
        }
    }
}
