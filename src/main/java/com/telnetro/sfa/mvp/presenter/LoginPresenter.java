/*
 * Drives the login screen. It reads credentials from the view and posts them, with device details,
 * to the repository. On success it stores the returned session fields in preferences, sets the
 * answers directory and sends the view to the main screen. Only restoreLogin fills the device bean
 * through collectDeviceInfo, so calling login before it sends a DeviceBean with none of its fields
 * set by this class. autoLogin reuses login after a delay when a stored flag allows it. Every
 * subscription is passed to addDisposable.
 */
package com.telnetro.sfa.mvp.presenter;

import android.os.Build;
import android.os.Environment;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.helper.RxSchedulers;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DeviceUtils;
import com.telnetro.sdk.utils.JsonRequestBody;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.RxTransformers;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.request.DeviceBean;
import com.telnetro.sfa.bean.request.LoginUpbean;
import com.telnetro.sfa.bean.request.ReqobjBean;
import com.telnetro.sfa.bean.response.LoginBean;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract.LoginContract;
import com.telnetro.sfa.widget.BaseErrorSubscriber;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {

    /**
     * Shared by two methods: collectDeviceInfo fills it and login sends it with each request. It
     * is created once per presenter.
     */
    DeviceBean device = new DeviceBean();
    private DataSourceProxy repository;

    /**
     * The repository is supplied by the factory and is the only network entry point this class
     * calls.
     */
    public LoginPresenter(DataSourceProxy repository) {
        this.repository = repository;
    }

    @Override
    public void login() {

        String uid = PreferenceUtils.getString(AppUtils.getContext(), "uid", "0");

        // Either field being empty stops the request before the wait dialog appears, so nothing
        // needs hiding on this path.
        if (StringUtils.isEmpty(view.getUserName()) || (StringUtils.isEmpty(view.getPassword()))) {
            view.basicToast(ResourceUtils.getString2(R.string.login_null));
            return;
        }
        view.showWaitDialog(ResourceUtils.getString2(R.string.dataloading));

        // The request nests the credentials in a ReqobjBean, placed beside the device bean inside
        // one LoginUpbean.
        LoginUpbean upbean = new LoginUpbean();
        upbean.setDevice(device);

        ReqobjBean bean = new ReqobjBean();
        bean.setPassword(view.getPassword());
        bean.setUsername(view.getUserName());
        upbean.setReqobj(bean);

        // The whole payload travels as a single part named input, built by JsonRequestBody.
        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        map.put("input", JsonRequestBody.toRequestBody(upbean));

        // Schedulers are applied before unwrapMyResponse, and the subscriber then gets a
        // LoginBean. Errors go to BaseErrorSubscriber, which holds the view and the no-data
        // message.
        addDisposable(repository.login(map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.unwrapMyResponse())
                .subscribeWith(new BaseErrorSubscriber<LoginBean>(view,
                        ResourceUtils.getString2(R.string.empty_no_data)) {
                    @Override
                    public void onNext(LoginBean loginResponse) {
                        handleLogin(loginResponse);
                    }

                    // Saves the token, uid, phone, password, real name, task uid and company name.
                    // It also writes the auto flag as 1, which is what lets autoLogin go ahead
                    // later.
                    public void handleLogin(LoginBean bean) {

                        LenzLogger.debug(LoginPresenter.this.view.getUserName() + "=123====");
                        PreferenceUtils.putString2(AppUtils.getContext(), "token",
                                bean.getToken());
                        PreferenceUtils.putString2(AppUtils.getContext(), "uid",
                                bean.getUId());
                        PreferenceUtils.putString2(AppUtils.getContext(), "phone",
                                LoginPresenter.this.view.getUserName());
                        PreferenceUtils.putString2(AppUtils.getContext(), "password",
                                LoginPresenter.this.view.getPassword());
                        PreferenceUtils.putString2(AppUtils.getContext(), "username",
                                bean.getRealName());
                        PreferenceUtils.putString2(AppUtils.getContext(), "taskUid",
                                bean.getTaskUid());
                        PreferenceUtils.putString2(AppUtils.getContext(), "auto",
                                "1");
                        PreferenceUtils.putString2(AppUtils.getContext(), "companyName",
                                bean.getCompanyName());
                        com.common.log.DebugLog.print(AnswerConstant.getAnswerConstant().getAnswersType(2));

                        // Reads back the phone just saved, so it has to run after that write. For
                        // a phone of 12345 the path ends in
                        // Android/data/<package>/files/taskMobile/12345 under external storage. If
                        // no phone is found, the last segment becomes null.
                        AnswerConstant.getAnswerConstant().setAnswers(Environment.getExternalStorageDirectory().getAbsolutePath()
                                + java.io.File.separator + "Android" + java.io.File.separator
                                + "data" + java.io.File.separator + DeviceUtils.getPackageName(AppUtils.getContext())
                                + java.io.File.separator + "files" + java.io.File.separator + "taskMobile"
                                + java.io.File.separator + PreferenceUtils.getString(AppUtils.getContext(), "phone", "null"));

                        com.common.log.DebugLog.print(AnswerConstant.getAnswerConstant().getAnswersType(2));
                        com.common.log.DebugLog.print(AnswerConstant.getAnswerConstant().getAnswersType(1)+"1234567");
                        LoginPresenter.this.view.hideWaitDialog();
                        LoginPresenter.this.view.jumptoMain();
                        LoginPresenter.this.view.hideWaitDialog();
                    }
                }));

    }

    /**
     * Fills the device bean, then pre-fills the view with stored credentials. The string 0 is the
     * preferences default and means nothing is stored, so a stored value of exactly 0 is also
     * skipped.
     */
    @Override
    public void restoreLogin() {
        collectDeviceInfo();
        String phone = PreferenceUtils.getString(AppUtils.getContext(), "phone", "0");
        String password = PreferenceUtils.getString(AppUtils.getContext(), "password", "0");
        if (!"0".equals(phone)) {
            view.setUserName(phone);
        }
        if (!"0".equals(password)) {
            view.setPassword(password);
        }
    }

    /**
     * Copies the device ids, model, SDK level, app version code and package name into the shared
     * bean. It then also saves the bean as a one-element list under the device key.
     */
    private void collectDeviceInfo() {
        device.setUuid(DeviceUtils.getUuid(AppUtils.getContext()));
        device.setImei(DeviceUtils.getImei(AppUtils.getContext()));
        device.setImei(DeviceUtils.getDeviceId(AppUtils.getContext()));
        device.setModel(Build.MODEL);
        device.setOs(Build.VERSION.SDK);
        device.setVersion(AppUtils.getVersionCode(AppUtils.getContext()) + "");
        device.setPackageName(DeviceUtils.getPackageName(AppUtils.getContext()));

        List<DeviceBean> list = new ArrayList<>();
        list.add(device);
        PreferenceUtils.putList("device", list);
    }

    @Override
    public void autoLogin() {

        // A missing flag reads as 0 and stops here. handleLogin sets it to 1 after a successful
        // login.
        String isauto = PreferenceUtils.getString(AppUtils.getContext(), "auto", "0");
        if ("0".equals(isauto)) {
            return;
        }

        // The same empty-field check as login runs first, so no timer starts when credentials are
        // missing.
        if (StringUtils.isEmpty(view.getUserName()) || (StringUtils.isEmpty(view.getPassword()))) {
            view.basicToast(ResourceUtils.getString2(R.string.login_null));
            return;
        }
        view.showWaitDialog(ResourceUtils.getString2(R.string.dataloading));
        // ticks once a second, logs in after three ticks
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(3L)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<Long>() {
                    // The timer's disposable is registered as soon as it subscribes, before any
                    // tick arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    public void onTick(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // With take(3) the stream completes after the third tick, about three seconds
                    // in. login then repeats its own field check and shows its own wait dialog.
                    @Override
                    public void onComplete() {
                        login();
                    }
                });
    }

    /**
     * Only forwards to the view; no presenter state changes.
     */
    @Override
    public void clearUserName2() {
        view.clearUserName();
    }

    @Override
    public void clearPassword2() {
        view.clearPassword();
    }
}
