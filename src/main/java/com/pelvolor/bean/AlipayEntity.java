/*
 * Carries one order string, readable through a getter but with no setter.
 */
package com.pelvolor.bean;

/**
 * @Description: 支付宝实体类
 */
public class AlipayEntity {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
