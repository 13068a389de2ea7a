/*
 * Holds one followed-shop row: an int shop id, the shop name and logo, and four score values kept
 * as strings. Only getters exist, so nothing here offers a way to change a value once the object
 * exists.
 */
package com.pelvolor.bean;

public class AttentionStoreListEntity {

    /**
     * shopId : 1
     * shopname : 京东
     * logo : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
     * shopStar : 9.8
     * intScore : 9.8
     * postScore : 9.8
     * serveScore : 9.8
     */

    private int shopId;
    private String shopname;
    private String logo;
    private String shopStar;
    /**
     * Scores stay strings, as with 9.8 in the sample, so callers must parse them before any
     * arithmetic.
     */
    private String intScore;
    private String postScore;
    private String serveScore;

    public int getShopId() {
        return shopId;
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

    public String getIntScore() {
        return intScore;
    }

    public String getPostScore() {
        return postScore;
    }

    public String getServeScore() {
        return serveScore;
    }
}
