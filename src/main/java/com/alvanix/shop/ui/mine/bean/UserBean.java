/*
 * Holds a buyer's Mine page: a DataBean with three text counters, an OrderInfoBean of five text
 * order counts and a UserInfoBean with avatar and nickname. Unlike most beans in this package it
 * has no code or msg field, and each getter returns its field as stored, or null when unset.
 */
package com.alvanix.shop.ui.mine.bean;

/**
 * The Mine page of a buyer: profile, counters and order counts. The counts are text.
 */
public class UserBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goods_collection_num;
        private String goods_see_num;
        private OrderInfoBean orderInfo;
        private String shop_collection_num;
        private UserInfoBean userInfo;

        public String getGoods_collection_num() {
            return goods_collection_num;
        }

        public String getGoods_see_num() {
            return goods_see_num;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public String getShop_collection_num() {
            return shop_collection_num;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class OrderInfoBean {

            /**
             * The counts are Strings, so comparing them as text misorders them:
             * "10".compareTo("9") is negative because '1' sorts before '9'. Convert them with
             * Integer.parseInt first, which throws on null or non-numeric text.
             */
            private String freight_num;
            private String pay_num;
            private String receipt_num;
            private String return_num;
            private String success_num;

            public String getFreight_num() {
                return freight_num;
            }

            public String getPay_num() {
                return pay_num;
            }

            public String getReceipt_num() {
                return receipt_num;
            }

            public String getReturn_num() {
                return return_num;
            }

            public String getSuccess_num() {
                return success_num;
            }
        }

        public static class UserInfoBean {

            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
