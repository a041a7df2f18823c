/*
 * Base fragment for the app: it stores the host context and Activity on attach, inflates
 * getLayoutId() and binds ButterKnife views, then calls initView once the view exists. On the
 * first lazy init it calls lazyLoad, except for pages placed directly in a ViewPager. The order is
 * onAttach, onCreateView, onViewCreated → initView, then lazy init → lazyLoad, and onDestroyView
 * releases the bindings.
 */
package com.telnetro.sfa.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnetro.sdk.utils.ToastUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * description: BaseCompatFragment
 *
 * 功能：Fragment 基类，与 BaseCompatActivity 对应：加载布局、ButterKnife 绑定，
 * 首次显示时调用 lazyLoad 懒加载数据。
 */
public abstract class BaseCompatFragment extends SupportFragment {

    /**标记**/
    protected String TAG;
    /**上下文**/
    protected Context context;
    /**所在的 Activity**/
    protected Activity activity;

    /**
     * Held from onCreateView until onDestroyView so bound view fields can be cleared when the view
     * goes away.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set here rather than in a field initializer, so TAG stays null until the view is
        // created; it uses the runtime subclass's simple name.
        TAG = getClass().getSimpleName();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // ButterKnife注入
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化View
        initView(savedInstanceState);
    }

    /**
     * 首次可见时加载数据。ViewPager 里的页面（问卷各题）按 setUserVisibleHint 自己加载，这里不重复加载。
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The lazy load runs when there is no view or the view's parent is not a ViewPager; a
        // fragment sitting directly in a ViewPager skips it here.
        if (getView() == null || !(getView().getParent() instanceof ViewPager)) {
            lazyLoad(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null check and reset make repeated onDestroyView calls harmless; unbinding clears the
        // bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 布局文件
     */
    public abstract int getLayoutId();

    /**
     * View 创建后调用，默认不做处理
     */
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * 首次显示时调用，默认不做处理
     */
    public void lazyLoad(Bundle savedInstanceState) {
    }

    public void navigateTo(Context context, Class<?> cls) {
        // Starts the activity through the fragment using the given context for the Intent, not the
        // stored field.
        startActivity(new Intent(context, cls));
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
