/*
 * Describes one product for its detail view: basic fields, shop info and scores, prices, location,
 * sales, the iscoll and isFavShop flags, item ids and values, and a nested default variant. Only
 * iscoll, isFavShop and the variant id have setters, so those are the only values that can change
 * after the object is built; the rest are read through getters.
 */
package com.pelvolor.bean;

public class GoodDetailEntity {

    /**
     * id : 1
     * goodname : 任务安排
     * gooddesc : 商品目前和奔赴的床前明月近红尘
     * picimages : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg,http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg,http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
     * shopid : 1
     * goodprice : 10
     * province : 陕西省
     * city : 西安市
     * salenum : 26
     * iscoll : 0
     * oldprice : 10
     * itemIds : id1_id2_id3_id4
     * itemValues : id1_id2_id3_id4
     * def_goods_detail : {"id":1,"itemids":"id1_id2_id3_id4","itemvalues":"id1_id2_id3_id4","itemimage":"","goodprice":"10","oldprice":"10","goodstock":"19"}
     */

    private int id;
    private String goodname;
    private String gooddesc;
    /**
     * Holds several image addresses in one string, separated by commas in the sample, so a caller
     * has to split it to get each image.
     */
    private String picimages;
    private int shopid;
    private String shopname;
    private String shopStar;
    private String intScore;
    private String postScore;
    private String serveScore;
    private String logo;
    /**
     * Prices are strings, such as 10 in the sample, so they must be parsed before any sum or
     * comparison.
     */
    private String goodprice;
    private String province;
    private String city;
    private String salenum;
    private int iscoll;
    private String oldprice;
    /**
     * itemIds and itemValues use underscores between parts in the sample, as in id1_id2_id3_id4.
     */
    private String itemIds;
    private String itemValues;
    /**
     * The field and nested type share a name, so the getter below spells the type as
     * GoodDetailEntity.def_goods_detail.
     */
    private def_goods_detail def_goods_detail;
    private int isFavShop;

    public int getIsFavShop() {
        return isFavShop;
    }

    public void setIsFavShop(int isFavShop) {
        this.isFavShop = isFavShop;
    }

    /**
     * Setting iscoll only changes this object; nothing here sends the change anywhere.
     */
    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
    }

    public int getId() {
        return id;
    }

    public String getGoodname() {
        return goodname;
    }

    public String getGooddesc() {
        return gooddesc;
    }

    public String getPicimages() {
        return picimages;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopStar() {
        return shopStar;
    }

    public String getIntScore() {
        return intScore;
    }

    public String getPostScore() {
        return postScore;
    }

    public String getServeScore() {
        return serveScore;
    }

    public String getLogo() {
        return logo;
    }

    public int getShopid() {
        return shopid;
    }

    public String getGoodprice() {
        return goodprice;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSalenum() {
        return salenum;
    }

    public int getIscoll() {
        return iscoll;
    }

    public String getOldprice() {
        return oldprice;
    }

    public String getItemIds() {
        return itemIds;
    }

    public String getItemValues() {
        return itemValues;
    }

    public GoodDetailEntity.def_goods_detail getDef_goods_detail() {
        return def_goods_detail;
    }

    /**
     * Default variant with its own price and stock strings; unlike the similar class in
     * CollectionGoodListEntity, its id is an int.
     */
    public class def_goods_detail {
        /**
         * id : 1
         * itemids : id1_id2_id3_id4
         * itemvalues : id1_id2_id3_id4
         * itemimage :
         * goodprice : 10
         * oldprice : 10
         * goodstock : 19
         */

        private int id;
        private String itemids;
        private String itemvalues;
        private String itemimage;
        private String goodprice;
        private String oldprice;
        private String goodstock;

        public int getId() {
            return id;
        }

        /**
         * The only setter in this nested class; all other variant values are read-only.
         */
        public void setId(int id) {
            this.id = id;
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
