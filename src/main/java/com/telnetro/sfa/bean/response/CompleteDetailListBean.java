/*
 * Describes one entry of a detail list: response id, task name, owner, launch and response
 * positions, answer time, address status and address, a task count and two flags, all as text.
 * Instances live in the list held by CompleteDetailRetDataBean, which CompleteDetailsBean pairs
 * with a RetStatus. The fields match CompleteListBean's except the owner, spelled taskidOwner here
 * and taskIdOwner there, so copying between the two needs that one name mapped.
 */
package com.telnetro.sfa.bean.response;

public class CompleteDetailListBean {

    private String responseId;
    private String taskName;
    /**
     * canRedo is a String, not a boolean, so checks compare text and must allow for null when it
     * was never set.
     */
    private String canRedo;
    private String taskidOwner;
    private String launchPosition;
    private String responsePosition;
    /**
     * ifImageRecognize is likewise text, not a boolean.
     */
    private String ifImageRecognize;
    private String answerTime;
    private String addressStatus;
    private String reallyAddress;
    /**
     * taskCount is text as well; turning it into a number is left to the reader.
     */
    private String taskCount;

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

    public String getCanRedo() {
        return canRedo;
    }

    public void setCanRedo(String canRedo) {
        this.canRedo = canRedo;
    }

    public String getTaskidOwner() {
        return taskidOwner;
    }

    public void setTaskidOwner(String taskidOwner) {
        this.taskidOwner = taskidOwner;
    }

    public String getLaunchPosition() {
        return launchPosition;
    }

    public void setLaunchPosition(String launchPosition) {
        this.launchPosition = launchPosition;
    }

    public String getResponsePosition() {
        return responsePosition;
    }

    public void setResponsePosition(String responsePosition) {
        this.responsePosition = responsePosition;
    }

    public String getIfImageRecognize() {
        return ifImageRecognize;
    }

    public void setIfImageRecognize(String ifImageRecognize) {
        this.ifImageRecognize = ifImageRecognize;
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

    public String getReallyAddress() {
        return reallyAddress;
    }

    public void setReallyAddress(String reallyAddress) {
        this.reallyAddress = reallyAddress;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }
}
