/*
 * Groups a DeviceBean and a ReqobjBean into one object. Each reference is stored and returned as
 * given and stays null until its setter runs.
 */
package com.telnetro.sfa.bean.request;

public class LoginUpbean {
    private DeviceBean device;
    private ReqobjBean reqobj;

    public DeviceBean getDevice() {
        return device;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public ReqobjBean getReqobj() {
        return reqobj;
    }

    public void setReqobj(ReqobjBean reqobj) {
        this.reqobj = reqobj;
    }
}
