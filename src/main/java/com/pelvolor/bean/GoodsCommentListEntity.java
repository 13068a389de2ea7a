/*
 * Holds a page of product reviews: a total and records with head_img, nickname, date, chosen
 * itemValues, comment text, servedate and serveComment, and an imgs string, all read-only.
 */
package com.pelvolor.bean;

import java.util.List;

public class GoodsCommentListEntity {

    private int total;
    private List<records> records;

    public int getTotal() {
        return total;
    }

    public List<records> getRecords() {
        return records;
    }

    /**
     * Non-static inner class, tied to an enclosing list instance.
     */
    public class records {

        private String head_img;
        private String nickname;
        private String createdate;
        private String itemValues;
        private String comment;
        private String servedate;
        private String serveComment;
        /**
         * All images sit in one string, and this class does not split it.
         */
        private String imgs;

        public String getComment() {
            return comment;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getItemValues() {
            return itemValues;
        }

        public String getServeComment() {
            return serveComment;
        }

        public String getServedate() {
            return servedate;
        }

        public String getImgs() {
            return imgs;
        }
    }
}
