/*
 * Read-only holder for one comment by the user, with the shop and goods it concerns, three
 * separate scores, the comment text and its images. The scores are Strings, so any numeric use
 * needs parsing first.
 */
package com.pelvolor.bean;

/**
 * 用户 -- 评论
 */
public class MineCommentListEntity {

    private String shopname;
    private int shopid;
    private String goodName;
    private String picPath;
    private String score;
    private String serveScore;
    private String postScore;
    private String comment;
    /**
     * imgs is a single String rather than a list, and nothing here splits it into separate images.
     */
    private String imgs;
    private String serveComment;

    public String getShopname() {
        return shopname;
    }

    public int getShopid() {
        return shopid;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getScore() {
        return score;
    }

    public String getServeScore() {
        return serveScore;
    }

    public String getPostScore() {
        return postScore;
    }

    public String getComment() {
        return comment;
    }

    public String getImgs() {
        return imgs;
    }

    public String getServeComment() {
        return serveComment;
    }
}
