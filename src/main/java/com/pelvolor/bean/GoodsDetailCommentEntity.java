/*
 * Summarises a product's reviews: the total, image, good, middle and bad counts as strings, plus
 * one review's avatar, nickname and text.
 */
package com.pelvolor.bean;

public class GoodsDetailCommentEntity {

    /**
     * totalnum : 2
     * imgnum : 0
     * goodnum : 2
     * midnum : 0
     * badnum : 0
     * head_img : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
     * comment : cccccccccccccccccccccc
     */

    private String totalnum;
    private String imgnum;
    private String goodnum;
    private String midnum;
    private String badnum;
    private String head_img;
    private String nickname;
    private String comment;

    public String getTotalnum() {
        return totalnum;
    }

    public String getImgnum() {
        return imgnum;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public String getMidnum() {
        return midnum;
    }

    public String getBadnum() {
        return badnum;
    }

    public String getComment() {
        return comment;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }
}
