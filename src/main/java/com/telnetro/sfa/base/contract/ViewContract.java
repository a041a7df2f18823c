/*
 * Groups two MVP contracts: a view that receives a loaded string value, and an empty presenter
 * type.
 */
package com.telnetro.sfa.base.contract;

import com.telnetro.sdk.mvp.BaseView;
import com.telnetro.sdk.mvp.Presenter;

/**
 * description: ViewContract
 *
 * 功能：ViewContract
 */
public interface ViewContract {

    interface LoadContract extends BaseView{
        void load(String value);
    }

    interface PresenterContract extends Presenter{

    }
}
