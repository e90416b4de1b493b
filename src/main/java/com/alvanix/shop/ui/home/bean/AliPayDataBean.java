/*
 * Wraps the sixteen payment parameters two levels down, so callers walk getData().getPaydata() and
 * must null-check both steps, since nothing here supplies defaults.
 */
package com.alvanix.shop.ui.home.bean;

/**
 * The cashier's parameters for an Alipay payment; every value is handed on as text.
 */
public class AliPayDataBean {

    /**
     * No setters or constructors exist in these classes, so values arrive only through code that
     * writes private fields directly, such as reflective JSON binding; if the key is absent, data
     * stays null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PaydataBean paydata;

        public PaydataBean getPaydata() {
            return paydata;
        }

        /**
         * Field names keep the snake_case keys as they appear, so a parser that matches keys to
         * field names needs no renaming; renaming a field would leave it null.
         */
        public static class PaydataBean {

            private String accsplit_info;
            private String clear_cycle;
            private String create_ip;
            private String create_time;
            private String expire_time;
            private String goods_name;
            private String mer_no;
            private String mer_order_no;
            private String notify_url;
            /**
             * order_amt is a String, so its formatting is kept exactly as received; it must be
             * parsed before any arithmetic.
             */
            private String order_amt;
            private String pay_extra;
            private String return_url;
            private String sign;
            private String sign_type;
            private String store_id;
            private String version;

            public String getAccsplit_info() {
                return accsplit_info;
            }

            public String getClear_cycle() {
                return clear_cycle;
            }

            public String getCreate_ip() {
                return create_ip;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getMer_no() {
                return mer_no;
            }

            public String getMer_order_no() {
                return mer_order_no;
            }

            public String getNotify_url() {
                return notify_url;
            }

            public String getOrder_amt() {
                return order_amt;
            }

            public String getPay_extra() {
                return pay_extra;
            }

            public String getReturn_url() {
                return return_url;
            }

            public String getSign() {
                return sign;
            }

            public String getSign_type() {
                return sign_type;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}
