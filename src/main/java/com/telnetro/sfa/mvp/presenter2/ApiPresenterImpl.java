/*
 * Presenter for the SyncContract view that only keeps the DataSourceProxy passed to its
 * constructor and adds no behaviour of its own beyond BasePresenter.
 */
package com.telnetro.sfa.mvp.presenter2;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;
import com.telnetro.sfa.mvp.contract3.ReportContract;
import com.telnetro.sfa.mvp.contract3.SyncContract;

public class ApiPresenterImpl extends BasePresenter<SyncContract> implements ReportContract {

    DataSourceProxy apiService;


    public ApiPresenterImpl(DataSourceProxy apiServiceUtils) {
        this.apiService = apiServiceUtils;
    }

}
