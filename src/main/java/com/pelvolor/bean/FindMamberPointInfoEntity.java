/*
 * Holds a member's points summary: total and current points as strings, then a target, a point
 * value and a count for viewing goods, viewing video, sharing goods and sharing video, a target
 * and point value for the flow item, and a list of point records.
 */
package com.pelvolor.bean;

import java.util.List;

public class FindMamberPointInfoEntity {
    /**
     * Unlike the per-activity ints, these two totals are strings, so they must be parsed before
     * comparing.
     */
    private String totalPoint;
    private String point;
    private int  viewGoodsTarget;
    private int viewGoodsPoint;
    private int viewGoodsNum;
    private int viewVideoTarget;
    private int viewVideoPoint;
    private int  viewVideoNum;
    /**
     * The flow pair has no matching count field, unlike the four other activities.
     */
    private int viewFlowTarget;
    private int viewFlowPoint;
    private int shareGoodsTarget;
    private int shareGoodsPoint;
    private int shareGoodsNum;
    private int shareVideoTarget;
    private int shareVideoPoint;
    private int shareVideoNum;
    private List<pointlist> pointlist;

    public String getTotalPoint() {
        return totalPoint;
    }

    public String getPoint() {
        return point;
    }

    public int getViewGoodsTarget() {
        return viewGoodsTarget;
    }

    public int getViewGoodsPoint() {
        return viewGoodsPoint;
    }

    public int getViewGoodsNum() {
        return viewGoodsNum;
    }

    public int getViewVideoTarget() {
        return viewVideoTarget;
    }

    public int getViewVideoPoint() {
        return viewVideoPoint;
    }

    public int getViewVideoNum() {
        return viewVideoNum;
    }

    public int getViewFlowTarget() {
        return viewFlowTarget;
    }

    public int getViewFlowPoint() {
        return viewFlowPoint;
    }

    public int getShareGoodsTarget() {
        return shareGoodsTarget;
    }

    public int getShareGoodsPoint() {
        return shareGoodsPoint;
    }

    public int getShareGoodsNum() {
        return shareGoodsNum;
    }

    public int getShareVideoTarget() {
        return shareVideoTarget;
    }

    public int getShareVideoPoint() {
        return shareVideoPoint;
    }

    public int getShareVideoNum() {
        return shareVideoNum;
    }

    public List<FindMamberPointInfoEntity.pointlist> getPointlist() {
        return pointlist;
    }

    /**
     * One point record with id, type, point, nowPoint and a creation date string; as a non-static
     * inner class it needs an enclosing entity to be created.
     */
    public class pointlist {
        private int id;
        private int type;
        private int point;
        private int nowPoint;
        private String createdate;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getPoint() {
            return point;
        }

        public int getNowPoint() {
            return nowPoint;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
