/*
 * Holds a total and a list of user records, each with id, nickname, head_img, sign and an int
 * isfav flag, all exposed only through getters.
 */
package com.pelvolor.bean;

import java.util.List;

public class FocusFansListEntity {

    private int total;
    private List<records> records;

    public int getTotal() {
        return total;
    }

    public List<records> getRecords() {
        return records;
    }

    /**
     * Non-static inner class, so each record is tied to an enclosing list instance.
     */
    public class records {

        private int userId;
        private String nickname;
        private String head_img;
        private String sign;
        private int isfav;

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSign() {
            return sign;
        }

        public int getIsfav() {
            return isfav;
        }
    }
}
