/*
 * Setter-only holder for six device descriptors; with no getters, its fields are read only by
 * reflection-based serialization, so each field name is the key the receiver gets, and unset
 * fields stay null.
 */
package com.telnetro.sfa.bean.request;

/**
 * 设备信息，登录时采集并以列表形式存入偏好 "device"，每个请求都带上它。
 */
public class DeviceBean {

    private String uuid; //设备唯一标识
    private String imei; //设备号
    private String model; //机型
    private String os; //系统版本
    private String version; //应用版本号
    private String packageName; //应用包名

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
