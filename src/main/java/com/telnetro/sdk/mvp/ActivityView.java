package com.telnetro.sdk.mvp;

/**
 * description: ActivityView
 *
 * 功能：Activity 页面的视图，BaseMVPCompatActivity 实现它。
 */
public interface ActivityView extends com.telnetro.sdk.base.BaseView {

}
