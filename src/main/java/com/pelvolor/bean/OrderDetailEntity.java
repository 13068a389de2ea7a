/*
 * Describes one order in two parts. order holds the number, dates, status and delivery address,
 * while orderDetail holds status, amounts, shop info, counts and the line items in goodsList. Both
 * parts carry their own status int, and nothing here keeps them in step, so a caller must pick
 * which one to read. The shape closely follows MineOrderListEntity.records, with totalnum,
 * pointnum and goodsPrice added. There are no setters, so each value stays at its default unless
 * it is assigned from outside.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailEntity {

    private order order;
    private orderDetail orderDetail;

    /**
     * The qualified return type OrderDetailEntity.order names the same nested type that the
     * unqualified order names elsewhere in this class.
     */
    public OrderDetailEntity.order getOrder() {
        return order;
    }

    public orderDetail getOrderDetail() {
        return orderDetail;
    }

    /**
     * Order header; as a non-static inner class it can only be constructed directly with an
     * existing OrderDetailEntity.
     */
    public class order {

        private String number;
        private int status;
        private String createdate;
        private String name;
        /**
         * The address is split into province, city, region and address, each with its own getter,
         * so a full address must be joined by the caller.
         */
        private String province;
        private String region;
        private String city;
        private String phone;
        private String address;
        /**
         * paydate and shipdate, like createdate, are plain Strings; no date format is parsed or
         * enforced here, and any of them reads null when unassigned.
         */
        private String paydate;
        private String shipdate;

        public String getShipdate() {
            return shipdate;
        }

        public String getPaydate() {
            return paydate;
        }

        public int getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getName() {
            return name;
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

        public String getPhone() {
            return phone;
        }
    }

    public class orderDetail {

        private int status;
        private String needPay;
        private String useprice;
        private int orderType;
        private String totalPrice;
        private String shopName;
        private String shopImg;
        private String shipFee;
        private String paytogether;
        /**
         * totalnum is an int, but pointnum and goodsPrice are Strings, so only totalnum can be
         * used numerically without parsing.
         */
        private int totalnum;
        private String pointnum;
        private String goodsPrice;
        private List<goodsList> goodsList;
        private int payType;

        public int getPayType() {
            return payType;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getPointnum() {
            return pointnum;
        }

        public String getShipFee() {
            return shipFee;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public String getPaytogether() {
            return paytogether;
        }

        public String getShopName() {
            return shopName;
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


        public List<goodsList> getGoodsList() {
            return goodsList;
        }

        /**
         * Line item nested inside orderDetail, so building one directly needs an orderDetail,
         * which itself needs an OrderDetailEntity.
         */
        public class goodsList {

            private String goodsName;
            private String singlePrice;
            private String goodImg;
            private String itemNames;
            private String itemValues;
            private int quality;
            /**
             * iscomment is an int here, unlike the String of the same name in
             * MineOrderListEntity's goodsList.
             */
            private int iscomment;
            private int goodDetailId;
            private int goodsId;
            private int shopId;
            private int orderid;

            public int getGoodDetailId() {
                return goodDetailId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getShopId() {
                return shopId;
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

            public int getIscomment() {
                return iscomment;
            }
        }
    }
}
