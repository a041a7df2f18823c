package com.telnetro.sdk.bean;

/**
 * description: MyHttpResponse
 *
 * 功能：数据类接口的返回：{"retStatus": {"retCode": "0", "errMsg": "..."}, "retData": {...}}。
 * retCode 为 "0" 表示成功；RxTransformers.unwrapMyResponse() 取出 retData（T），
 * 其他返回码变为带 errMsg 的 ApiException。
 */
public class MyHttpResponse<T> implements BaseResponse<T> {

    private Status retStatus;

    private T retData;

    public Status getRetStatus() {
        return retStatus;
    }

    public T getRetData() {
        return retData;
    }

    /**
     * 返回状态
     */
    public static class Status {
        // 返回码
        private String retCode;
        // 返回码对应的消息
        private String errMsg;

        public String getRetCode() {
            return retCode;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
