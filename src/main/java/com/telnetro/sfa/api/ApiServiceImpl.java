/*
 * Implements ApiService by passing each call straight to the injected RetrofitService with the
 * same token and form map, returning its Observable unchanged. It adds no checks, retries,
 * threading or error mapping, so scheduling, subscription and failure handling all belong to the
 * caller and to RetrofitService. Dagger builds it through the @Inject constructor, and
 * ApiServiceImplFactory calls that same constructor.
 */
package com.telnetro.sfa.api;

import com.telnetro.sdk.bean.HttpResponse;
import com.telnetro.sdk.bean.MyHttpResponse;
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
import com.telnetro.sfa.bean.response.UpgradeResponse;
import com.telnetro.sfa.network.RetrofitService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * description: ApiServiceImpl
 * 功能：远程数据源的实现，每个调用原样交给 RetrofitService。
 */
public class ApiServiceImpl implements ApiService {

    /**
     * Set once in the constructor; every method goes through this one instance.
     */
    private final RetrofitService retrofitService;

    /**
     * Dagger uses this constructor to supply RetrofitService; ApiServiceImplFactory calls it
     * directly with the provider's instance.
     */
    @Inject
    public ApiServiceImpl(RetrofitService retrofitService) {
        this.retrofitService = retrofitService;
    }

    /**
     * No token here, matching the interface; the form map is forwarded as given.
     */
    @Override
    public Observable<MyHttpResponse<LoginBean>> login(Map<String, RequestBody> map) {
        return retrofitService.login(map);
    }

    /**
     * Forwards without inspecting token or map, so a null or expired token reaches RetrofitService
     * as is and any failure arrives through the returned Observable or its call.
     */
    @Override
    public Observable<HttpResponse<RetStatus>> updateStatus(String token, Map<String, RequestBody> map) {
        return retrofitService.updateStatus(token, map);
    }

    @Override
    public Observable<MyHttpResponse<CompleteRetDataBean>> getCompleteData(String token, Map<String, RequestBody> map) {
        return retrofitService.getCompleteData(token, map);
    }

    @Override
    public Observable<MyHttpResponse<CompleteDetailRetDataBean>> getCompleteDetail(String token, Map<String, RequestBody> map) {
        return retrofitService.getCompleteDetail(token, map);
    }

    @Override
    public Observable<MyHttpResponse<MessageReponse>> getMessages(String token, Map<String, RequestBody> map) {
        return retrofitService.getMessages(token, map);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> submitForm(String token, Map<String, RequestBody> map) {
        return retrofitService.submitForm(token, map);
    }

    /**
     * Like every write-style method here, the RetStatus envelope is passed back untouched;
     * deciding success from it is left to the subscriber.
     */
    @Override
    public Observable<HttpResponse<RetStatus>> deleteItem(String token, Map<String, RequestBody> map) {
        return retrofitService.deleteItem(token, map);
    }

    @Override
    public Observable<MyHttpResponse<AppealResponse>> getAppeal(String token, Map<String, RequestBody> map) {
        return retrofitService.getAppeal(token, map);
    }

    /**
     * Media upload uses the same form map shape as the other calls; building the file parts is the
     * caller's job.
     */
    @Override
    public Observable<HttpResponse<RetStatus>> uploadMedia(String token, Map<String, RequestBody> map) {
        return retrofitService.uploadMedia(token, map);
    }

    @Override
    public Observable<MyHttpResponse<RetDataBean>> getRetData(String token, Map<String, RequestBody> map) {
        return retrofitService.getRetData(token, map);
    }

    @Override
    public Observable<MyHttpResponse<PurchaseSurfaceBean>> getPurchaseSurface(String token, Map<String, RequestBody> map) {
        return retrofitService.getPurchaseSurface(token, map);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> saveRecord(String token, Map<String, RequestBody> map) {
        return retrofitService.saveRecord(token, map);
    }

    /**
     * The four queryNotIncluded variants each forward to their own RetrofitService method, so
     * changing one server call doesn't affect the others.
     */
    @Override
    public Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncluded(String token, Map<String, RequestBody> map) {
        return retrofitService.queryNotIncluded(token, map);
    }

    @Override
    public Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByStore(String token, Map<String, RequestBody> map) {
        return retrofitService.queryNotIncludedByStore(token, map);
    }

    @Override
    public Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByArea(String token, Map<String, RequestBody> map) {
        return retrofitService.queryNotIncludedByArea(token, map);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> modifyRecord(String token, Map<String, RequestBody> map) {
        return retrofitService.modifyRecord(token, map);
    }

    @Override
    public Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByTask(String token, Map<String, RequestBody> map) {
        return retrofitService.queryNotIncludedByTask(token, map);
    }

    /**
     * Forwarded unchanged; the returned Observable is RetrofitService's own, with no operators
     * added.
     */
    @Override
    public Observable<HttpResponse<RetStatus>> confirmAction(String token, Map<String, RequestBody> map) {
        return retrofitService.confirmAction(token, map);
    }

    @Override
    public Observable<MyHttpResponse<QuestionTaskBean>> getQuestionTask(String token, Map<String, RequestBody> map) {
        return retrofitService.getQuestionTask(token, map);
    }

    @Override
    public Observable<MyHttpResponse<ScreenResponse>> getScreen(String token, Map<String, RequestBody> map) {
        return retrofitService.getScreen(token, map);
    }

    @Override
    public Observable<HttpResponse<RetStatus>> resetState(String token, Map<String, RequestBody> map) {
        return retrofitService.resetState(token, map);
    }

    /**
     * As with every method in this class, nothing is cached, so each call returns a fresh
     * Observable from RetrofitService.
     */
    @Override
    public Observable<MyHttpResponse<UpgradeResponse>> getUpgrade(String token, Map<String, RequestBody> map) {
        return retrofitService.getUpgrade(token, map);
    }

    @Override
    public Observable<MyHttpResponse<StatisticsResponse>> getStatistics(String token, Map<String, RequestBody> map) {
        return retrofitService.getStatistics(token, map);
    }
}
