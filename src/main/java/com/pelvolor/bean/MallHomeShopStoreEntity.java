package com.pelvolor.bean;

/**
 * Recommended store on the mall home page. An empty instance (null shopname) pads the row.
 */
public class MallHomeShopStoreEntity {

    private int shopid;
    private String shopname;
    private String logo;

    public int getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getLogo() {
        return logo;
    }
}
