package com.telnetro.sdk.base;

import com.telnetro.sdk.mvp.Presenter;

/**
 * description: IPresenter
 *
 * 功能：contract3 中各 Presenter 的基类接口。
 */
public interface IPresenter extends Presenter {

}
