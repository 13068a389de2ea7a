/*
 * Models the shopping cart as shops (records), each holding goodsList items, plus a totalnum
 * count. Each shop and each item has its own isSelector flag, starting false; setting one never
 * changes the other, so any rule tying a shop's selection to its items lives in the caller. Items
 * also expose setters for quality, goodDetailId and itemValues, and public cartid, quality and
 * goodDetailId fields, so they can be edited in place.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 用户购物车
 */
public class ShopCarListEntity {

    private int totalnum;
    private List<records> records;

    public int getTotalnum() {
        return totalnum;
    }

    public List<ShopCarListEntity.records> getRecords() {
        return records;
    }

    public class records {

        private String shopname;
        private int shopId;
        private List<goodsList> goodsList;
        /**
         * Selection state of the whole shop entry; the field initializer makes every new record
         * start unselected.
         */
        private boolean isSelector = false;

        public int getShopId() {
            return shopId;
        }

        public String getShopname() {
            return shopname;
        }

        public void setSelector(boolean selector) {
            isSelector = selector;
        }

        public boolean isSelector() {
            return isSelector;
        }

        public List<records.goodsList> getGoodsList() {
            return goodsList;
        }

        public class goodsList {

            private int goodId;
            /**
             * cartid, quality and goodDetailId are public, so writes can bypass setQuality and
             * setGoodDetailId; both paths change the same field.
             */
            public int cartid;
            public int quality;
            private String goodname;
            private String goodPrice;
            private String itemValues;
            private String picpath;
            /**
             * setQuality accepts any int, including values above goodStock or below 1, so any
             * bounds check happens in the caller.
             */
            private int goodStock;
            public int goodDetailId;
            /**
             * Inside goodsList this field shadows the enclosing records.isSelector, so setSelector
             * and isSelector here touch only the item's own flag, which also starts false.
             */
            private boolean isSelector = false;

            public int getGoodDetailId() {
                return goodDetailId;
            }

            public void setGoodDetailId(int goodDetailId) {
                this.goodDetailId = goodDetailId;
            }

            public void setItemValues(String itemValues) {
                this.itemValues = itemValues;
            }

            public void setSelector(boolean selector) {
                isSelector = selector;
            }

            public boolean isSelector() {
                return isSelector;
            }

            public int getCartid() {
                return cartid;
            }

            public int getQuality() {
                return quality;
            }

            public void setQuality(int quality) {
                this.quality = quality;
            }

            public String getGoodPrice() {
                return goodPrice;
            }

            public String getItemValues() {
                return itemValues;
            }

            public String getGoodname() {
                return goodname;
            }

            public String getPicpath() {
                return picpath;
            }

            public int getGoodStock() {
                return goodStock;
            }

            public int getGoodId() {
                return goodId;
            }
        }
    }
}
