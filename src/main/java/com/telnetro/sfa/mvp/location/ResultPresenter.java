/*
 * Builds a results page address from four ids passed in an intent and has the view load it; if any
 * id is empty, the view goes back and shows a toast. The ids match the extras that openAppeal puts
 * in its intent, and a locale other than Chinese adds an English language parameter.
 */
package com.telnetro.sfa.mvp.location;

import android.content.Intent;

import com.telnetro.sdk.base.BasePresenter;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sfa.base.contract.ViewContract;
import com.telnetro.sfa.datasource.proxy.DataSourceProxy;

public class ResultPresenter extends BasePresenter<ViewContract.LoadContract>
        implements ViewContract.PresenterContract {
    DataSourceProxy repository;

    public ResultPresenter(DataSourceProxy Repository) {
        this.repository = Repository;
    }

    public void loadResult(Intent data) {
        System.currentTimeMillis();
        // getExtras returns null for an intent with no extras, so such an intent fails here before
        // the checks run.
        String appealId=data.getExtras().getString("appealId");
        String queryCompanyId=data.getExtras().getString("queryCompanyId");
        String taskid=data.getExtras().getString("taskid");
        String responseId=data.getExtras().getString("responseId");
        // All four ids must be non-empty; a single empty one takes the error branch.
        if(!StringUtils.isEmpty(appealId) && !StringUtils.isEmpty(queryCompanyId)
                && !StringUtils.isEmpty(taskid) && !StringUtils.isEmpty(responseId)){
            // 非中文环境时请求英文页面
            if(!StringUtils.isChinese()){
                view.load("https://bi.appeal-results.example/rec/#/result/?appealId="+appealId+"&queryCompanyId="+queryCompanyId
                        +"&taskid="+taskid+"&responseId="+responseId+"&languageType=en");
            }else{
                view.load("https://bi.appeal-results.example/rec/#/result/?appealId="+appealId+"&queryCompanyId="+queryCompanyId
                        +"&taskid="+taskid+"&responseId="+responseId);
            }

        }else{
            view.back();
            view.showToast("参数错误！");
        }

    }
}
