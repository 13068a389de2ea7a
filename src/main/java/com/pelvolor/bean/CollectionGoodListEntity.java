/*
 * Describes one saved product: ids, name, shop name, picture path and price, plus a nested default
 * variant with its own item ids, values, image, prices and stock. All values are strings except
 * goodId and shopId, and both classes offer only getters.
 */
package com.pelvolor.bean;

public class CollectionGoodListEntity {

    /**
     * goodId : 939
     * goodName : fddff2234545
     * shopId : 86
     * shopname : 店铺名
     * picpath : 269677604455916_rmyTDdrDgiIXryuQKNA.jpg
     * goodprice : 140
     * def_goods_detail : {"id":"979","itemids":"8424_8426_","itemvalues":"255J_33","itemimage":"","goodprice":"140.0","oldprice":"140.0","goodstock":"900"}
     */

    private int goodId;
    private String goodName;
    private int shopId;
    private String shopname;
    private String picpath;
    private String goodprice;
    /**
     * The field and its type share the name def_goods_detail, so inside this class that name means
     * the field where a value is expected and the type where a type is expected.
     */
    private def_goods_detail def_goods_detail;

    public int getGoodId() {
        return goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopname() {
        return shopname;
    }

    public String getPicpath() {
        return picpath;
    }

    public String getGoodprice() {
        return goodprice;
    }

    public def_goods_detail getDef_goods_detail() {
        return def_goods_detail;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing CollectionGoodListEntity to be
     * created.
     */
    public class def_goods_detail {
        /**
         * id : 979
         * itemids : 8424_8426_
         * itemvalues : 255J_33
         * itemimage :
         * goodprice : 140.0
         * oldprice : 140.0
         * goodstock : 900
         */

        private String id;
        private String itemids;
        private String itemvalues;
        private String itemimage;
        private String goodprice;
        private String oldprice;
        private String goodstock;

        public String getId() {
            return id;
        }

        public String getItemids() {
            return itemids;
        }

        public String getItemvalues() {
            return itemvalues;
        }

        public String getItemimage() {
            return itemimage;
        }

        public String getGoodprice() {
            return goodprice;
        }

        public String getOldprice() {
            return oldprice;
        }

        public String getGoodstock() {
            return goodstock;
        }
    }
}
