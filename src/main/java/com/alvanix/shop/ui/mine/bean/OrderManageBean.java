/*
 * Plain data holder for one server reply: an envelope with a numeric code, a message, a time
 * string and a nested data object. The data object groups order counters, order totals, shop
 * details and a list of statistic rows. Every class has only private fields with matching getters
 * and setters and no logic, so values are exactly what a caller or a name-matching JSON mapper
 * writes into them. Field names keep snake_case to match payload keys by name; renaming a field
 * would stop it being filled that way. Nested classes are static, so each can be built without an
 * outer instance.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * Nothing here checks any field; unset values stay at their Java defaults, 0 for ints and null for
 * objects and strings.
 */
public class OrderManageBean {

    /**
     * An int, so a missing key reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until set, and the getter returns it as is, so readers must check it before reaching
     * any nested section.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as raw text; nothing in this class parses or formats it.
     */
    private String time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Payload body with four sections and one counter; each section is its own static class so it
     * can be read and passed on separately.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when the payload leaves it out.
         */
        private int feedback_num;
        private OrderInfoBean orderInfo;
        private OrderTongjiBean orderTongji;
        private ShopInfoBean shopInfo;
        /**
         * May be null if never set; an empty list and a missing list are different states to a
         * reader.
         */
        private List<StatisticListBean> statisticList;

        public int getFeedback_num() {
            return feedback_num;
        }

        public void setFeedback_num(int feedback_num) {
            this.feedback_num = feedback_num;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public OrderTongjiBean getOrderTongji() {
            return orderTongji;
        }

        public void setOrderTongji(OrderTongjiBean orderTongji) {
            this.orderTongji = orderTongji;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public List<StatisticListBean> getStatisticList() {
            return statisticList;
        }

        /**
         * Stores the given list object itself, so later changes to that list show through
         * getStatisticList.
         */
        public void setStatisticList(List<StatisticListBean> statisticList) {
            this.statisticList = statisticList;
        }

        /**
         * Order counters as ints. None is derived from the others here, so total_num is never
         * checked against the sum of the rest.
         */
        public static class OrderInfoBean {

            private int freight_num;
            /**
             * Declared second but its accessors sit last in the class; accessor order has no
             * effect on how fields are read or written.
             */
            private int nocheck_refund_num;
            private int pay_num;
            private int pinglun_num;
            private int receipt_num;
            private int refund_num;
            private int success_num;
            private int total_num;

            public int getFreight_num() {
                return freight_num;
            }

            public void setFreight_num(int freight_num) {
                this.freight_num = freight_num;
            }

            public int getPay_num() {
                return pay_num;
            }

            public void setPay_num(int pay_num) {
                this.pay_num = pay_num;
            }

            public int getPinglun_num() {
                return pinglun_num;
            }

            public void setPinglun_num(int pinglun_num) {
                this.pinglun_num = pinglun_num;
            }

            public int getReceipt_num() {
                return receipt_num;
            }

            public void setReceipt_num(int receipt_num) {
                this.receipt_num = receipt_num;
            }

            public int getRefund_num() {
                return refund_num;
            }

            public void setRefund_num(int refund_num) {
                this.refund_num = refund_num;
            }

            public int getSuccess_num() {
                return success_num;
            }

            public void setSuccess_num(int success_num) {
                this.success_num = success_num;
            }

            public int getTotal_num() {
                return total_num;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }

            public int getNocheck_refund_num() {
                return nocheck_refund_num;
            }

            public void setNocheck_refund_num(int nocheck_refund_num) {
                this.nocheck_refund_num = nocheck_refund_num;
            }
        }

        /**
         * All six values are Strings, counts included, so any caller that sums or compares them
         * must parse them itself and handle null or non-numeric text.
         */
        public static class OrderTongjiBean {

            /**
             * Fields come in month and today pairs for the same three measures.
             */
            private String month_order_lirun;
            private String month_order_money;
            private String month_order_num;
            private String today_order_lirun;
            private String today_order_money;
            private String today_order_num;

            public String getToday_order_lirun() {
                return today_order_lirun;
            }

            public void setToday_order_lirun(String today_order_lirun) {
                this.today_order_lirun = today_order_lirun;
            }

            public String getMonth_order_lirun() {
                return month_order_lirun;
            }

            public void setMonth_order_lirun(String month_order_lirun) {
                this.month_order_lirun = month_order_lirun;
            }

            public String getMonth_order_money() {
                return month_order_money;
            }

            public void setMonth_order_money(String month_order_money) {
                this.month_order_money = month_order_money;
            }

            public String getMonth_order_num() {
                return month_order_num;
            }

            public void setMonth_order_num(String month_order_num) {
                this.month_order_num = month_order_num;
            }

            public String getToday_order_money() {
                return today_order_money;
            }

            public void setToday_order_money(String today_order_money) {
                this.today_order_money = today_order_money;
            }

            public String getToday_order_num() {
                return today_order_num;
            }

            public void setToday_order_num(String today_order_num) {
                this.today_order_num = today_order_num;
            }
        }

        /**
         * Mixes raw values with *_text strings, such as credit_score beside credit_score_text and
         * shop_type beside shop_type_text. Each is set on its own, and nothing keeps a pair
         * consistent.
         */
        public static class ShopInfoBean {

            private String create_time_text;
            /**
             * A raw int, unlike credit_score_text, which is a separate string.
             */
            private int credit_score;
            private String credit_score_text;
            /**
             * A separate field from user_id; the two are never compared or linked here.
             */
            private int id;
            /**
             * Stored as the exact string given; no URL or path handling happens here.
             */
            private String logo;
            private String name;
            private String ruzhu_time_text;
            private String shop_cate_text;
            private String shop_type;
            private String shop_type_text;
            private String status_text;
            private String update_time_text;
            private int user_id;

            public String getCreate_time_text() {
                return create_time_text;
            }

            public void setCreate_time_text(String create_time_text) {
                this.create_time_text = create_time_text;
            }

            public int getCredit_score() {
                return credit_score;
            }

            public void setCredit_score(int credit_score) {
                this.credit_score = credit_score;
            }

            public String getCredit_score_text() {
                return credit_score_text;
            }

            public void setCredit_score_text(String credit_score_text) {
                this.credit_score_text = credit_score_text;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRuzhu_time_text() {
                return ruzhu_time_text;
            }

            public void setRuzhu_time_text(String ruzhu_time_text) {
                this.ruzhu_time_text = ruzhu_time_text;
            }

            public String getShop_cate_text() {
                return shop_cate_text;
            }

            public void setShop_cate_text(String shop_cate_text) {
                this.shop_cate_text = shop_cate_text;
            }

            public String getShop_type() {
                return shop_type;
            }

            public void setShop_type(String shop_type) {
                this.shop_type = shop_type;
            }

            public String getShop_type_text() {
                return shop_type_text;
            }

            public void setShop_type_text(String shop_type_text) {
                this.shop_type_text = shop_type_text;
            }

            public String getStatus_text() {
                return status_text;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }

            public String getUpdate_time_text() {
                return update_time_text;
            }

            public void setUpdate_time_text(String update_time_text) {
                this.update_time_text = update_time_text;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * One row of the statistics list, holding a time value plus order count and payment amount
         * for that row.
         */
        public static class StatisticListBean {

            /**
             * A double holds whole numbers exactly only up to 2^53 (9007199254740992), so a caller
             * that needs an integer time must cast it back itself. datetime_text is set separately
             * and is not derived from this value.
             */
            private double datetime;
            private String datetime_text;
            /**
             * Row id, independent of ShopInfoBean's id.
             */
            private int id;
            /**
             * Strings here, unlike the int counters in OrderInfoBean, so they need parsing before
             * any arithmetic.
             */
            private String order_num;
            private String pay_money;

            public double getDatetime() {
                return datetime;
            }

            public void setDatetime(double datetime) {
                this.datetime = datetime;
            }

            public String getDatetime_text() {
                return datetime_text;
            }

            public void setDatetime_text(String datetime_text) {
                this.datetime_text = datetime_text;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getPay_money() {
                return pay_money;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }
        }
    }
}
