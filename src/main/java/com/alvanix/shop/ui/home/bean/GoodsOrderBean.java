/*
 * Holds the order to confirm as nested read-only holders: the top level keeps a code, a message
 * and the data; the data keeps two order amounts and a list of stores; each store keeps its name,
 * logo, credit text and goods; and each goods keeps its prices, count and one sku. Fields are
 * private with getters only, so these classes neither set nor compute anything, and an unfilled
 * field stays null or 0.
 */
package com.alvanix.shop.ui.home.bean;

import java.util.List;

/**
 * The order to confirm: its totals and its goods grouped by store.
 */
public class GoodsOrderBean {

    /**
     * Defaults to 0 when not filled; msg and data then stay null.
     */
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
         * Both amounts are text, so comparing or adding them needs parsing first, and nothing here
         * checks that they hold numbers.
         */
        private String order_pay_money;
        private String order_total_price;
        /**
         * The getter returns this list itself, not a copy, so a caller that changes it changes it
         * for every holder of this bean.
         */
        private List<StoreGoodListBean> store_good_list;

        public String getOrder_pay_money() {
            return order_pay_money;
        }

        public String getOrder_total_price() {
            return order_total_price;
        }

        public List<StoreGoodListBean> getStore_good_list() {
            return store_good_list;
        }

        public static class StoreGoodListBean {

            private String credit_score_text;
            private List<GoodsListBean> goods_list;
            private String logo;
            private String name;

            public String getCredit_score_text() {
                return credit_score_text;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public static class GoodsListBean {

                private String goods_cost_price;
                private String goods_name;
                private String goods_price;
                private GoodsSkuBean goods_sku;
                private String image;
                private String sign;
                private int total_num;

                public String getGoods_cost_price() {
                    return goods_cost_price;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public GoodsSkuBean getGoods_sku() {
                    return goods_sku;
                }

                public String getImage() {
                    return image;
                }

                public String getSign() {
                    return sign;
                }

                public int getTotal_num() {
                    return total_num;
                }

                public static class GoodsSkuBean {

                    /**
                     * The sku's attributes come as one text value.
                     */
                    private String goods_attr;

                    public String getGoods_attr() {
                        return goods_attr;
                    }
                }
            }
        }
    }
}
