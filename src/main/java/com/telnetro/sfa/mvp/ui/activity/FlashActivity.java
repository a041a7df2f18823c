/*
 * Splash screen that asks for a fixed set of runtime permissions, waits about three seconds, then
 * opens the next screen. The permission callback starts an Rx interval. When the interval
 * completes, the stored "auto" preference chooses between MainActivity (after filling deviceBean)
 * and LoginActivity, and the splash finishes. The backPressed flag, written by the back handler
 * and read on completion, stops navigation once the user has left.
 */
package com.telnetro.sfa.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.telnetro.sdk.helper.RxSchedulers;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DeviceUtils;
import com.telnetro.sdk.utils.PermissionRequester;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.base.activity.BaseCompatActivity;
import com.telnetro.sfa.bean.request.DeviceBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class FlashActivity extends BaseCompatActivity {


    /**
     * Populated only on the auto-login path, just before MainActivity starts.
     */
    DeviceBean deviceBean =new DeviceBean();

    // 返回键是否按下
    private boolean backPressed;
    // 等待时间(秒)
    private int countdownSeconds = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        requestPermissions();
    }
    /**
     * Requested in one batch; the result callback does not depend on which of these are granted.
     */
    String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
    };
    private void requestPermissions() {
        PermissionRequester requester = PermissionRequester.getInstance(this);
        requester.requestPermissions(requiredPermissions);
        // onResult ignores its flag, so the countdown starts whether all, some or none of the
        // permissions were granted.
        requester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onResult(Boolean all) {
                startCountdown();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // The interval subscription is not disposed here, so its onComplete still fires after
        // finish(); this flag is what keeps it from opening another screen.
        backPressed = true;
        setIsTransAnim(false);
        finish();
    }

    private void startCountdown() {
        // interval emits 0, 1, 2 at one, two and three seconds, and take(3) then completes, so the
        // splash lasts about three seconds; take uses its own literal, not countdownSeconds.
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(3L)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // Turns ticks 0, 1, 2 into remaining seconds 3, 2, 1.
                        return countdownSeconds - (Long) o;
                    }
                })
                .compose(RxSchedulers.<Long>applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        //do nothing
                    }

                    @Override
                    public void onComplete() {
                        if (!backPressed) {
                            // Reads the "auto" flag with "0" as the default, so a missing entry
                            // leads to login; only the exact string "1" opens MainActivity.
                            String str=PreferenceUtils.getString(AppUtils.getContext(),"auto","0");
                            com.b.a.a_2.b(str+"%%%%%");
                            if ("1".equals(str)) {
                                fillDeviceInfo();
                                startActivity(new Intent(FlashActivity.this,MainActivity.class));
                            } else {
                                startActivity(new Intent(FlashActivity.this, LoginActivity.class));
                            }
                            // Removes the splash from the back stack, so Back on the next screen
                            // does not return here.
                            finish();
                        }
                    }
                });
    }
    private void fillDeviceInfo() {
        deviceBean.setUuid(DeviceUtils.getUuid(AppUtils.getContext()));
        deviceBean.setImei(DeviceUtils.getImei(AppUtils.getContext()));
        deviceBean.setImei(DeviceUtils.getImsi(AppUtils.getContext()));
        deviceBean.setModel(android.os.Build.MODEL);
        // Build.VERSION.SDK gives the API level as a String, and the version code below becomes a
        // String by concatenation with an empty string.
        deviceBean.setOs(android.os.Build.VERSION.SDK);
        deviceBean.setVersion("" + AppUtils.getVersionCode(AppUtils.getContext()));
        deviceBean.setPackageName(DeviceUtils.getPackageName(AppUtils.getContext()));
    }

}
