package com.telnetro.sdk.base;

/**
 * description: BaseFragmentView
 *
 * 功能：Fragment 页面的视图，BaseMVPCompatFragment 实现它。
 */
public interface BaseFragmentView extends BaseView {

}
