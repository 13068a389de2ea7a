/*
 * Holds a page of a shop's goods: total, error_code and records, each record being a goods item
 * with a nested def_goods_detail that carries its own id, stock, prices and item strings. The
 * layout matches SearchGoodsListEntity, but the name and price fields here are goodname and
 * goodPrice, read through getGoodName and getGoodprice, whose capitalisation differs from the
 * fields. Only iscoll has a setter.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 *  获取店铺所有商品
 */
public class StoreAllGoodListEntity {

    private int total;
    private int error_code;
    /**
     * total is a separate int, and nothing here ties it to records.size().
     */
    private List<records> records;

    public int getError_code() {
        return error_code;
    }

    public int getTotal() {
        return total;
    }

    public List<records> getRecords() {
        return records;
    }

    public class records {

        private def_goods_detail def_goods_detail;
        private String shopname;
        private int isfee;
        private int goodId;
        private int salenum;
        private String goodname;
        private String picpath;
        private String goodPrice;
        private int iscoll;
        private String postcity;
        private int goodnum;
        private int shopId;

        public String getPicpath() {
            return picpath;
        }

        public int getIsfee() {
            return isfee;
        }

        public String getGoodName() {
            return goodname;
        }

        public int getIscoll() {
            return iscoll;
        }

        /**
         * Changes iscoll on this record only; the enclosing list and the other records are
         * untouched.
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
            return goodPrice;
        }

        public StoreAllGoodListEntity.records.def_goods_detail getDef_goods_detail() {
            return def_goods_detail;
        }

        /**
         * This is a non-static inner class two levels deep, so building one directly needs an
         * enclosing records instance. Its goodprice is a separate field from records.goodPrice,
         * and nothing keeps the two equal.
         */
        public class def_goods_detail {

            private int id;
            private int goodstock;
            private String goodprice;
            private String itemvalues;
            private String itemids;
            private String itemimage;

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
             * oldprice is declared after its getter, which is fine because Java lets methods read
             * fields declared later in the class body.
             */
            private String oldprice;

        }
    }
}
