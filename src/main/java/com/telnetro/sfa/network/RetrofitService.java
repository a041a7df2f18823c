package com.telnetro.sfa.network;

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
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * description: RetrofitService
 * 功能：服务器接口（NetworkModule 的 baseUrl 之下，每个方法一个路径，路径即方法名）。
 *
 * 每个请求都是 multipart 表单：部分 "input" 为请求对象的 JSON（JsonRequestBody.toRequestBody），
 * 上传附件时另加文件部分（键为部分名，可写成 file"; filename="a.jpg 以带上文件名）。
 * 除登录外，第一个参数是登录得到的令牌（偏好 token），放在请求头 "token" 中。
 */
public interface RetrofitService {

    /**
     * 登录：LoginUpbean → 令牌与用户信息
     */
    @Multipart
    @POST("login")
    Observable<MyHttpResponse<LoginBean>> login(@PartMap Map<String, RequestBody> map);

    /**
     * 修改密码：RegisterBean
     */
    @Multipart
    @POST("updateStatus")
    Observable<HttpResponse<RetStatus>> updateStatus(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 已完成的任务：CompleteUpBean
     */
    @Multipart
    @POST("getCompleteData")
    Observable<MyHttpResponse<CompleteRetDataBean>> getCompleteData(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 一个任务下已完成的答卷：CompleteDetailsRequest
     */
    @Multipart
    @POST("getCompleteDetail")
    Observable<MyHttpResponse<CompleteDetailRetDataBean>> getCompleteDetail(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 消息列表：MessageBean
     */
    @Multipart
    @POST("getMessages")
    Observable<MyHttpResponse<MessageReponse>> getMessages(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 消息标为已读：ReadMessageBean
     */
    @Multipart
    @POST("submitForm")
    Observable<HttpResponse<RetStatus>> submitForm(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 撤回已提交的答卷（重做）：RevokeRequest
     */
    @Multipart
    @POST("deleteItem")
    Observable<HttpResponse<RetStatus>> deleteItem(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 我的申诉：AppealDataRequest
     */
    @Multipart
    @POST("getAppeal")
    Observable<MyHttpResponse<AppealResponse>> getAppeal(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 上传附件（带文件部分），或不带文件时做普查任务的定位校验（GpsValia）
     */
    @Multipart
    @POST("uploadMedia")
    Observable<HttpResponse<RetStatus>> uploadMedia(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 任务列表：TaskListBean
     */
    @Multipart
    @POST("getRetData")
    Observable<MyHttpResponse<RetDataBean>> getRetData(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 建议进货单：PurchaseSufaceRequest
     */
    @Multipart
    @POST("getPurchaseSurface")
    Observable<MyHttpResponse<PurchaseSurfaceBean>> getPurchaseSurface(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 发送进货单邮件：SendMailRequest
     */
    @Multipart
    @POST("saveRecord")
    Observable<HttpResponse<RetStatus>> saveRecord(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 未包含在计划中的任务（分页、搜索）：NotIncludeRequest
     */
    @Multipart
    @POST("queryNotIncluded")
    Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncluded(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 某天计划中的任务（按路线顺序）：AlreadyPlanRequest
     */
    @Multipart
    @POST("queryNotIncludedByStore")
    Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByStore(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 某天计划中的任务与附近推荐的任务：AlreadyPlanRequest
     */
    @Multipart
    @POST("queryNotIncludedByArea")
    Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByArea(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 把任务加入（type 1）或移出（type 2）某天的计划：SubmitTaskBean
     */
    @Multipart
    @POST("modifyRecord")
    Observable<HttpResponse<RetStatus>> modifyRecord(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 地图上的任务：未包含、推荐与已包含：NotIncludeRequest
     */
    @Multipart
    @POST("queryNotIncludedByTask")
    Observable<MyHttpResponse<NotInCludedResponse>> queryNotIncludedByTask(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 保存某天的路线顺序：SubmitPlanRequest
     */
    @Multipart
    @POST("confirmAction")
    Observable<HttpResponse<RetStatus>> confirmAction(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 任务的问卷：QuestionRequest
     */
    @Multipart
    @POST("getQuestionTask")
    Observable<MyHttpResponse<QuestionTaskBean>> getQuestionTask(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 筛选用的任务列表：ScreenRequest
     */
    @Multipart
    @POST("getScreen")
    Observable<MyHttpResponse<ScreenResponse>> getScreen(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 提交答卷：SubmitAnswerRequest
     */
    @Multipart
    @POST("resetState")
    Observable<HttpResponse<RetStatus>> resetState(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 版本检查：UpgradeRequest
     */
    @Multipart
    @POST("getUpgrade")
    Observable<MyHttpResponse<UpgradeResponse>> getUpgrade(@Header("token") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 有计划的日期：StatisticsRequest
     */
    @Multipart
    @POST("getStatistics")
    Observable<MyHttpResponse<StatisticsResponse>> getStatistics(@Header("token") String token, @PartMap Map<String, RequestBody> map);
}
