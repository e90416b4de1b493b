/*
 * Holds a store owner's Mine page: a DataBean with three text counters, an OrderInfoBean of five
 * text order counts, a UserInfoBean with avatar and nickname, and a ShopInfoBean for the store.
 * Its fields match UserBean apart from shop_info, but the nested types are separate classes, so a
 * UserBean.DataBean.OrderInfoBean cannot be passed where this class's OrderInfoBean is expected.
 * There is no code or msg field, and getters return fields as stored, or null or 0 when unset.
 */
package com.alvanix.shop.ui.mine.bean;

/**
 * The Mine page of a store owner: profile, counters, order counts and the store. The
 * counts are text.
 */
public class UserShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goods_collection_num;
        private String goods_see_num;
        private OrderInfoBean orderInfo;
        private String shop_collection_num;
        private ShopInfoBean shop_info;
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

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class OrderInfoBean {

            /**
             * The counts are text; an empty or null string here makes Integer.parseInt throw, so
             * check the value before converting it.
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

        public static class ShopInfoBean {

            /**
             * code is a String, unlike the int code on the response beans that have one.
             */
            private String code;
            private int credit_score;
            private String credit_score_text;
            private int id;
            private String level_name;
            private String logo;
            private String name;
            /**
             * no_pay_cost_order_num and no_read_kefuchat_num are counts held as text, while
             * credit_score and id are ints, so a badge check for "0" needs a text compare, not ==
             * 0.
             */
            private String no_pay_cost_order_num;
            private String no_read_kefuchat_num;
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

            public String getLevel_name() {
                return level_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getNo_pay_cost_order_num() {
                return no_pay_cost_order_num;
            }

            public String getNo_read_kefuchat_num() {
                return no_read_kefuchat_num;
            }

            public String getShop_type() {
                return shop_type;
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
