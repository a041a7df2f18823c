/*
 * Gives callers one object that serves both remote requests and local storage by forwarding each
 * call to one of two delegates supplied at construction. Every remote method passes its arguments
 * unchanged to remoteApi and returns that Observable as is, adding no threading, caching or error
 * handling. Every local method forwards to localDataSource and returns its value directly. The
 * class keeps no state besides the two delegates, and no call reaches both of them.
 */
package com.telnetro.sfa.datasource.proxy;

import com.telnetro.sdk.bean.HttpResponse;
import com.telnetro.sdk.bean.MyHttpResponse;
import com.telnetro.sfa.api.ApiService;
import com.telnetro.sfa.bean.LatelyPosition;
import com.telnetro.sfa.bean.MediaTempSave;
import com.telnetro.sfa.bean.RetStatus;
import com.telnetro.sfa.bean.response.AppealResponse;
import com.telnetro.sfa.bean.response.CompleteDetailRetDataBean;
import com.telnetro.sfa.bean.response.CompleteRetDataBean;
import com.telnetro.sfa.bean.response.LoginBean;
import com.telnetro.sfa.bean.response.MessageReponse;
import com.telnetro.sfa.bean.response.NotInCludedResponse;
import com.telnetro.sfa.bean.response.PurchaseSurfaceBean;
import com.telnetro.sfa.bean.response.QuestionTaskBean;
import com.telnetro.sfa.bean.response.RetDataBean;
import com.telnetro.sfa.bean.response.ScreenResponse;
import com.telnetro.sfa.bean.response.StatisticsResponse;
import com.telnetro.sfa.bean.response.TaskDetailsBean;
import com.telnetro.sfa.bean.response.UpgradeResponse;
import com.telnetro.sfa.data.media.LocalDataSource;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 数据代理类, 将调用转发给远程接口和本地数据源
 */

public class DataSourceProxy implements LocalDataSource, ApiService {

    /**
     * Receives every remote call, and the url argument each one carries is passed on untouched, so
     * the caller picks the endpoint.
     */
    ApiService remoteApi;
    LocalDataSource localDataSource;

    /**
     * Neither argument is checked, so a null delegate only shows up as a NullPointerException on
     * the first call routed to it.
     */
    public DataSourceProxy(ApiService remoteApi, LocalDataSource localDataSource) {
        this.remoteApi = remoteApi;
        this.localDataSource = localDataSource;
    }

    /**
     * The only remote call without a url argument; the field map is its whole input.
     */
    @Override
    public Observable<MyHttpResponse<LoginBean>> login(Map<String, RequestBody> filedMap) {
        return remoteApi.login(filedMap);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> updateStatus(String url,Map<String, RequestBody> filedMap) {
        // The same pass-through shape holds for every remote method from here on: one call to
        // remoteApi with identical arguments.
        return remoteApi.updateStatus(url,filedMap);
    }

    @Override
    public Observable<MyHttpResponse<CompleteRetDataBean>> getCompleteData(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.getCompleteData(url,filedMap);
    }

    @Override
    public Observable<MyHttpResponse<CompleteDetailRetDataBean>> getCompleteDetail(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.getCompleteDetail(url,filedMap);
    }

    @Override
    public Observable<MyHttpResponse<MessageReponse>> getMessages(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.getMessages(url,filedMap);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> submitForm(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.submitForm(url,filedMap);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> deleteItem(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.deleteItem(url,filedMap);
    }

    @Override
    public Observable<MyHttpResponse<AppealResponse>> getAppeal(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.getAppeal(url,filedMap);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> uploadMedia(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.uploadMedia(url,filedMap);
    }

    @Override
    public Observable<MyHttpResponse<RetDataBean>> getRetData(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.getRetData(url,filedMap);
    }

    @Override
    public Observable<MyHttpResponse<PurchaseSurfaceBean>> getPurchaseSurface(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.getPurchaseSurface(url,filedMap);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> saveRecord(String url,Map<String, RequestBody> filedMap) {
        return remoteApi.saveRecord(url,filedMap);
    }

    /**
     * This method and the ByStore, ByArea and ByTask variants share one response type and differ
     * only in which remote method receives the request.
     */
    @Override
    public Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncluded(String url, Map<String, RequestBody> request) {
        return remoteApi.queryNotIncluded(url, request);
    }

    @Override
    public Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByStore(String url, Map<String, RequestBody> request) {
        return remoteApi.queryNotIncludedByStore(url, request);
    }

    @Override
    public Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByArea(String url, Map<String, RequestBody> request) {
        return remoteApi.queryNotIncludedByArea(url, request);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> modifyRecord(String url, Map<String, RequestBody> request) {
        return remoteApi.modifyRecord(url, request);
    }

    @Override
    public Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByTask(String url, Map<String, RequestBody> request) {
        return remoteApi.queryNotIncludedByTask(url, request);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> confirmAction(String url, Map<String, RequestBody> request) {
        return remoteApi.confirmAction(url, request);
    }

    @Override
    public Observable<MyHttpResponse<QuestionTaskBean>> getQuestionTask(String url, Map<String, RequestBody> request) {
        return remoteApi.getQuestionTask(url, request);
    }


    @Override
    public Observable<MyHttpResponse<ScreenResponse>> getScreen(String url, Map<String, RequestBody> request) {
        return remoteApi.getScreen(url, request);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> resetState(String url, Map<String, RequestBody> request) {
        return remoteApi.resetState(url, request);
    }

    @Override
    public Observable<MyHttpResponse<UpgradeResponse>> getUpgrade(String url, Map<String, RequestBody> request) {
        return remoteApi.getUpgrade(url, request);
    }

    @Override
    public Observable<MyHttpResponse<StatisticsResponse>> getStatistics(String url, Map<String, RequestBody> request) {
        return remoteApi.getStatistics(url, request);
    }

    /**
     * Unlike the remote methods, the local ones return their result directly instead of as an
     * Observable, so any work the delegate does happens on the calling thread.
     */
    @Override
    public void saveMediaTempSave(MediaTempSave mediaTempSave) {
        localDataSource.saveMediaTempSave(mediaTempSave);
    }

    @Override
    public List<MediaTempSave> queryMediaTempSaves(String userId) {
        return localDataSource.queryMediaTempSaves(userId);
    }

    @Override
    public void saveTaskDetails(TaskDetailsBean taskDetailsBean) {
        localDataSource.saveTaskDetails(taskDetailsBean);
    }

    @Override
    public TaskDetailsBean queryTaskDetails(String taskId, String subTaskId) {
        // With LocalDataSourceImpl as the delegate, this is null when no stored task details match
        // both ids.
        return localDataSource.queryTaskDetails(taskId, subTaskId);
    }

    @Override
    public void saveLatelyPosition(LatelyPosition latelyPosition) {
        // The delegate decides whether a position with a duplicate name is skipped; this method
        // does not.
        localDataSource.saveLatelyPosition(latelyPosition);
    }

    @Override
    public List<LatelyPosition> queryLatelyPositions() {
        // With LocalDataSourceImpl as the delegate, a preference that is off yields an empty list
        // even if positions were saved.
        return localDataSource.queryLatelyPositions();
    }

}
