/*
 * Stand-in for the Baidu Location SDK's LocationClientOption (not served by any registry): how a
 * LocationClient locates: whether fixes carry the address, whether GPS is used, the coordinate type,
 * and the scan span (milliseconds between fixes; below 1000 the client locates once).
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;
    boolean openGps;
    int scanSpan;
    String coorType;

    public LocationClientOption() {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
