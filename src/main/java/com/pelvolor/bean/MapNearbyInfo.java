/*
 * Holds one nearby place, with its name, address, poi string, coordinates and a checked flag.
 * Every field is mutable through setters, except address, which only the two-argument constructor
 * sets.
 */
package com.pelvolor.bean;

/**
 * 附近地点（高德 POI）：名称、地址、经纬度
 */
public class MapNearbyInfo {

    private String name;
    private String address;
    private String poi;
    private double latitude;
    private double longitude;
    private boolean checked;

    public MapNearbyInfo() {
    }

    /**
     * Leaves poi null, latitude and longitude at 0.0 and checked false until the matching setters
     * are called.
     */
    public MapNearbyInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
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

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
