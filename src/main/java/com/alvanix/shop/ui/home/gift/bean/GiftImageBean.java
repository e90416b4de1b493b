/*
 * Holds the JSON answer for the gift page's banner: the code and msg envelope and a single banner
 * string under data.
 */
package com.alvanix.shop.ui.home.gift.bean;

/**
 * The gift page's banner image.
 */
public class GiftImageBean {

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

        /**
         * Stays null if the answer has no banner key.
         */
        private String banner;

        public String getBanner() {
            return banner;
        }
    }
}
