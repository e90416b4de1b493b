/*
 * Holds two integer fields, order_pay_cate and order_type, each with a plain getter and setter.
 */
package com.alvanix.shop.ui.home.bean;

public class ExtendBean {

    private int order_pay_cate;
    private int order_type;

    public int getOrder_pay_cate() {
        return order_pay_cate;
    }

    public void setOrder_pay_cate(int order_pay_cate) {
        this.order_pay_cate = order_pay_cate;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
