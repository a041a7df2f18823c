/*
 * Holds one entry of ScreenResponse's list: task and owner ids, task name, two address fields and
 * a boolean flag. All strings start null, and each accessor is a plain read or write with no
 * checks.
 */
package com.telnetro.sfa.bean.response;

public class ScreenDataBean {

    /**
     * taskId : 1
     * ownerId : 2
     * addressSetting : 1
     * taskName : 536453456345345
     * addressStatus : ，是否分作业区域(是1，否0)
     * ， 该用户简要问题确认完成状态(已确认2，未确认1， 已作答3，已交卷4)
     */

    private String taskId;
    private String ownerId;
    private String addressSetting;
    private String taskName;
    private String addressStatus;
    /**
     * A primitive boolean, so it reads false when never set and an unset flag looks the same as
     * false; its getter is isType rather than getType.
     */
    private boolean type;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getAddressSetting() {
        return addressSetting;
    }

    public void setAddressSetting(String addressSetting) {
        this.addressSetting = addressSetting;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getAddressStatus() {
        return addressStatus;
    }

    public void setAddressStatus(String addressStatus) {
        this.addressStatus = addressStatus;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
