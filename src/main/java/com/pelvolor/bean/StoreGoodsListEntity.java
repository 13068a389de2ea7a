/*
 * Flat, read-only holder for one shop goods item: ids, name, picture, shop name, post city, a
 * String price, and int isfee, iscoll, salenum and goodnum. Unlike the records in
 * StoreAllGoodListEntity, it has no nested detail and no setter for iscoll.
 */
package com.pelvolor.bean;

/**
 * 店铺商品
 */
public class StoreGoodsListEntity {

    private String postcity;
    private int salenum;
    private int isfee;
    private int iscoll;
    private int shopId;
    private String picpath;
    private String goodName;
    private String shopname;
    private String goodprice;
    private int goodnum;
    private int goodId;

    public String getPicpath() {
        return picpath;
    }

    public int getIsfee() {
        return isfee;
    }

    public String getGoodName() {
        return goodName;
    }

    public int getIscoll() {
        return iscoll;
    }

    public String getShopname() {
        return shopname;
    }

    public int getGoodId() {
        return goodId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getSalenum() {
        return salenum;
    }

    public String getPostcity() {
        return postcity;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public String getGoodprice() {
        return goodprice;
    }

}
