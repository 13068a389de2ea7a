/*
 * Read-only holder for a logged-in user's id, phone, login token and is_validate flag. With no
 * setters, each field stays null until it is filled from outside.
 */
package com.pelvolor.bean;

/**
 * 登陆用户信息
 */
public class LoginUserInfoEntity {

    private String userid;
    private String phone;
    private String loginToken;
    /**
     * is_validate is a String here, while UserDetailInfo keeps a field of the same name as an int.
     */
    private String is_validate;

    public String getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getIs_validate() {
        return is_validate;
    }
}
