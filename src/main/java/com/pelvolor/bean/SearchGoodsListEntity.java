/*
 * Holds one page of goods search results: total, error_code and records. Each record describes a
 * goods item with shop, price, stock and sales fields, plus a nested def_goods_detail with its own
 * id, stock, prices and item strings. Only iscoll has a setter, so it is the one record field
 * callers can change in place. total is a separate int and is not tied to records.size().
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 搜索 -- 商品
 */
public class SearchGoodsListEntity {

    private List<records> records;
    private int total;
    /**
     * error_code is stored beside the data; nothing here checks it, so any test of it happens in
     * the caller.
     */
    private int error_code;

    public int getError_code() {
        return error_code;
    }

    public int getTotal() {
        return total;
    }

    public List<SearchGoodsListEntity.records> getRecords() {
        return records;
    }

    public class records {

        private String shopname;
        private int isfee;
        private String postcity;
        private int shopId;
        private int goodId;
        private int salenum;
        private String goodName;
        private String goodprice;
        private int goodnum;
        private String picpath;
        private int iscoll;
        private def_goods_detail def_goods_detail;

        public String getPicpath() {
            return picpath;
        }

        public int getIsfee() {
            return isfee;
        }

        public String getGoodName() {
            return goodName;
        }

        public int getIscoll() {
            return iscoll;
        }

        /**
         * Changes iscoll on this record only; the list and the other records are untouched.
         */
        public void setIscoll(int iscoll) {
            this.iscoll = iscoll;
        }

        public String getShopname() {
            return shopname;
        }

        public int getGoodId() {
            return goodId;
        }

        public int getShopId() {
            return shopId;
        }

        public int getSalenum() {
            return salenum;
        }

        public String getPostcity() {
            return postcity;
        }

        public int getGoodnum() {
            return goodnum;
        }

        public String getGoodprice() {
            return goodprice;
        }

        public SearchGoodsListEntity.records.def_goods_detail getDef_goods_detail() {
            return def_goods_detail;
        }

        /**
         * This class is nested two levels deep as a non-static inner class, so building one
         * directly requires an enclosing records instance. Its goodprice is a separate field from
         * records.goodprice; both are Strings, and nothing links them.
         */
        public class def_goods_detail {

            private String itemimage;
            private String itemids;
            private int id;
            private String itemvalues;
            private String goodprice;

            public String getItemvalues() {
                return itemvalues;
            }

            public String getItemimage() {
                return itemimage;
            }

            public String getOldprice() {
                return oldprice;
            }

            public String getItemids() {
                return itemids;
            }

            public int getGoodstock() {
                return goodstock;
            }

            public int getId() {
                return id;
            }

            public String getGoodprice() {
                return goodprice;
            }

            /**
             * oldprice and goodstock are declared after the getters that read them, which Java
             * allows because field position in a class body does not limit method access.
             */
            private String oldprice;
            private int goodstock;
        }
    }
}
