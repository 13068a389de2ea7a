/*
 * Read-only goods entry with name, picture path, price and id; every field has a getter and none
 * has a setter.
 */
package com.pelvolor.bean;

public class shopAdvGoodsListEntity {
    /**
     * goodname : 1        //商品名称
     * picpath : 1         //图片地址
     * goodPrice : 1       //商品最低价格
     * goodId : 1          //商品id
     */

    private String goodname;
    private String picpath;
    /**
     * Price is held as text.
     */
    private String goodPrice;
    private int goodId;

    public String getGoodname() {
        return goodname;
    }

    public String getPicpath() {
        return picpath;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public int getGoodId() {
        return goodId;
    }
}
