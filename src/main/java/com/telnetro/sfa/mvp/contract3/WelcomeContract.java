package com.telnetro.sfa.mvp.contract3;

import com.telnetro.sdk.base.IPresenter;

public interface WelcomeContract extends IPresenter {

}
