/*
 * Holds one after-sale request as the store sees it. DataBean carries the request's int check
 * status and type, its time text, refund price, reason and two remarks. It also holds an OrderBean
 * with the order number and two statuses, and an OrdergoodsBean for the goods line. Getters return
 * fields as stored, and anything not set from outside the class by reflection reads 0 or null.
 */
package com.alvanix.shop.ui.mine.bean;

/**
 * An after-sale request as the store sees it.
 */
public class StoreRefundDetailBean {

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
        private OrderBean order;
        private OrdergoodsBean ordergoods;
        /**
         * refund_price is text; turn it into a number, for example new BigDecimal("20.00"), before
         * comparing it with goods_price.
         */
        private String refund_price;
        private String refund_reason;
        /**
         * remark and shop_remark are separate fields; shop_remark carries the same name as in
         * StoreOrderDetailBean and StoreRefundListBean.
         */
        private String remark;
        private String shop_remark;
        private int type;

        public int getCheck_status() {
            return check_status;
        }

        public String getCreatetime_text() {
            return createtime_text;
        }

        public OrderBean getOrder() {
            return order;
        }

        public OrdergoodsBean getOrdergoods() {
            return ordergoods;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRemark() {
            return remark;
        }

        public String getShop_remark() {
            return shop_remark;
        }

        public int getType() {
            return type;
        }

        /**
         * A cut-down order with only the order number and two int statuses, each 0 when absent.
         */
        public static class OrderBean {

            private int freight_status;
            private String order_no;
            private int receipt_status;

            public int getFreight_status() {
                return freight_status;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getReceipt_status() {
                return receipt_status;
            }
        }

        public static class OrdergoodsBean {

            private String goods_attr;
            private String goods_name;
            private String goods_price;
            private String image;
            private int total_num;

            public String getGoods_attr() {
                return goods_attr;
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
    }
}
