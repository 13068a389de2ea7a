/*
 * Holds the data for confirming an order: point, voteMoney and balance as Strings, an isSetShip
 * flag, the shop in shopinfo, shipping choices in shipFeeList and the goods lines in
 * orderCartlist. Each shipFeeList entry groups postlist options by company. The file has no
 * setters, so nothing here can be changed once the object is filled.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 用户 -- 确认订单
 */
public class SureOrderEntity {

    private String point;
    private String voteMoney;
    private String balance;
    private boolean isSetShip;
    private shopinfo shopinfo;
    private List<shipFeeList> shipFeeList;
    private List<orderCartlist> orderCartlist;

    public String getBalance() {
        return balance;
    }

    public String getVoteMoney() {
        return voteMoney;
    }

    public shopinfo getShopinfo() {
        return shopinfo;
    }

    public String getPoint() {
        return point;
    }

    public boolean isSetShip() {
        return isSetShip;
    }

    /**
     * The getter is named getOrderCartlists, but it returns the single orderCartlist field.
     */
    public List<orderCartlist> getOrderCartlists() {
        return orderCartlist;
    }

    public List<shipFeeList> getShipFeeList() {
        return shipFeeList;
    }

    /**
     * shipFeeList, postlist, orderCartlist and shopinfo are non-static inner classes, so each
     * direct construction needs an enclosing instance.
     */
    public class shipFeeList {

        /**
         * isfee is a boolean here, read through isIsfee, whereas other classes in this package
         * store isfee as an int.
         */
        private boolean isfee;
        private String companyname;
        private List<postlist> postlist;

        public boolean isIsfee() {
            return isfee;
        }

        public String getCompanyname() {
            return companyname;
        }

        public List<postlist> getPostlist() {
            return postlist;
        }

        public class postlist {

            private int companyId;
            /**
             * postfee is a String, so adding it to goods totals requires parsing first.
             */
            private String postfee;
            private String postname;

            public String getPostname() {
                return postname;
            }

            public int getCompanyId() {
                return companyId;
            }

            public String getPostfee() {
                return postfee;
            }
        }
    }

    public class orderCartlist {

        /**
         * totalprice and goodprice are Strings, and nothing here checks that totalprice equals
         * goodprice times quality.
         */
        private String totalprice;
        private String itemvalues;
        private String goodprice;
        /**
         * g_itemValues and itemvalues are separate String fields with separate getters, and
         * nothing here relates them.
         */
        private String g_itemValues;
        private int quality;
        private String picPath;
        private String goodname;
        private int ordercartid;

        public String getGoodname() {
            return goodname;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getG_itemValues() {
            return g_itemValues;
        }

        public String getItemvalues() {
            return itemvalues;
        }

        public String getGoodprice() {
            return goodprice;
        }

        public int getQuality() {
            return quality;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public int getOrdercartid() {
            return ordercartid;
        }
    }

    public class shopinfo {

        private int shopid;
        private String shopName;
        private String logo;

        public int getShopid() {
            return shopid;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
