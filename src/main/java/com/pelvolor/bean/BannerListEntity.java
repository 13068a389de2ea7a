/*
 * Describes one banner: its image, id, type, a link type and the link path, all read through
 * getters only.
 */
package com.pelvolor.bean;

public class BannerListEntity {


    /**
     * linktype : 1
     * advImage : http://a4.att.hudong.com/21/09/01200000026352136359091694357.jpg
     * id : 1
     * type : 0
     * advImg : 轮播图
     */

    private int linktype;
    private String advImage;
    private int id;
    private int type;
    private String advImg;
    /**
     * linkpath is not in the sample above; if it is never set it stays null.
     */
    private String linkpath;

    public String getLinkpath() {
        return linkpath;
    }

    public int getLinktype() {
        return linktype;
    }

    public String getAdvImage() {
        return advImage;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAdvImg() {
        return advImg;
    }
}
