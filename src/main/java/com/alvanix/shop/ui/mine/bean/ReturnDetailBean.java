/*
 * Maps one after-sale response. The top level holds code, msg and a DataBean with int flags
 * (check_status, freight_status, receipt_status, type) and text fields such as express_no,
 * refund_price and refund_reason. The DataBean also nests objects for the store, the order, the
 * single goods line and the return address. refund_jindu is a list of RefundJinduBean steps, each
 * with a name, an int status and a time string. Nothing is set after mapping; absent ints read 0
 * and absent objects read null.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * An after-sale request: its state, goods, order, store, return address and progress.
 */
public class ReturnDetailBean {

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

        private int check_status;
        private String createtime_text;
        /**
         * express_no is text and stays null while the response does not send it.
         */
        private String express_no;
        private int freight_status;
        private ManystoreshopBean manystoreshop;
        private OrderBean order;
        /**
         * ordergoods is one object, not a list, so a request described here covers a single goods
         * line.
         */
        private OrdergoodsBean ordergoods;
        private int receipt_status;
        private RefundAddressBean refund_address;
        /**
         * Returned by reference and null when absent, so check it before iterating the steps.
         */
        private List<RefundJinduBean> refund_jindu;
        /**
         * refund_price is text; comparing it with goods_price times total_num means parsing the
         * price strings first.
         */
        private String refund_price;
        private String refund_reason;
        /**
         * type is an int with no named values in this class; it reads 0 both when sent as 0 and
         * when absent.
         */
        private int type;

        public int getCheck_status() {
            return check_status;
        }

        public String getCreatetime_text() {
            return createtime_text;
        }

        public String getExpress_no() {
            return express_no;
        }

        public int getFreight_status() {
            return freight_status;
        }

        public ManystoreshopBean getManystoreshop() {
            return manystoreshop;
        }

        public OrderBean getOrder() {
            return order;
        }

        public OrdergoodsBean getOrdergoods() {
            return ordergoods;
        }

        public int getReceipt_status() {
            return receipt_status;
        }

        public RefundAddressBean getRefund_address() {
            return refund_address;
        }

        public List<RefundJinduBean> getRefund_jindu() {
            return refund_jindu;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public int getType() {
            return type;
        }

        /**
         * Has the same shape as OrderDetailBean's ShopBean but is a separate type, so neither can
         * stand in for the other.
         */
        public static class ManystoreshopBean {

            private String credit_score_text;
            private int id;
            private String logo;
            private String name;

            public String getCredit_score_text() {
                return credit_score_text;
            }

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }
        }

        public static class OrderBean {

            /**
             * Carries only the order number and pay time; no other order field is part of this
             * response type.
             */
            private String order_no;
            private String pay_time_text;

            public String getOrder_no() {
                return order_no;
            }

            public String getPay_time_text() {
                return pay_time_text;
            }
        }

        public static class OrdergoodsBean {

            private String goods_attr;
            private int goods_id;
            private String goods_name;
            private String goods_price;
            private String image;
            private int total_num;

            public String getGoods_attr() {
                return goods_attr;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getImage() {
                return image;
            }

            public int getTotal_num() {
                return total_num;
            }
        }

        public static class RefundAddressBean {

            /**
             * All three return-address fields are strings and null when absent.
             */
            private String refund_recive_address;
            private String refund_recive_name;
            private String refund_recive_tel;

            public String getRefund_recive_address() {
                return refund_recive_address;
            }

            public String getRefund_recive_name() {
                return refund_recive_name;
            }

            public String getRefund_recive_tel() {
                return refund_recive_tel;
            }
        }

        public static class RefundJinduBean {

            private String name;
            /**
             * Each step's status is an int; 0 reads the same whether it was sent or the key was
             * missing.
             */
            private int status;
            private String time;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
