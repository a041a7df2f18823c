/*
 * Checks the old, new and confirmation passwords typed into the view and sends a change-password
 * request. The checks run in order and stop at the first failure with a toast: old password
 * length, new password length, then whether the new and confirmation entries match. Only when all
 * pass does it show the wait dialog and send the device, user id and both passwords as JSON under
 * "input" with the stored token. A return code of "0" updates the stored login flags and sends the
 * user back to login; any other code shows the server's message.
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
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.RegisterBean;
import com.telnetro.sfa.bean.request.ReqobjBeanXX;
import com.telnetro.sfa.bean.request.UserBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract.page.PasswordChangeContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ChangePasswordPresenter extends BasePresenter<PasswordChangeContract.View2> implements PasswordChangeContract.Presenter {
    /**
     * The device is fixed when the presenter is built and needs at least one stored entry, since
     * element 0 is read.
     */
    DeviceBean device = (DeviceBean) PreferenceUtils.getList("device",DeviceBean.class).get(0);

    private DataSourceProxy repository;

    public ChangePasswordPresenter(DataSourceProxy Repository) {
        this.repository = Repository;

    }

    public void changePassword() {

        // uid and token are read again on each call, unlike the device field.
        String uid = PreferenceUtils.getString(AppUtils.getContext(), "uid", "null");
        String token = PreferenceUtils.getString(AppUtils.getContext(), "token", "null");

        // Lengths from 6 to 20 inclusive pass; for example, 5 or 21 characters give the same toast
        // as the new-password check.
        if (view.getPassword().length() < 6 || view.getPassword().toString().length() > 20 ) {
            view.showToast(ResourceUtils.getString(R.string.activity4));
            return;
        }
        if (view.getNewPassword().length() < 6 || view.getNewPassword().length() > 20) {
            view.showToast(ResourceUtils.getString(R.string.activity4));
            return;
        }
        // This check runs after both length checks, so a pair that is both mismatched and too
        // short reports the length message.
        if (!StringUtils.isEqual(view.getNewPassword(), view.getConfirmPassword())) {
            view.showToast(ResourceUtils.getString(R.string.activity7));
            return;
        }

        // The wait dialog appears only after validation passes, so the early returns above have no
        // dialog to hide.
        view.showWaitDialog(ResourceUtils.getString(R.string.dataloading));
        RegisterBean register = new RegisterBean();
        register.setDevice(device);

        ReqobjBeanXX reqobj = new ReqobjBeanXX();
        reqobj.setOldPassword(view.getPassword());
        reqobj.setNewPassword(view.getNewPassword());
        reqobj.setuId(uid);

        register.setReqobj(reqobj);
        UserBean u = new UserBean();
        u.setId(uid);
        register.setUser(u);

        Map params = new HashMap<>();
        params.put("input", JsonRequestBody.toRequestBody(register));

        addDisposable((Disposable) repository.updateStatus(token, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapResponse())
                .subscribeWith(new BaseErrorSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleStatus((RetStatus) o);
                    }

                    // The dialog is hidden first, so it closes whether the code is success or
                    // failure.
                    public void handleStatus(RetStatus response) {
                        view.hideWaitDialog();
                        if (StringUtils.isEqual("0", response.getRetCode())) {
                            //修改密码后清空autologin
                            PreferenceUtils.putString(AppUtils.getContext(),"modify","1");
                            PreferenceUtils.putString(AppUtils.getContext(),"auto","0");
                            view.hideWaitDialog();
                            view.jumptoLogin();
                        } else {
                            view.showToast(response.getErrMsg());
                        }
                    }
                }));
    }
}
