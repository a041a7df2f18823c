/*
 * Presenter for a SettingsContract view that also implements PhotoContract; it only keeps the
 * DataSourceProxy it is built with and declares no methods of its own.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.PhotoContract;
import com.telnetro.sfa.mvp.contract3.SettingsContract;

public class CommonPresenter extends BasePresenter<SettingsContract> implements PhotoContract {

	DataSourceProxy apiService;

	public CommonPresenter(DataSourceProxy apiService) {
		this.apiService = apiService;
	}


}
