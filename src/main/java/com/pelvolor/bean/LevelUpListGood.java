/*
 * Holds a background image path and a list of entries, each entry carrying shop, goods, type and
 * default-detail ids. The class has no constructor or setters, so every field keeps its Java
 * default (null or 0) unless it is assigned from outside.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 用户升级商品列表
 */
public class LevelUpListGood {

    private String bakImg;
    private List<list> list;

    public String getBakImg() {
        return bakImg;
    }

    public List<list> getList() {
        return list;
    }

    /**
     * This is a non-static inner class, so creating an instance directly needs an enclosing
     * LevelUpListGood.
     */
    public class list {
        private int shopId;
        private int id;
        private int goodsid;
        private int type;
        private int defGoodDetailId;

        public int getDefGoodDetailId() {
            return defGoodDetailId;
        }

        public int getShopId() {
            return shopId;
        }

        public int getGoodsid() {
            return goodsid;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
