/*
 * Carries one task entry for a task list: identifiers, name and type, counts, location data,
 * distances, several status codes, feature flags and a plan date. It is built either empty and
 * then filled through setters, or in one step through the all-fields constructor, and every
 * accessor is a plain read or write. RetDataBean groups these into its task and today lists. Most
 * values are strings, so numbers and codes must be parsed or compared as text by the caller.
 */
package com.telnetro.sfa.bean.response;

import java.io.Serializable;

public class TaskDetailsBean implements Serializable {

    /**
     * Fixed at 1, so the serialized form keeps the same version ID when fields are added or
     * removed, and older copies still read, with new fields left at their defaults.
     */
    private static final long serialVersionUID = 1L;
    private String ownerId;
    private String taskName;//任务名称
    private String taskType;//任务类型  1:签到任务,2：执行任务 ,3 签到周期任务


    private String position;

    private String totalCount;
    /**
     * Both counts are strings, and nothing here keeps laveCount within totalCount; parse them
     * before doing arithmetic.
     */
    private String laveCount;
    private String taskId;            //任务编号
    private String subTaskId;         //子任务编号
    private String createTime;       //创建时间

    /**
     * gps is a free string while longitude and latitude below are doubles; setting one never
     * updates the others, so they can disagree.
     */
    private String gps; //当前位置坐标
    private String reallyAddress; //实际门店经纬度
    private String distance;//距离实际门店的距离-- 1 100 1000

    /**
     * An int here, defaulting to 0 when never set, so an unset distance reads the same as a
     * distance of 0; TaskNotCludedBean keeps the same value as a string.
     */
    private int centralPointDistance;//到中心点距离
    private String workRange;//作业范围

    /**
     * Primitive doubles default to 0.0, so an entry that never had coordinates reads as 0.0, 0.0
     * rather than null.
     */
    private double longitude;
    private double latitude;

    private String generalSurveyStatus;//总问卷调查0：未完成1：完成2：无 0=未答、1=返工、2=未交卷、3=交卷 、4=拒绝任务
    private String addressStatus;//是否分作业区域(是1，否0)
    private String upStatus; //该用户简要问题确认完成状态(已确认2，未确认1， 已作答3，已交卷4)

    /**
     * Both flags are strings with no parsing here; a null means the value was never set.
     */
    private String ifImageRecognize;//是否开启图片识别

    private String compressionPIC;//客户端是否开启压缩

    /**
     * Held as text; no date format is checked or parsed here.
     */
    private String planDate;//计划时间
    /**
     * Leaves every string field null and every number at 0; the fields are then set one by one
     * through the setters.
     */
    public TaskDetailsBean(){}
    /**
     * Arguments are positional and most are adjacent strings, so swapping two, such as taskName
     * and ownerId, which come first in that order here although ownerId is declared first,
     * compiles and silently stores each in the wrong field.
     */
    public TaskDetailsBean(String taskName, String ownerId, String taskType, String position, String totalCount, String laveCount, String taskId, String subTaskId, String createTime, String gps, String reallyAddress, String distance, int centralPointDistance, String workRange, double longitude, double latitude, String generalSurveyStatus, String addressStatus, String upStatus, String ifImageRecognize, String compressionPIC, String planDate) {
        this.taskName = taskName;
        this.ownerId = ownerId;
        this.taskType = taskType;
        this.position = position;
        this.totalCount = totalCount;
        this.laveCount = laveCount;
        this.taskId = taskId;
        this.subTaskId = subTaskId;
        this.createTime = createTime;
        this.gps = gps;
        this.reallyAddress = reallyAddress;
        this.distance = distance;
        this.centralPointDistance = centralPointDistance;
        this.workRange = workRange;
        this.longitude = longitude;
        this.latitude = latitude;
        this.generalSurveyStatus = generalSurveyStatus;
        this.addressStatus = addressStatus;
        this.upStatus = upStatus;
        this.ifImageRecognize = ifImageRecognize;
        this.compressionPIC = compressionPIC;
        this.planDate = planDate;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getLaveCount() {
        return laveCount;
    }

    public void setLaveCount(String laveCount) {
        this.laveCount = laveCount;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getReallyAddress() {
        return reallyAddress;
    }

    public void setReallyAddress(String reallyAddress) {
        this.reallyAddress = reallyAddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getCentralPointDistance() {
        return centralPointDistance;
    }

    public void setCentralPointDistance(int centralPointDistance) {
        this.centralPointDistance = centralPointDistance;
    }

    public String getWorkRange() {
        return workRange;
    }

    public void setWorkRange(String workRange) {
        this.workRange = workRange;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getGeneralSurveyStatus() {
        return generalSurveyStatus;
    }

    public void setGeneralSurveyStatus(String generalSurveyStatus) {
        this.generalSurveyStatus = generalSurveyStatus;
    }

    public String getAddressStatus() {
        return addressStatus;
    }

    public void setAddressStatus(String addressStatus) {
        this.addressStatus = addressStatus;
    }

    public String getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(String upStatus) {
        this.upStatus = upStatus;
    }

    public String getIfImageRecognize() {
        return ifImageRecognize;
    }

    public void setIfImageRecognize(String ifImageRecognize) {
        this.ifImageRecognize = ifImageRecognize;
    }

    public String getCompressionPIC() {
        return compressionPIC;
    }

    public void setCompressionPIC(String compressionPIC) {
        this.compressionPIC = compressionPIC;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }
}
