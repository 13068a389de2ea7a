/*
 * Describes one purchasable variant with item ids and values, old and current price, stock, image,
 * point and votemoney, plus a local isSelector flag that starts false and can be toggled.
 */
package com.pelvolor.bean;

public class GoodItemRuleListEntity {


    /**
     * id : 979
     * itemIds : 8424_8426_
     * itemValues : 255号_50码
     * oldPrice : 200
     * goodPrice : 199
     * goodStock : 11
     * itemImage : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
     * point : 积分
     * votemoney : 1
     */

    private int id;
    private String itemIds;
    private String itemValues;
    /**
     * Prices and stock are strings, for example 200, 199 and 11 in the sample, so they need
     * parsing before any comparison.
     */
    private String oldPrice;
    private String goodPrice;
    private String goodStock;
    private String itemImage;
    private String point;
    private String votemoney;
    private boolean isSelector = false;

    /**
     * Setting one entry does not clear any other, so keeping a single choice across a list means
     * resetting the rest by hand.
     */
    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public int getId() {
        return id;
    }

    public String getItemIds() {
        return itemIds;
    }

    public String getItemValues() {
        return itemValues;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getGoodStock() {
        return goodStock;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getPoint() {
        return point;
    }

    public String getVotemoney() {
        return votemoney;
    }
}
