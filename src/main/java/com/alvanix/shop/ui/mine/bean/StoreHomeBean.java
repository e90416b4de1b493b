/*
 * Holds the record for a store's home page: the response's int code and message wrap a DataBean
 * whose one field is a ShopInfoBean. Getters return the fields as stored, and any field not set
 * from outside the class by reflection stays 0 or null.
 */
package com.alvanix.shop.ui.mine.bean;

/**
 * A store's home page record.
 */
public class StoreHomeBean {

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

        private ShopInfoBean shop_info;

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public static class ShopInfoBean {

            /**
             * This code is a String and is separate from the int code on StoreHomeBean itself; the
             * two getters share a name but differ in type.
             */
            private String code;
            private int credit_score;
            private String credit_score_text;
            private int id;
            private String image;
            /**
             * is_collection is an int, not a boolean, and 0 is also what an absent value reads.
             */
            private int is_collection;
            private String logo;
            private String name;
            private String shop_type;

            public String getCode() {
                return code;
            }

            public int getCredit_score() {
                return credit_score;
            }

            public String getCredit_score_text() {
                return credit_score_text;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getShop_type() {
                return shop_type;
            }
        }
    }
}
