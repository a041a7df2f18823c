/*
 * Handles the error end of an RxJava stream for a BaseView, leaving onNext to subclasses and doing
 * nothing on completion. onError hides the wait dialog, then picks exactly one reaction by error
 * type: navigation for ApiException code -12001, the server message for other ApiExceptions, else
 * a fallback or generic toast. After that it calls stateError whenever showErrorState is set.
 */
package com.telnetro.sfa.widget;

import android.text.TextUtils;

import com.telnetro.sdk.base.BaseView;
import com.telnetro.sdk.bean.ApiException;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.PreferenceUtils;

import retrofit2.HttpException;

/**
 * Description: 基础错误处理
 */
public abstract class BaseErrorSubscriber<T> extends io.reactivex.observers.DisposableObserver<T> {

    private BaseView view;
    private boolean showErrorState = true;
    private String fallbackMessage;

    protected BaseErrorSubscriber(BaseView view) {
        this.view = view;
    }

    protected BaseErrorSubscriber(BaseView view, String fallbackMessage) {
        this.view = view;
        this.fallbackMessage = fallbackMessage;
    }


    @Override
    public void onError(Throwable e) {
        // Without a view there is nothing to hide, show or mark, so the error is dropped here.
        if (view == null) return;
        view.hideWaitDialog();
        if (e instanceof ApiException) {
            if (((ApiException) e).getCode().equals("-12001")) {
                // code -12001: reset the "auto" preference and let the view navigate away
                PreferenceUtils.putString2(AppUtils.getContext(), "auto", "0");
                view.goActivity();
            } else {
                view.showToast(e.getMessage());
            }
        } else {
            // A non-empty fallbackMessage replaces the built-in text for every non-ApiException
            // error, HttpException included.
            if (fallbackMessage != null && !TextUtils.isEmpty(fallbackMessage)) {
                view.showToast(fallbackMessage);

            } else if (e instanceof HttpException) {
                view.showToast("数据加载失败ヽ(≧Д≦)ノ");

            } else {
                view.showToast("未知错误ヽ(≧Д≦)ノ");
                // Only the unknown-error branch logs the throwable.
                LenzLogger.debug(e.toString());
            }
        }

        // Runs after whichever branch above was taken, so the -12001 navigation path also puts the
        // view into its error state.
        if (showErrorState) {
            view.stateError();
        }
    }

    @Override
    public void onComplete() {

    }

}
