/*
 * Carries the same uId, userGPS, range and day values as AlreadyDayBean, plus pageNum, pageSize,
 * company and searchAddress. Every field is a String, including the page number and size, so any
 * numeric parsing falls to whoever reads them. An unset field reads as null rather than 0.
 */
package com.telnetro.sfa.bean.request;

public class NotInClude {
    private String uId;
    private String userGPS;
    private String range;
    private String day;
    /**
     * Paging values are text, so a missing page number stays null instead of defaulting to zero.
     */
    private String pageNum;
    private String pageSize;
    private String company;
    private String searchAddress;

    /**
     * The accessor pair is named UId while the field is uId.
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

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSearchAddress() {
        return searchAddress;
    }

    public void setSearchAddress(String searchAddress) {
        this.searchAddress = searchAddress;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
