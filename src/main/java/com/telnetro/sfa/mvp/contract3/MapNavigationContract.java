package com.telnetro.sfa.mvp.contract3;

import android.content.Intent;

import com.telnetro.sdk.base.BaseView;
import com.telnetro.sdk.base.IPresenter;

public interface MapNavigationContract {

    interface View2 extends BaseView {

        void load(String s);

        void gotoMap(Intent intent);

        void gotoQuestion();
    }

    interface Presenter extends IPresenter {

    }
}
