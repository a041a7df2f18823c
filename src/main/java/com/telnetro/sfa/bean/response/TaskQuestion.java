/*
 * Holds one task's question set: thresholds and flags, ids, status, last update time, a top image
 * path and the list of Question objects in insertion order. QuestionTaskBean wraps one of these
 * under task. All fields are strings except the question list, and every accessor is a plain read
 * or write.
 */
package com.telnetro.sfa.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskQuestion implements Serializable{

    private String fuzzyValve;          //隐藏字段 识别时图片转文字阀值
    private String id;                  //编号
    private String issku;               //隐藏字段 是否支持sku
    private String obliqueValve;        //隐藏字段 倾斜角度阀值
    /**
     * Compare as text, e.g. "0".equals(status), which also handles a null status without throwing.
     */
    private String status;              //上传状态 ，如果为0则是成功
    private String subTaskId;           //任务ID
    private String temp3;               //临时字段 附加内容（对应任务中的“页面加载时自动提交”）

    /**
     * Accessors are getUId and setUId, so accessor-based tools name the property UId while
     * field-based tools use uId.
     */
    private String uId;
    private String updateTime;          //更新时间  记录答卷的最后更新时间
    /**
     * Starts empty, so getQuestion is non-null until setQuestion is given null; the setter keeps
     * the caller's list without copying.
     */
    private ArrayList<Question> question = new ArrayList<>();//问题内容
    /**
     * A string, not a boolean, so test it as text, e.g. "true".equals(uploadLater).
     */
    private String  uploadLater;          //判断是否为SKU  true执行SKU为false为随访

    private String webImagePath;//静态顶部图片地址
    /**
     * The only constructor; it sets nothing, so fields stay null and the question list empty until
     * set.
     */
    public TaskQuestion() {
    }

    public String getWebImagePath() {
        return webImagePath;
    }

    public void setWebImagePath(String webImagePath) {
        this.webImagePath = webImagePath;
    }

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

    public ArrayList<Question> getQuestion() {
        return question;
    }

    public void setQuestion(ArrayList<Question> question) {
        this.question = question;
    }

    public String getUploadLater() {
        return uploadLater;
    }

    public void setUploadLater(String uploadLater) {
        this.uploadLater = uploadLater;
    }
}
