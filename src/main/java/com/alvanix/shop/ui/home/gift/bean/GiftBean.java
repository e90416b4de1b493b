/*
 * Holds a JSON answer for a merchant gift pack: the code and msg envelope and, under data, the
 * pack's name, images, two price strings and a list of its goods. The classes have only private
 * fields and getters, so values can arrive only by reflection, as Gson does, keyed by the field
 * names. Renaming a field breaks that match.
 */
package com.alvanix.shop.ui.home.gift.bean;

import java.util.List;

/**
 * The merchant gift pack and the goods it holds.
 */
public class GiftBean {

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
        private String gift_line_price;
        private String gift_name;
        private String gift_price;
        /**
         * Null when the answer has no listdata key, so callers must check before iterating.
         */
        private List<ListdataBean> listdata;

        public String getGift_images() {
            return gift_images;
        }

        public String getGift_line_price() {
            return gift_line_price;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_price() {
            return gift_price;
        }

        public List<ListdataBean> getListdata() {
            return listdata;
        }

        public static class ListdataBean {

            /**
             * An int, so a missing key reads as 0.
             */
            private int goods_id;
            /**
             * Kept as text, so any arithmetic on the price needs parsing first.
             */
            private String goods_min_price;
            private String goods_name;
            private String image;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_min_price() {
                return goods_min_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
