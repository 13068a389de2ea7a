/*
 * Holds a page of home videos: a total count and the VideoListEntity records list.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 首页 视频查询
 */
public class HomeVideoEntity {

    private int total;

    private List<VideoListEntity> records;

    public int getTotal() {
        return total;
    }

    public List<VideoListEntity> getRecords() {
        return records;
    }
}
