/*
 * Declares the app's remote calls, each returning an RxJava Observable of a response envelope.
 * Every call except login also takes the login token, and all of them take a multipart form map.
 * Calls that change server state (status updates, submits, deletes, uploads, saves, modifications,
 * confirmations, resets) return HttpResponse<RetStatus>. Queries return MyHttpResponse wrapping a
 * typed payload.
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

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * description: ApiService
 * 功能：远程数据源。token 为登录得到的令牌（偏好 token），map 为请求表单（"input" 部分为请求对象的 JSON）。
 * 由 ApiServiceImpl（经 RetrofitService 请求服务器）与 DataSourceProxy（转交给 ApiServiceImpl）实现。
 */
public interface ApiService {

    /**
     * The only call without a token, since the token is what login produces; callers keep it and
     * pass it to every other method here.
     */
    Observable<MyHttpResponse<LoginBean>> login(Map<String, RequestBody> map);

    /**
     * Write-style calls like this one return only a RetStatus inside HttpResponse, not a data
     * payload.
     */
    Observable<HttpResponse<RetStatus>> updateStatus(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<CompleteRetDataBean>> getCompleteData(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<CompleteDetailRetDataBean>> getCompleteDetail(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<MessageReponse>> getMessages(String token, Map<String, RequestBody> map);

    Observable<HttpResponse<RetStatus>> submitForm(String token, Map<String, RequestBody> map);

    Observable<HttpResponse<RetStatus>> deleteItem(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<AppealResponse>> getAppeal(String token, Map<String, RequestBody> map);

    Observable<HttpResponse<RetStatus>> uploadMedia(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<RetDataBean>> getRetData(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<PurchaseSurfaceBean>> getPurchaseSurface(String token, Map<String, RequestBody> map);

    Observable<HttpResponse<RetStatus>> saveRecord(String token, Map<String, RequestBody> map);

    /**
     * Four query variants (this one and the by-store, by-area and by-task forms) share
     * NotInCludedResponse, so one parser handles every result; they differ only in which server
     * call is made.
     */
    Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncluded(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByStore(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByArea(String token, Map<String, RequestBody> map);

    Observable<HttpResponse<RetStatus>> modifyRecord(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByTask(String token, Map<String, RequestBody> map);

    Observable<HttpResponse<RetStatus>> confirmAction(String token, Map<String, RequestBody> map);

    /**
     * Question task data is read with a token like the other queries; the form map's "input" part
     * carries the request object as JSON.
     */
    Observable<MyHttpResponse<QuestionTaskBean>> getQuestionTask(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<ScreenResponse>> getScreen(String token, Map<String, RequestBody> map);

    Observable<HttpResponse<RetStatus>> resetState(String token, Map<String, RequestBody> map);

    /**
     * getUpgrade and getStatistics still need a token, so they can only be used after a successful
     * login.
     */
    Observable<MyHttpResponse<UpgradeResponse>> getUpgrade(String token, Map<String, RequestBody> map);

    Observable<MyHttpResponse<StatisticsResponse>> getStatistics(String token, Map<String, RequestBody> map);
}
