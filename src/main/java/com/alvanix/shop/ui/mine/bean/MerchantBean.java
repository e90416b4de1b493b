/*
 * Holds one response for a single store's view. code and msg sit at the top, with a DataBean
 * holding the store's ShopInfoBean, an OrderTongjiBean of month and today totals, and a list of
 * StatisticListBean rows. Each row pairs a datetime_text with an order_num and a pay_money.
 * Nothing sets a field after mapping, so absent keys leave null.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * An invited store's record, order figures and daily statistics.
 */
public class MerchantBean {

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

        private OrderTongjiBean orderTongji;
        private ShopInfoBean shopInfo;
        /**
         * Returned by reference and null when absent, so callers must check it before iterating.
         */
        private List<StatisticListBean> statisticList;

        public OrderTongjiBean getOrderTongji() {
            return orderTongji;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public List<StatisticListBean> getStatisticList() {
            return statisticList;
        }

        public static class OrderTongjiBean {

            /**
             * Counts and money alike are strings here, unlike the int counts in other responses,
             * so even the order numbers must be parsed before any arithmetic.
             */
            private String month_order_money;
            private String month_order_num;
            private String today_order_money;
            private String today_order_num;

            public String getMonth_order_money() {
                return month_order_money;
            }

            public String getMonth_order_num() {
                return month_order_num;
            }

            public String getToday_order_money() {
                return today_order_money;
            }

            public String getToday_order_num() {
                return today_order_num;
            }
        }

        public static class ShopInfoBean {

            private String credit_score_text;
            private String logo;
            private String name;
            private String shop_type;

            public String getCredit_score_text() {
                return credit_score_text;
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

        public static class StatisticListBean {

            /**
             * datetime_text is display text, not a date type, so sorting rows by it compares
             * strings.
             */
            private String datetime_text;
            private String order_num;
            private String pay_money;

            public String getDatetime_text() {
                return datetime_text;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getPay_money() {
                return pay_money;
            }
        }
    }
}
