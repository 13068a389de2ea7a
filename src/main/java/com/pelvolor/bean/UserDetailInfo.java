/*
 * Holds a user's full profile: identity and contact data, profile images, social counts, money and
 * point amounts, and several int flags. Every field has a getter and none has a setter, so the
 * object is read-only once it is filled. Most values, counts and amounts included, are Strings.
 */
package com.pelvolor.bean;

/**
 * 用户  - 详情
 */
public class UserDetailInfo {

    private String nickname;
    private String video_bak_img;
    /**
     * starnum, fansNum and favnum are Strings, not ints, so numeric comparison or arithmetic needs
     * parsing first, and a null value must be handled before parsing.
     */
    private String starnum;
    private String fansNum;
    private String userid;
    private String phone;
    private String truename;
    private String head_img;
    /**
     * is_validate is an int here, while LoginUserInfoEntity keeps a field of the same name as a
     * String.
     */
    private int is_validate;
    private String point;
    private String device_code;
    private String favnum;
    private String grand;
    private String sign;
    private String birthday;
    private String sex;
    private String address;
    private int is_open_likes;
    /**
     * new_goodId is an int, so an unset value reads as 0 rather than null.
     */
    private int new_goodId;
    private int is_new_pag;
    private String goodsIns;
    private String shareIns;
    private String redBagIns;
    /**
     * balance, voteMoney and total are Strings like point; SureOrderEntity also carries point,
     * voteMoney and balance as Strings.
     */
    private String balance;
    private String voteMoney;
    private String total;
    private int ispaypsw;
    private String code;


    public String getCode() {
        return code;
    }

    public String getTotal() {
        return total;
    }

    public String getGoodsIns() {
        return goodsIns;
    }

    public String getShareIns() {
        return shareIns;
    }

    public String getRedBagIns() {
        return redBagIns;
    }

    public String getBalance() {
        return balance;
    }

    public int getIspaypsw() {
        return ispaypsw;
    }

    public String getVoteMoney() {
        return voteMoney;
    }

    public int getIs_open_likes() {
        return is_open_likes;
    }

    public int getIs_new_pag() {
        return is_new_pag;
    }

    public int getNew_goodId() {
        return new_goodId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }

    public String getTruename() {
        return truename;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getIs_validate() {
        return is_validate;
    }

    public String getPoint() {
        return point;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getGrand() {
        return grand;
    }

    public String getSign() {
        return sign;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getVideo_bak_img() {
        return video_bak_img;
    }

    public String getStarnum() {
        return starnum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getFavnum() {
        return favnum;
    }
}
