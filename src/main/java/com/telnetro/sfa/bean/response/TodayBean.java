/*
 * Holds one record of task data as plain mutable fields, each with a getter and a setter that read
 * or assign it directly, with no validation, conversion or logic. Most values, including counts,
 * distance, time and statuses, are kept as strings, while centralPointDistance is an int and
 * longitude and latitude are doubles. Fields that are never set stay null, or 0 and 0.0 for the
 * numeric ones.
 */
package com.telnetro.sfa.bean.response;

public class TodayBean {

    private String taskName;
    private String ownerId;
    private String taskType;
    private String position;
    /**
     * Kept as text, so callers must parse it before doing arithmetic, and nothing here ties it to
     * laveCount.
     */
    private String totalCount;
    private String laveCount;
    private String taskId;
    private String subTaskId;
    private String createTime;
    /**
     * Stored apart from longitude and latitude, and no code here keeps the string and the two
     * doubles in agreement.
     */
    private String gps;
    private String reallyAddress;
    /**
     * A string, while centralPointDistance below is an int; the two are set independently and
     * neither is derived from the other.
     */
    private String distance;
    private int centralPointDistance;
    private String workRange;
    /**
     * Defaults to 0.0, so an unset coordinate cannot be told apart from a real value of zero.
     */
    private double longitude;
    private double latitude;
    /**
     * The status fields are free strings, and this class enforces no set of allowed values.
     */
    private String generalSurveyStatus;
    private String addressStatus;
    private String upStatus;
    private String ifImageRecognize;
    private String compressionPIC;
    /**
     * Held as a string with no date format checked, so ordering or comparing dates needs parsing
     * by the caller.
     */
    private String planDate;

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

    /**
     * Takes the int as given, so negative values are not rejected.
     */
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
