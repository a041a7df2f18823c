/*
 * Holds four text values: uId, userGPS, range and day. They are filled through setters and read
 * back unchanged, and any of them is null until set.
 */
package com.telnetro.sfa.bean.request;

public class AlreadyDayBean {
    private String uId;
    private String userGPS;
    private String range;
    private String day;

    /**
     * The accessor is named UId over the field uId, and bean introspection keeps both leading
     * capitals.
     */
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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
