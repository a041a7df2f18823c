package com.telnetro.sdk.mvp;

/**
 * description: BaseView
 *
 * 功能：所有页面（Activity、Fragment）共有的视图方法，Presenter 通过它们操作界面。
 */
public interface BaseView {

    /**
     * 短提示
     */
    void showToast(String msg);

    /**
     * 基础样式的提示
     */
    void basicToast(String msg);

    /**
     * 显示等待对话框
     */
    void showWaitDialog(String msg);

    /**
     * 隐藏等待对话框
     */
    void hideWaitDialog();

    /**
     * 加载出错时的界面状态
     */
    void stateError();

    /**
     * 隐藏软键盘
     */
    void hideKeybord();

    /**
     * 返回上一页
     */
    void back();

    /**
     * 跳转到登录页（登录失效时）
     */
    void goActivity();
}
