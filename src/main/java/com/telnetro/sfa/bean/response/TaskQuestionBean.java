/*
 * Holds a task's question header as strings, including thresholds, an image-recognition flag,
 * reward, status, ids, update time, upload settings and a top image path, plus a list of
 * QuestionTaskBean wrappers that each hold one TaskQuestion. Many fields repeat those of
 * TaskQuestion, but nothing here copies values between the two. Every accessor is a plain read or
 * write.
 */
package com.telnetro.sfa.bean.response;

import java.util.List;

public class TaskQuestionBean {
    /**
     * fuzzyValve and obliqueValve are strings here too; parse them before using them as numbers
     * and expect null when unset.
     */
    private String fuzzyValve;
    private String id;
    private String ifImageRecognize;//是否开启图片识别

    private String issku;

    private String obliqueValve;

    /**
     * Kept as text; parse it before adding points, e.g. Integer.parseInt("5") gives 5, and
     * non-numeric or null text throws NumberFormatException.
     */
    private String reward; //积分

    private String status;
    private String subTaskId;
    private String temp3;
    /**
     * getUId and setUId make accessor-based tools see a property named UId, not uId.
     */
    private String uId;
    private String updateTime;
    private String uploadLater;
    /**
     * A string with no unit or format checked here.
     */
    private String uploaddistance;

    private String webImagePath;

    /**
     * Unlike TaskQuestion's list, this one starts null, so check for null before iterating; the
     * setter stores the given list without copying.
     */
    private List<QuestionTaskBean> question;

    public String getFuzzyValve() {
        return fuzzyValve;
    }

    public void setFuzzyValve(String fuzzyValve) {
        this.fuzzyValve = fuzzyValve;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIfImageRecognize() {
        return ifImageRecognize;
    }

    public void setIfImageRecognize(String ifImageRecognize) {
        this.ifImageRecognize = ifImageRecognize;
    }

    public String getIssku() {
        return issku;
    }

    public void setIssku(String issku) {
        this.issku = issku;
    }

    public String getObliqueValve() {
        return obliqueValve;
    }

    public void setObliqueValve(String obliqueValve) {
        this.obliqueValve = obliqueValve;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getTemp3() {
        return temp3;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUploadLater() {
        return uploadLater;
    }

    public void setUploadLater(String uploadLater) {
        this.uploadLater = uploadLater;
    }

    public String getUploaddistance() {
        return uploaddistance;
    }

    public void setUploaddistance(String uploaddistance) {
        this.uploaddistance = uploaddistance;
    }

    public String getWebImagePath() {
        return webImagePath;
    }

    public void setWebImagePath(String webImagePath) {
        this.webImagePath = webImagePath;
    }

    public List<QuestionTaskBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionTaskBean> question) {
        this.question = question;
    }
}
