/*
 * Groups viewed goods under one viewtime string, and getGoodsList returns the entries for that
 * time. There are no setters, so the list is null, not empty, unless it is filled from outside.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 用户 -- 浏览记录
 */
public class MemberViewLogListEntity {

    private String viewtime;
    private List<goodsList> goodsList;

    public String getViewtime() {
        return viewtime;
    }

    public List<goodsList> getGoodsList() {
        return goodsList;
    }

    /**
     * One viewed goods entry with its ids, type, picture, price and title. As a non-static inner
     * class, it needs an enclosing MemberViewLogListEntity when built directly.
     */
    public class goodsList {

        private int id;
        private int goodsid;
        private int type;
        private String picpath;
        private String goodprice;
        private String title;

        public int getId() {
            return id;
        }

        public int getGoodsid() {
            return goodsid;
        }

        public int getType() {
            return type;
        }

        public String getPicpath() {
            return picpath;
        }

        public String getGoodprice() {
            return goodprice;
        }

        public String getTitle() {
            return title;
        }
    }
}
