package com.telnetro.sfa.bean.request;

/**
 * 查询建议订货单的请求：设备信息 device、当前用户 user（id 为登录返回的 taskUid）和业务参数 reqobj（ResponseidBean），
 * 由 JsonRequestBody 转成 JSON 放在 "input" 中发送。
 */
public class PurchaseSufaceRequest {

    private DeviceBean device;
    private UserBean user;
    private ResponseidBean reqobj;

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setReqobj(ResponseidBean reqobj) {
        this.reqobj = reqobj;
    }
}
