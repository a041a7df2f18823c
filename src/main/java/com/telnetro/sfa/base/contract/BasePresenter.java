package com.telnetro.sfa.base.contract;

import com.telnetro.sdk.mvp.Presenter;

/**
 * description: BasePresenter
 *
 * 功能：基类对象
 */
public interface BasePresenter extends Presenter {

}
