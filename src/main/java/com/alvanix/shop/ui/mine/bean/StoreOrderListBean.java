/*
 * Holds one page of the store's orders. DataBean holds the list of DataBeans and the last page
 * number, and each DataBeans is one order with int statuses, text totals, a goods count and its
 * own list of GoodsBean lines. Fields are read through getters only and stay 0 or null unless set
 * from outside the class by reflection.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of the store's orders.
 */
public class StoreOrderListBean {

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

        private List<DataBeans> data;
        /**
         * last_page is an int; when it is absent it reads 0, so a check like page < last_page is
         * false even for page 1.
         */
        private int last_page;

        public List<DataBeans> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public static class DataBeans {

            private int cost_pay_status;
            private int freight_status;
            private List<GoodsBean> goods;
            /**
             * goods_number is stored apart from the goods list; nothing here checks it against
             * goods.size(), so the two can differ.
             */
            private int goods_number;
            private int id;
            private String order_no;
            private int order_status;
            private int pay_status;
            private int pintuan_status;
            private int receipt_status;
            private String shop_remark;
            /**
             * Both totals are text and are read as given; any arithmetic needs a conversion first,
             * which throws NumberFormatException on text that is not a number.
             */
            private String total_cost_price;
            private String total_price;

            public int getCost_pay_status() {
                return cost_pay_status;
            }

            public int getFreight_status() {
                return freight_status;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public int getId() {
                return id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getPintuan_status() {
                return pintuan_status;
            }

            public int getReceipt_status() {
                return receipt_status;
            }

            public String getShop_remark() {
                return shop_remark;
            }

            public String getTotal_cost_price() {
                return total_cost_price;
            }

            public String getTotal_price() {
                return total_price;
            }

            public static class GoodsBean {

                private String goods_attr;
                private String goods_name;
                /**
                 * goods_price is text while total_num is an int, so a line total needs the price
                 * converted first: 2 × "15.00" becomes 2 × 15.00 = 30.00.
                 */
                private String goods_price;
                private String image;
                private String sign;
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

                public String getSign() {
                    return sign;
                }

                public int getTotal_num() {
                    return total_num;
                }
            }
        }
    }
}
