/*
 * Read-only holder for one day of a weekly sign-in record: the int flags isOld, isToday and
 * isSign, plus days, time and point. No value is ever set by this class's own code.
 */
package com.pelvolor.bean;

/**
 * 用户签到
 */
public class MemberWeekSignListEntity {

    private int isOld;
    private int isToday;
    private int days;
    private String time;
    private int point;
    private int isSign;

    public int getIsOld() {
        return isOld;
    }

    public int getIsToday() {
        return isToday;
    }

    public int getDays() {
        return days;
    }

    public String getTime() {
        return time;
    }

    public int getPoint() {
        return point;
    }

    public int getIsSign() {
        return isSign;
    }
}
