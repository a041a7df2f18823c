/*
 * Getter-only update result; version is text, so comparing it with the installed version needs
 * parsing, and Integer.parseInt throws on non-numeric text.
 */
package com.telnetro.sfa.bean.response;

/**
 * 版本检查结果：最新版本号（整数文本）、下载地址、更新说明（";" 分隔各条）和是否强制升级（"1" 为强制）。
 */
public class UpgradeResponse {

    private String version; //最新版本号
    private String downloadURL; //安装包下载地址
    private String message; //更新说明
    private String upgradeStatus; //是否强制升级

    public String getVersion() {
        return version;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getMessage() {
        return message;
    }

    public String getUpgradeStatus() {
        return upgradeStatus;
    }
}
