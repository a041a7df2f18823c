package com.telnetro.sdk.bean;

/**
 * description: BaseResponse
 *
 * 功能：HttpResponse 与 MyHttpResponse 的共同类型，使 RxTransformers.applySchedulers()
 * 能用在两种返回上（T 为拆包后得到的对象的类型）。
 */
public interface BaseResponse<T> {

}
