/*
 * Holds shop search results: total, error_code and records. Each record is a shop with id, name,
 * logo, star and sales values, plus a goodsList of goods previews, each with an id, a name and a
 * picture.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 搜索 -- 商家
 */
public class SearchStoreListEntity {
    private int total;
    private int error_code;
    private List<records> records;

    public int getError_code() {
        return error_code;
    }

    public int getTotal() {
        return total;
    }

    public List<SearchStoreListEntity.records> getRecords() {
        return records;
    }

    public class records {

        private int id;
        private String shopname;
        private String logo;
        /**
         * shopstar and salenum are Strings here, whereas SearchGoodsListEntity stores salenum as
         * an int.
         */
        private String shopstar;
        private String salenum;
        /**
         * goodsList is public, unlike the other fields, so callers can read or replace it directly
         * as well as through getGoodsList.
         */
        public List<goodsList> goodsList;

        public int getId() {
            return id;
        }

        public String getShopname() {
            return shopname;
        }

        public String getLogo() {
            return logo;
        }

        public String getShopstar() {
            return shopstar;
        }

        public String getSalenum() {
            return salenum;
        }

        public List<SearchStoreListEntity.records.goodsList> getGoodsList() {
            return goodsList;
        }

        public class goodsList {

            private String goodName;
            private String picpath;
            private int goodId;

            public int getGoodId() {
                return goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getPicpath() {
                return picpath;
            }

        }
    }
}
