/*
 * Base presenter that stores the attached view in two fields and collects Rx subscriptions.
 * detachView disposes every collected subscription and sets both fields to null, so late callbacks
 * must check view for null.
 */
package com.telnetro.sdk.base;

import com.telnetro.sdk.mvp.BaseView;
import com.telnetro.sdk.mvp.Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * description: BasePresenter
 *
 * 功能：Presenter 基类。持有绑定的视图，收集请求的订阅，解绑时一并取消。
 *
 * @param <V> 页面契约的 View
 */
public class BasePresenter<V> implements Presenter {

    /**
     * 绑定的视图，未绑定或已解绑时为 null
     */
    protected V view;

    /**
     * 与 view 相同的视图
     */
    protected V mView;

    /**
     * 未完成的订阅，解绑时取消
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView view) {
        // V is erased at runtime, so this cast checks nothing. A view of the wrong type fails only
        // where a V-typed field is used.
        this.view = (V) view;
        this.mView = (V) view;
    }

    /**
     * clear() is used rather than dispose() because it keeps the container usable, so
     * subscriptions added after a later attachView are still collected.
     */
    @Override
    public void detachView() {
        // 取消未完成的请求，之后不再回调视图
        disposables.clear();
        this.view = null;
        this.mView = null;
    }

    /**
     * 记录订阅，解绑时取消
     */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 同 addDisposable
     */
    protected void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }
}
