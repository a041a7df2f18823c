package com.telnetro.sdk.base;

/**
 * description: BaseView
 *
 * 功能：各契约（Contract）的 View 的基类视图，BaseErrorSubscriber 通过它提示错误。
 */
public interface BaseView extends com.telnetro.sdk.mvp.BaseView {

}
