/*
 * Sends a mail request for the current task. sendMail checks the address the view holds, then
 * packs it with the view's response id and subject, the given position list, the stored device and
 * the task uid. It posts the request through saveRecord. The device, token and task uid are read
 * from preferences once, when the presenter is created, and reused on every send. The result
 * reaches the view as a toast carrying the server's message.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.SendMailBean;
import com.telnetro.sfa.bean.request.SendMailRequest;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.bean.response.SurfacePositionBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.EmailContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MailPresenter extends BasePresenter<EmailContract.View2> implements EmailContract.Presenter{
    /**
     * Data source used for the save call, set by the injected constructor.
     */
    private DataSourceProxy api;

    /**
     * First stored device entry, attached to every request as its device block.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device", DeviceBean.class).get(0);
    /**
     * Session token passed with each call; when no token has been saved, the stored fallback is
     * the string "null".
     */
    String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");
    /**
     * Task uid, sent as the user id of the request.
     */
    String taskUid = PreferenceUtils.getString(AppUtils.getContext(), "taskUid", "null");

    @Inject
    public MailPresenter(DataSourceProxy api) {
        this.api = api;
    }


    /**
     * 发送邮件
     */
    @Override
    public void sendMail(String subject, List<SurfacePositionBean> list) {
        SendMailRequest request = new SendMailRequest();
        request.setDevice(device);
        UserBean userBean = new UserBean();
        userBean.setId(taskUid);
        request.setUser(userBean);
        SendMailBean sendMailBean = new SendMailBean();
        // The email is checked before any request is made. An empty email shows a toast and returns.
        // An address that fails StringUtils.isEmail shows a toast, calls setSendBtn, and returns.
        if (StringUtils.isEmpty(mView.getEmail())) {
            mView.showToast("邮箱未填");
            return;
        } else if (!StringUtils.isEmail(mView.getEmail())) {
            mView.showToast("邮箱格式不正确");
            mView.setSendBtn();
            return;
        }
        sendMailBean.setEmail(mView.getEmail());
        sendMailBean.setResponseId(mView.getResponseId());
        sendMailBean.setList(list);
        sendMailBean.setSubject(mView.getSubject());
        request.setReqobj(sendMailBean);
        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(request));
        addDisposable(api.saveRecord(token, map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber(mView) {
                    @Override
                    public void onNext(Object entity) {
                        handleResult((RetStatus) entity);
                    }

                    public void handleResult(RetStatus status) {
                        mView.hideWaitDialog();
                        // Both branches show status.getErrMsg(), so the toast text comes from the
                        // server whether or not the code is "200"; the wait dialog is hidden first
                        // in either case.
                        if (StringUtils.isEqual("200", status.getRetCode())) {
                            mView.showToast(status.getErrMsg());
                        } else {
                            mView.showToast(status.getErrMsg());
                        }
                    }
                }));
    }
}
