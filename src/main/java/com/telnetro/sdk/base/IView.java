package com.telnetro.sdk.base;

/**
 * description: IView
 *
 * 功能：contract3 中各 View 的基类视图。
 */
public interface IView extends BaseView {

}
