/*
 * Value object for one row of the city list: each field is set once in the constructor and read
 * only through getters, so an item's values cannot change after creation.
 */
package com.telnetro.sfa.utils.citylist.model;

/**
 * 城市列表的一项：城市名、排序用的首字母（列表前四行的分组标题用 "0" 到 "3"）和城市中心的经纬度。
 */
public class CityItem {

    private String name;
    private String sortKey;
    private double longitude;
    private double latitude;

    public CityItem(String name, String sortKey, double longitude, double latitude) {
        this.name = name;
        this.sortKey = sortKey;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getName() {
        return name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
