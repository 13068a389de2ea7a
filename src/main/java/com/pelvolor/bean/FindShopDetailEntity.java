/*
 * Describes a shop detail page: id, name, logo, star rating, favourite and sale counts, a
 * favourite flag, description, three scores, owner username, address, creation date and a list of
 * banners. Apart from id, isfav and the banner list all values are strings, and every member is
 * read through a getter only.
 */
package com.pelvolor.bean;

import java.util.List;

public class FindShopDetailEntity {

    /**
     * id : 1
     * shopname : 京东
     * logo : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
     * shopStar : 9.8
     * favnum : 110
     * salenum : 700
     * isfav : 1
     * content : 四大皆空啊哈
     * intScore : 9.8
     * postScore : 9.8
     * serveScore : 9.8
     * bannerList : [{"advimg":"http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg","id":1,"type":0,"linkpath":"","shopId":1}]
     */

    private int id;
    private String shopname;
    private String logo;
    private String shopStar;
    /**
     * Counts arrive as strings, for example 110 and 700 in the sample, so any arithmetic needs
     * parsing first.
     */
    private String favnum;
    private String salenum;
    /**
     * isfav is an int flag, 1 in the sample; there is no setter, so a changed favourite state
     * cannot be stored in this object.
     */
    private int isfav;
    private String content;
    private String intScore;
    private String postScore;
    private String serveScore;
    /**
     * username, address and createdate are not in the sample above and stay null when never set.
     */
    private String username;
    private String address;
    private String createdate;
    private List<bannerList> bannerList;

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public String getShopname() {
        return shopname;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopStar() {
        return shopStar;
    }

    public String getFavnum() {
        return favnum;
    }

    public String getSalenum() {
        return salenum;
    }

    public int getIsfav() {
        return isfav;
    }

    public String getContent() {
        return content;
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

    public String getUsername() {
        return username;
    }

    public String getCreatedate() {
        return createdate;
    }

    public List<bannerList> getBannerList() {
        return bannerList;
    }

    /**
     * Banner row tied to a shop through shopId; linkpath may be empty, as in the sample.
     */
    public class bannerList {
        /**
         * advimg : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
         * id : 1
         * type : 0
         * linkpath :
         * shopId : 1
         */

        private String advimg;
        private int id;
        private int type;
        private String linkpath;
        private int shopId;

        public int getId() {
            return id;
        }

        public int getShopId() {
            return shopId;
        }

        public int getType() {
            return type;
        }

        public String getAdvimg() {
            return advimg;
        }

        public String getLinkpath() {
            return linkpath;
        }
    }
}
