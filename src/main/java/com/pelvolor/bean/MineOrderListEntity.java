/*
 * Models the user's orders in three nested levels: the outer object holds rows and records, each
 * record is one order, and each order's goodsList holds its line items. Only status has a setter,
 * so it is the one value a caller can change in place without replacing the object. Every other
 * field keeps its default (null or 0) unless it is filled from outside.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 用户 --- 订单
 */
public class MineOrderListEntity {

    /**
     * rows is a separate int, and nothing here keeps it equal to records.size().
     */
    private int rows;
    private List<records> records;

    public int getRows() {
        return rows;
    }

    public List<records> getRecords() {
        return records;
    }

    /**
     * records and its nested goodsList are non-static inner classes, so building either one
     * directly needs an enclosing instance.
     */
    public class records {

        private int status;
        /**
         * needPay, totalPrice, useprice, shipFee and paytogether are all Strings, so sums or
         * comparisons between them need parsing first.
         */
        private String needPay;
        private int orderType;
        private String totalPrice;
        private String useprice;
        private String shopImg;
        private String shopName;
        private String paytogether;
        private String shipFee;
        private List<goodsList> goodsList;
        private int payType;

        public String getShipFee() {
            return shipFee;
        }

        public int getPayType() {
            return payType;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPaytogether() {
            return paytogether;
        }

        public String getShopImg() {
            return shopImg;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getUseprice() {
            return useprice;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getNeedPay() {
            return needPay;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only mutator in the file. It changes the status of this record object alone.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public List<goodsList> getGoodsList() {
            return goodsList;
        }

        public class goodsList {

            private int goodsId;
            private String goodsName;
            private String singlePrice;
            private String goodImg;
            private String itemNames;
            private String itemValues;
            private int quality;
            /**
             * iscomment is a String here, whereas OrderDetailEntity's goodsList stores the same
             * name as an int. Code that reads both must handle each type separately.
             */
            private String iscomment;
            private int goodDetailId;
            private int orderid;
            private int shopId;

            public int getGoodDetailId() {
                return goodDetailId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getOrderid() {
                return orderid;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodImg() {
                return goodImg;
            }

            public String getItemNames() {
                return itemNames;
            }

            public String getItemValues() {
                return itemValues;
            }

            public String getSinglePrice() {
                return singlePrice;
            }

            public int getQuality() {
                return quality;
            }

            public String getIscomment() {
                return iscomment;
            }

            public int getShopId() {
                return shopId;
            }
        }
    }
}
