package com.telnetro.sfa.bean.request;

/**
 * 查询某天已加入计划的任务的请求：设备信息 device、当前用户 user（id 为登录返回的 taskUid）和业务参数 reqobj（AlreadyDayBean），
 * 由 JsonRequestBody 转成 JSON 放在 "input" 中发送。
 */
public class AlreadyPlanRequest {

    private DeviceBean device;
    private UserBean user;
    private AlreadyDayBean reqobj;

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setReqobj(AlreadyDayBean reqobj) {
        this.reqobj = reqobj;
    }
}
