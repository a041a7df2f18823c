/*
 * Setter-only holder for a password change; all three values are plain strings that are read back
 * only by reflection-based serialization, and unset ones stay null.
 */
package com.telnetro.sfa.bean.request;

/**
 * 修改密码：用户编号、旧密码和新密码。
 */
public class ReqobjBeanXX {

    private String uId; //用户编号
    private String oldPassword; //旧密码
    private String newPassword; //新密码

    public void setuId(String uId) {
        this.uId = uId;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
