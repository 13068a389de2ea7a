/*
 * Holds one user found by a search, with id, head image, nickname, sign and the two int flags
 * isfav and isHeFav. Only isfav has a setter, so it is the one flag that can be updated in place.
 */
package com.pelvolor.bean;

/**
 * 搜索 -- 用户
 */
public class SearchUserEntity {

    private int id;
    private String head_img;
    private String nickname;
    private String sign;
    private int isfav;
    private int isHeFav;

    public int getId() {
        return id;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public int getIsfav() {
        return isfav;
    }

    public int getIsHeFav() {
        return isHeFav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }
}
