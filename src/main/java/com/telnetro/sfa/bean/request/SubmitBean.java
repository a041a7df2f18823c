/*
 * Bundles uId, userGPS, range, planDate, type and subTaskIds into one object built through
 * setters. subTaskIds is a single String rather than a list, so any set of ids travels as one
 * value.
 */
package com.telnetro.sfa.bean.request;

public class SubmitBean {

    private String uId;
    private String userGPS;
    private String range;
    private String planDate;
    private String type;
    private String subTaskIds;

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getUserGPS() {
        return userGPS;
    }

    public void setUserGPS(String userGPS) {
        this.userGPS = userGPS;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    /**
     * The accessors are named TaskIds while the field is subTaskIds, so field-based and
     * accessor-based access see different names.
     */
    public String getTaskIds() {
        return subTaskIds;
    }

    public void setTaskIds(String subTaskIds) {
        this.subTaskIds = subTaskIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
