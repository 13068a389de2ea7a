/*
 * Read-only holder for one goods item's id, name, picture path and two prices. Both prices are
 * Strings, so callers must parse them before doing any arithmetic.
 */
package com.pelvolor.bean;

public class MallHomeGoodsEntity {

    private String oldPrice;
    private int id;
    private String goodName;
    private String picpath;
    private String goodprice;

    public String getOldPrice() {
        return oldPrice;
    }

    public int getId() {
        return id;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getPicpath() {
        return picpath;
    }

    public String getGoodprice() {
        return goodprice;
    }
}
