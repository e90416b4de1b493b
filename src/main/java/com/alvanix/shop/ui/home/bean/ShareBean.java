/*
 * Holds one share answer under a code, a message and data with five text fields, all read through
 * getters.
 */
package com.alvanix.shop.ui.home.bean;

/**
 * What a goods share carries: link, pass phrase, name, image and lowest price.
 */
public class ShareBean {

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
         * Spelled good_min_price, and its getter getGood_min_price, without the s used by
         * goods_name.
         */
        private String good_min_price;
        private String goods_name;
        private String image;
        /**
         * Text returned as is; nothing here builds it from the other fields.
         */
        private String kouling;
        private String share_url;

        public String getGood_min_price() {
            return good_min_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage() {
            return image;
        }

        public String getKouling() {
            return kouling;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
