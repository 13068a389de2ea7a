/*
 * Read-only holder for one video search hit: identity and media paths, creation date, author
 * nickname and head image, and star, comment and share counts. The counts are ints, while
 * createdate is a String with no format enforced here. There are no setters, so values stay at
 * their defaults unless they are filled from outside.
 */
package com.pelvolor.bean;

/**
 * 搜索视频
 */
public class SearchVideoEntity {

    private String firstimg;
    private String videopath;
    private int id;
    private String title;
    private String createdate;
    private int star_num;
    private int sharenum;
    private String nickname;
    private String head_img;
    private int comment_num;

    public String getFirstimg() {
        return firstimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideopath() {
        return videopath;
    }

    public int getStar_num() {
        return star_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getSharenum() {
        return sharenum;
    }

    public String getCreatedate() {
        return createdate;
    }

}
