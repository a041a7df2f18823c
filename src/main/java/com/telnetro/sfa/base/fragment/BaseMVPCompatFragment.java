/*
 * MVP base fragment built on BaseCompatFragment and implementing BaseFragmentView. On attach the
 * subclass injects its presenter, which is then attached to this view; the presenter is detached
 * only in onDestroy, so it lives across view destruction and recreation. It also provides the
 * shared view helpers: toasts, a reused wait dialog, hiding the keyboard, going back and opening
 * login.
 */
package com.telnetro.sfa.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telnetro.sdk.base.BaseFragmentView;
import com.telnetro.sdk.mvp.Presenter;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sdk.widgets.WaitProgressDialog;
import com.telnetro.sfa.di.FragmentComponent;
import com.telnetro.sfa.di.FragmentInjector;
import com.telnetro.sfa.di.module.FragmentModule;
import com.telnetro.sfa.global.MyApplication;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;

/**
 * description: BaseMVPCompatFragment
 *
 * 功能：MVP Fragment 基类，与 BaseMVPCompatActivity 对应：注入 presenter 并与之绑定。
 */
public abstract class BaseMVPCompatFragment<P extends Presenter> extends BaseCompatFragment
        implements BaseFragmentView {

    // Presenter，由 FragmentComponent 注入
    public P presenter;

    /**视图是否已创建**/
    protected boolean viewCreated;

    /**
     * Created on the first showWaitDialog and reused afterwards, so later calls only change its
     * text.
     */
    private WaitProgressDialog waitProgressDialog;

    /**
     * dagger2注入
     */
    protected abstract void initInjector();

    /**
     * 每次调用都从全局的 AppComponent 创建一个新的组件
     */
    protected FragmentInjector buildComponent() {
        // Builds a new FragmentComponent from the application's component each time it is called;
        // getFragmentComponent delegates here, so repeated calls return separate component
        // instances.
        return FragmentComponent.create(MyApplication.getMyAppComponent(), new FragmentModule(this));
    }

    protected FragmentInjector getFragmentComponent() {
        return buildComponent();
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so context and activity are set before injection; initInjector must
        // assign presenter, and attachView is skipped if it stays null.
        super.onAttach(context);
        // 注入
        initInjector();
        // V层绑定P层
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set before super so initView, which super calls, already sees viewCreated as true.
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super unbinds the views, so code that checks the flag never touches
        // unbound views.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached here and not in onDestroyView, so the presenter stays attached while the
        // fragment's view is recreated.
        if (presenter != null) presenter.detachView();
    }

    /**
     * 子类可覆盖的初始化回调，默认不做处理
     */
    public void initData(Bundle savedInstanceState) {
    }

    public void lazyInit(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    public void afterInit(Bundle savedInstanceState) {
    }

    public Context getViewContext() {
        // Returns the host Activity, which is null while the fragment is not attached.
        return getActivity();
    }

    /**
     * 返回键，默认不拦截
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void stateError() {
    }

    @Override
    public void basicToast(String msg) {
        ToastUtils.showCustomToast(getActivity(), msg, 0);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showWaitDialog(String msg) {
        // getActivity() must be non-null on the first call because the dialog is built from it.
        if (waitProgressDialog == null) {
            waitProgressDialog = new WaitProgressDialog(getActivity());
        }
        waitProgressDialog.setMessage(msg);
        waitProgressDialog.show();
    }

    @Override
    public void hideWaitDialog() {
        // Does nothing if the dialog was never shown, so it can be called without checking.
        if (waitProgressDialog != null) {
            waitProgressDialog.dismiss();
        }
    }

    @Override
    public void hideKeybord() {
        // Returns quietly when there is no Activity or no focused view, because there is no window
        // token to pass.
        View focus = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void back() {
        // Must be called while attached; getActivity() is otherwise null.
        getActivity().onBackPressed();
    }

    @Override
    public void goActivity() {
        // Opens LoginActivity with a plain Intent and no flags, so the current screens stay on the
        // back stack.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
