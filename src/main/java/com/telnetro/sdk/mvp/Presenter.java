package com.telnetro.sdk.mvp;

/**
 * description: Presenter
 *
 * 功能：页面绑定与解绑 Presenter。
 */
public interface Presenter {

    /**
     * 绑定视图（页面创建时）
     */
    void attachView(BaseView view);

    /**
     * 解绑视图（页面销毁时）
     */
    void detachView();
}
