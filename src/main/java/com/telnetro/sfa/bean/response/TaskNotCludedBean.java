/*
 * Holds one task entry with nearly the same fields as TaskDetailsBean, minus ifImageRecognize and
 * plus a string type. Unlike TaskDetailsBean it is not Serializable, declares no constructor, so
 * only the implicit no-argument one exists, and keeps centralPointDistance as a string. Every
 * accessor is a plain read or write with no checks.
 */
package com.telnetro.sfa.bean.response;

public class TaskNotCludedBean {

 private String ownerId;
 private String taskName;//任务名称
 private String taskType;//任务类型  1:签到任务,2：执行任务 ,3 签到周期任务

 private String position;

 /**
  * Counts are strings; nothing here checks that laveCount stays within totalCount, so parse both
  * before comparing.
  */
 private String totalCount;
 private String laveCount;
 private String taskId;            //任务编号
 private String subTaskId;         //子任务编号
 private String createTime;       //创建时间

 /**
  * gps is free text while longitude and latitude are doubles; the class keeps no link between
  * them.
  */
 private String gps; //当前位置坐标
 private String reallyAddress; //实际门店经纬度
 private String distance;//距离实际门店的距离-- 1 100 1000

 /**
  * A string here but an int in TaskDetailsBean, so moving a value between the two needs a
  * conversion, e.g. Integer.parseInt("120") gives 120, and parseInt throws NumberFormatException
  * on null or non-numeric text.
  */
 private String centralPointDistance;//到中心点距离
 private String workRange;//作业范围

 /**
  * Default to 0.0 when never set, so missing coordinates cannot be told apart from a real 0.0,
  * 0.0.
  */
 private double longitude;
 private double latitude;

 /**
  * These status codes are plain strings, so compare them as text, e.g. "3".equals(upStatus); a
  * null compares unequal instead of throwing.
  */
 private String generalSurveyStatus;//总问卷调查0：未完成1：完成2：无 0=未答、1=返工、2=未交卷、3=交卷 、4=拒绝任务
 private String addressStatus;//是否分作业区域(是1，否0)
 private String upStatus; //该用户简要问题确认完成状态(已确认2，未确认1， 已作答3，已交卷4)

 private String compressionPIC;//客户端是否开启压缩

 /**
  * Plain text; no date format is checked.
  */
 private String planDate;//计划时间
 /**
  * A free string with no fixed set of values enforced here; ScreenDataBean uses a boolean for its
  * type, so the two do not map directly.
  */
 private String type;//类型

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

    public String getCentralPointDistance() {
        return centralPointDistance;
    }

    public void setCentralPointDistance(String centralPointDistance) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
