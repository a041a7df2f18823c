/*
 * MVP base activity that holds a presenter of type T and acts as its ActivityView. The
 * onViewCreated hook, which the parent calls before super.onCreate, runs the subclass's initInject
 * and then attaches the presenter; onDestroy detaches it after the parent's cleanup. The view
 * callbacks forward to the parent's progress dialog, keyboard, launch and back helpers.
 */
package com.telnetro.sfa.base.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.telnetro.sdk.mvp.ActivityView;
import com.telnetro.sdk.mvp.Presenter;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sfa.di.ActivityComponent;
import com.telnetro.sfa.di.ActivityInjector;
import com.telnetro.sfa.di.module.ActivityModule;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;

/**
 * description: BaseMVPCompatActivity
 */
public abstract class BaseMVPCompatActivity<T extends Presenter>
        extends BaseCompatActivity implements ActivityView {
    // Presenter
    protected T mPresenter;

    /**
     * Builds a new component on every call, from the application's component and a module wrapping
     * this activity.
     */
    protected ActivityInjector getActivityComponent() {
        return ActivityComponent.builder()
                .setAppComponent(MyApplication.getMyAppComponent())
                .setActivityModule(
                        new ActivityModule(this)
                ).build();
    }

    protected ActivityModule getActivityModule() {
        return
                new ActivityModule(this);
    }

    /**
     * dagger2注入
     */
    protected abstract void initInject();

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach is skipped when initInject left mPresenter null, matching the guarded attach in
        // onViewCreated.
        if (mPresenter != null) mPresenter.detachView();
    }

    @Override
    protected void onViewCreated() {
        // initInject must set mPresenter; if it stays null, attach is skipped and the presenter is
        // never bound to this view.
        super.onViewCreated();
        // 注入
        initInject();
        // V层绑定P层
        if (mPresenter != null) mPresenter.attachView(this);
    }

    @Override
    public void stateError() {

    }

    @Override
    public void basicToast(String s) {
        ToastUtils.showCustomToast(this, s, 0);
    }

    @Override
    public void showWaitDialog(String s) {
        showProgressDialog(s);
    }

    @Override
    public void hideWaitDialog() {
        hideProgressDialog();
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(s);
    }

    public void startNewActivity(@NonNull Class<?> aClass) {
        this.startActivity(aClass);
    }

    public void startNewActivity(@NonNull Class<?> aClass, Bundle bundle) {
        this.startActivity(aClass, bundle);
    }

    public void startNewActivityForResult(@NonNull Class<?> aClass, Bundle bundle, int requestCode) {
        this.startActivityForResult(aClass, bundle, requestCode);
    }

    @Override
    public void hideKeybord() {
        hiddenKeyboard();
    }

    @Override
    public void back() {
        // Calls the parent's onBackPressedSupport directly, so any override of it in a subclass is
        // bypassed.
        super.onBackPressedSupport();
    }

    @Override
    public void goActivity() {
        // Opens the login screen through startActivity(Class), so the zoom animation applies when
        // isTransAnim is true.
        startNewActivity(LoginActivity.class);
    }
}
