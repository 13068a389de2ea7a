/*
 * Holds a shipment's company and tracking number, plus itemlist, a sequence of time/status string
 * pairs. Nothing here sorts the entries, so they come back in whatever order the list holds.
 */
package com.pelvolor.bean;

import java.util.List;

/**
 * 订单的物流信息
 */
public class OrderShipInfoListEntity {

    private String shipcompany;
    private String shipnum;
    private List<itemlist> itemlist;

    public String getShipcompany() {
        return shipcompany;
    }

    public String getShipnum() {
        return shipnum;
    }

    public List<OrderShipInfoListEntity.itemlist> getItemlist() {
        return itemlist;
    }

    public class itemlist {

        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
