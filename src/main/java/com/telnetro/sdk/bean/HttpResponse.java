package com.telnetro.sdk.bean;

/**
 * description: HttpResponse
 *
 * 功能：操作类接口（提交、修改、删除……）的返回：{"retStatus": {"retCode": "0", "errMsg": "..."}}。
 * T 为 retStatus 的类型（RetStatus），由 RxTransformers.unwrapResponse() 取出交给调用方判断返回码。
 */
public class HttpResponse<T> implements BaseResponse<T> {

    private T retStatus;

    public T getRetStatus() {
        return retStatus;
    }
}
