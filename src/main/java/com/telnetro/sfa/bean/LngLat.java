/*
 * Immutable longitude/latitude pair; both values are fixed by the constructor and have no setters.
 */
package com.telnetro.sfa.bean;

/**
 * 一对经纬度（GeoUtils.convertCoordinate 的结果）。
 */
public class LngLat {

    private double longitude;
    private double lantitude;

    /**
     * Longitude comes first here, unlike LatelyPosition's constructor.
     */
    public LngLat(double longitude, double lantitude) {
        this.longitude = longitude;
        this.lantitude = lantitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLantitude() {
        return lantitude;
    }
}
