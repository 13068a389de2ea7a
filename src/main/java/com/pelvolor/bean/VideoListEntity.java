/*
 * Data holder for one short-video list item: ids, title, location, media paths, creator details,
 * per-viewer flags and counters. Most fields are read only through getters. Setters exist only for
 * sharenum, is_fav_creater, is_star, isColl, goodsid, star_num and comment_num, so those are the
 * values a caller can change on an existing item. Implementing Serializable lets an instance go
 * into a Bundle or Intent as a Serializable extra.
 */
package com.pelvolor.bean;

import java.io.Serializable;

/**
 * 小视频列表
 */
public class VideoListEntity implements Serializable {

    /**
     * id : 1
     * memberId : 1
     * title : 标题
     * address : 地址
     * lat : 35.08000453
     * lon : 45
     * videopath : 地址
     * firstimg : 地址
     * goodsid : 1
     * craeteUserId : 1
     * createUserName : 发视频人的昵称
     * createUserHead : 地址
     * is_star : 1
     * is_fav_creater : 1
     * star_num : 100
     * comment_num : 1000
     * "isColl": 1    //是否关注
     */

    private int id;
    private int memberId;
    private int goodsid;
    private String title;
    private String address;
    /**
     * lat and lon are stored as text, so any numeric use needs the caller to parse them, and the
     * caller also decides what to do with blank or malformed values.
     */
    private String lat;
    private String lon;
    private String videopath;
    private String firstimg;
    private int sharenum;
    /**
     * isshow and viewnum, like id and the creator fields, have getters but no setters, so no
     * method here changes them.
     */
    private int isshow;
    private int craeteUserId;
    private String createUserName;
    private String createUserHead;
    /**
     * The is_* flags and isColl are ints, not booleans; the sample above shows 1, and how any
     * other value is read is left to callers.
     */
    private int is_star;
    private int is_fav_creater;
    private int star_num;
    private int viewnum;
    private int comment_num;
    private int isColl;

    public int getIsshow() {
        return isshow;
    }

    public int getSharenum() {
        return sharenum;
    }

    public void setSharenum(int sharenum) {
        this.sharenum = sharenum;
    }

    public void setIs_fav_creater(int is_fav_creater) {
        this.is_fav_creater = is_fav_creater;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public void setIsColl(int isColl) {
        this.isColl = isColl;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public int getIsColl() {
        return isColl;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getVideopath() {
        return videopath;
    }

    public String getFirstimg() {
        return firstimg;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public int getCraeteUserId() {
        return craeteUserId;
    }

    public String getCreateUserHead() {
        return createUserHead;
    }

    public int getIs_fav_creater() {
        return is_fav_creater;
    }

    public int getStar_num() {
        return star_num;
    }

    /**
     * Counter setters store any int as given, with no clamping, so a decrement below zero is kept
     * as is.
     */
    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public int getIs_star() {
        return is_star;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getViewnum() {
        return viewnum;
    }
}
