package com.telnetro.sfa.bean.request;

/**
 * 查询已完成任务列表的请求：设备信息 device 和业务参数 reqobj（Complete），
 * 由 JsonRequestBody 转成 JSON 放在 "input" 中发送。
 */
public class CompleteUpBean {

    private DeviceBean device;
    private Complete reqobj;

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setReqobj(Complete reqobj) {
        this.reqobj = reqobj;
    }
}
