/*
 * Read-only record of one member delivery address. Only the default flag can be changed after it
 * is built.
 */
package com.pelvolor.bean;

/**
 * Delivery address of the member; isDeff is 1 for the default address.
 */
public class ReciveAddressListEntity {

    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String region;
    private String address;
    /**
     * The code here never checks this value; it only stores and returns it.
     */
    private int isDeff;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDeff() {
        return isDeff;
    }

    /**
     * Changes only this local copy; nothing here sends the new value to the server.
     */
    public void setIsDeff(int isDeff) {
        this.isDeff = isDeff;
    }
}
