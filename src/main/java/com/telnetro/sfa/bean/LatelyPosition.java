/*
 * Data class for a recently used position with a database id, name, address and coordinates,
 * exposed through plain getters and setters for greenDAO.
 */
package com.telnetro.sfa.bean;

/**
 * 最近使用过的起始位置，由 greenDAO 存在表 LATELY_POSITION（gen.LatelyPositionDao）。
 * id 为 null 时 save 会插入一行并回填 id。
 */
public class LatelyPosition {

    /**
     * Boxed Long so null can stand for a row not yet stored.
     */
    private Long id;
    private String name;      //位置名称
    private String address;   //详细地址
    private double latitude;  //纬度 BD09LL
    private double longitude; //经度 BD09LL

    /**
     * Takes latitude before longitude, the opposite order to LngLat's constructor; both are
     * doubles, so swapped arguments compile and silently store wrong coordinates.
     */
    public LatelyPosition(Long id, String name, String address, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Leaves id and the strings null and both coordinates at 0.0.
     */
    public LatelyPosition() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
