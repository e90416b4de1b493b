/*
 * Holds the JSON answer for a gift pack order to confirm: the code and msg envelope and, under
 * data, the pack's name, images, price string and goods count. These are filled by field name
 * through reflection.
 */
package com.alvanix.shop.ui.home.gift.bean;

/**
 * The gift pack order to confirm.
 */
public class GiftBuyBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String gift_images;
        private String gift_name;
        private String gift_price;
        /**
         * An int, so a missing goods_num reads as 0 rather than null.
         */
        private int goods_num;

        public String getGift_images() {
            return gift_images;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_price() {
            return gift_price;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }
}
