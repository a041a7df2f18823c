/*
 * Holds the same entry shape as CompleteDetailListBean: response id, task name, owner, redo flag,
 * positions, answer time, address fields, image-recognition flag and task count, all as text, with
 * the owner named taskIdOwner. Every getter returns its field unchanged and every setter
 * overwrites it, so an unset value reads as null.
 */
package com.telnetro.sfa.bean.response;

public class CompleteListBean {

    private String responseId;
    private String reallyAddress;
    private String taskName;
    private String taskIdOwner;
    /**
     * canRedo is text, so redo checks compare strings and must handle null.
     */
    private String canRedo;
    private String launchPosition;
    private String answerTime;
    private String responsePosition;
    private String addressStatus;

    public String getResponsePosition() {
        return responsePosition;
    }

    public void setResponsePosition(String responsePosition) {
        this.responsePosition = responsePosition;
    }

    /**
     * taskCount is declared further down. Java lets methods use fields declared later in the class
     * body, so this order changes nothing.
     */
    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    /**
     * These two fields complete the set; moving them up beside the others would not change
     * behaviour.
     */
    private String ifImageRecognize;

    private String taskCount;

    public String getReallyAddress() {
        return reallyAddress;
    }

    public void setReallyAddress(String reallyAddress) {
        this.reallyAddress = reallyAddress;
    }

    public String getLaunchPosition() {
        return launchPosition;
    }

    public void setLaunchPosition(String launchPosition) {
        this.launchPosition = launchPosition;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAddressStatus() {
        return addressStatus;
    }

    public void setAddressStatus(String addressStatus) {
        this.addressStatus = addressStatus;
    }

    public String getIfImageRecognize() {
        return ifImageRecognize;
    }

    public void setIfImageRecognize(String ifImageRecognize) {
        this.ifImageRecognize = ifImageRecognize;
    }

    public String getTaskIdOwner() {
        return taskIdOwner;
    }

    public void setTaskIdOwner(String taskIdOwner) {
        this.taskIdOwner = taskIdOwner;
    }

    public String getCanRedo() {
        return canRedo;
    }

    public void setCanRedo(String canRedo) {
        this.canRedo = canRedo;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
