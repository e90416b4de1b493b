package com.alvanix.shop.ui.mine.bean;

/**
 * The address of the store's PC back office.
 */
public class ComputerBean {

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

        private String shopUrl;

        public String getShopUrl() {
            return shopUrl;
        }
    }
}
