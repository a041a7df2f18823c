/*
 * Serializable bean that groups task, user, timing, location, network and upload-status values
 * with a list of SaveQuestionAnswer entries, so the whole set serializes as one object. It holds
 * no logic: each accessor reads or writes its field directly and checks nothing, so callers own
 * every format, such as what the time, gps or status strings contain. Java serialization also
 * writes every element of answers, so each SaveQuestionAnswer added must itself be serializable,
 * or writeObject throws NotSerializableException.
 */
package com.telnetro.sfa.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllSaveQuestionAnswer implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written before a compatible field change readable;
     * changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String taskId;
    private String ownerId;
    /**
     * questionNO and unUploadMediaNum are ints and default to 0, while every other scalar field is
     * a String that defaults to null.
     */
    private int questionNO;
    private String uId;
    private String startTime;
    private String currentStartTime;
    private String responseId;
    private String endTime;
    private String range;
    private String position;
    private String isMark;
    private String title;
    private String upStatus;
    private String radio;
    private String subTaskId;
    private String gps;
    private int unUploadMediaNum;
    private String netWorkStates;
    private String executeNum;
    private String addressStatus;
    private String ifObliqueTask;
    private String doorGPS;
    private String doorAddress;
    private String ifObliqueUser;
    /**
     * Starts as an empty ArrayList, so getAnswers returns a non-null list on a fresh instance
     * until setAnswers replaces it, possibly with null.
     */
    private List<SaveQuestionAnswer> answers = new ArrayList<SaveQuestionAnswer>();

    public AllSaveQuestionAnswer() {

    }

    public String getAddressStatus() {
        return addressStatus;
    }

    public void setAddressStatus(String addressStatus) {
        this.addressStatus = addressStatus;
    }

    public String getCurrentStartTime() {
        return currentStartTime;
    }

    public void setCurrentStartTime(String currentStartTime) {
        this.currentStartTime = currentStartTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExecuteNum() {
        return executeNum;
    }

    public void setExecuteNum(String executeNum) {
        this.executeNum = executeNum;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getIfObliqueTask() {
        return ifObliqueTask;
    }

    public void setIfObliqueTask(String ifObliqueTask) {
        this.ifObliqueTask = ifObliqueTask;
    }

    public String getIfObliqueUser() {
        return ifObliqueUser;
    }

    public void setIfObliqueUser(String ifObliqueUser) {
        this.ifObliqueUser = ifObliqueUser;
    }

    public String getIsMark() {
        return isMark;
    }

    public void setIsMark(String isMark) {
        this.isMark = isMark;
    }

    public String getNetWorkStates() {
        return netWorkStates;
    }

    public void setNetWorkStates(String netWorkStates) {
        this.netWorkStates = netWorkStates;
    }

    /**
     * Bean introspection derives the property name owner_id from this getter and setter pair, not
     * ownerId, so any name-based mapping sees owner_id.
     */
    public String getOwner_id() {
        return ownerId;
    }

    public void setOwner_id(String owner_id) {
        this.ownerId = owner_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getQuestionNO() {
        return questionNO;
    }

    public void setQuestionNO(int questionNO) {
        this.questionNO = questionNO;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * JavaBeans decapitalization leaves "UId" unchanged because its first two letters are
     * uppercase, so the property seen through this pair is UId, not uId.
     */
    public String getUId() {
        return uId;
    }

    public void setUId(String u_id) {
        this.uId = u_id;
    }

    public int getUnUploadMediaNum() {
        return unUploadMediaNum;
    }

    public void setUnUploadMediaNum(int unUploadMediaNum) {
        this.unUploadMediaNum = unUploadMediaNum;
    }

    public String getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(String upStatus) {
        this.upStatus = upStatus;
    }

    /**
     * Returns the stored list itself, not a copy; adding to it changes this object directly.
     */
    public List<SaveQuestionAnswer> getAnswers() {
        return answers;
    }

    /**
     * Keeps the caller's reference without copying, so later changes the caller makes to that list
     * show up here.
     */
    public void setAnswers(List<SaveQuestionAnswer> answers) {
        this.answers = answers;
    }

    public String getDoorGPS() {
        return doorGPS;
    }

    public void setDoorGPS(String doorGPS) {
        this.doorGPS = doorGPS;
    }

    public String getDoorAddress() {
        return doorAddress;
    }

    public void setDoorAddress(String doorAddress) {
        this.doorAddress = doorAddress;
    }
}
