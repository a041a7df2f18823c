package com.telnetro.sfa.bean.request;

/**
 * 普查任务开始前的 GPS 校验的请求：设备信息 device 和业务参数 reqobj（GpsValia），
 * 由 JsonRequestBody 转成 JSON 放在 "input" 中发送。
 */
public class GpsValiableBean {

    private DeviceBean device;
    private GpsValia reqobj;

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setReqobj(GpsValia reqobj) {
        this.reqobj = reqobj;
    }
}
