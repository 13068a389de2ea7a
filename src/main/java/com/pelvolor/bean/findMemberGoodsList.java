/*
 * Goods list item that pairs a read-only id, picture path, name and price with a selection flag
 * the caller toggles.
 */
package com.pelvolor.bean;

public class findMemberGoodsList {
    /**
     * Starts false; only setSelector changes it.
     */
    private boolean isSelector = false;

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public boolean isSelector() {
        return isSelector;
    }

    /**
     * id : 1                  //商品id
     * picPath : 1             //图片地址
     * goodName : 1            //商品名称
     * goodprice : 1           //商品定价
     */

    private int id;
    private String picPath;
    private String goodName;
    /**
     * Price is text, so any arithmetic on it needs parsing first.
     */
    private String goodprice;

    public int getId() {
        return id;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodprice() {
        return goodprice;
    }
}
