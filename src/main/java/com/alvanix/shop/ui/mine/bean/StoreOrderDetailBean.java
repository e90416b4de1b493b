/*
 * Holds one order as the store sees it. StoreOrderDetailBean wraps a DataBean, whose single
 * OrderBean holds the address, several int status fields, the list of goods, the store's remark,
 * the cost total and a ShopBean. Each getter returns its field as stored. Nothing in the class
 * assigns a field, so unset values stay 0 or null, and each level of
 * getData().getOrder().getAddress() may be null. The goods list is returned by reference, so a
 * change a caller makes to it is seen by every later reader of the same object.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * An order as the store sees it: address, state, goods and the store's remark.
 */
public class StoreOrderDetailBean {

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

        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {

            private AddressBean address;
            /**
             * cost_pay_status, freight_status, order_status, pay_status, pintuan_status and
             * receipt_status are plain ints; the class gives no names for their values, and each
             * reads 0 when absent.
             */
            private int cost_pay_status;
            /**
             * Spelled creattime_text here, unlike createtime_text in StoreRefundDetailBean, so
             * code that reads both must use each getter as named.
             */
            private String creattime_text;
            private int freight_status;
            private List<GoodsBean> goods;
            private String order_no;
            private int order_status;
            private int pay_status;
            private int pintuan_status;
            private int receipt_status;
            private ShopBean shop;
            private String shop_remark;
            /**
             * The cost total is text, not a number; convert it, for example new
             * BigDecimal("99.00"), before any sum.
             */
            private String total_cost_price;

            public AddressBean getAddress() {
                return address;
            }

            public int getCost_pay_status() {
                return cost_pay_status;
            }

            public String getCreattime_text() {
                return creattime_text;
            }

            public int getFreight_status() {
                return freight_status;
            }

            public List<GoodsBean> getGoods() {
                return goods;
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

            public ShopBean getShop() {
                return shop;
            }

            public String getShop_remark() {
                return shop_remark;
            }

            public String getTotal_cost_price() {
                return total_cost_price;
            }

            public static class AddressBean {

                /**
                 * The address parts are six separate strings; to show a full line a caller joins
                 * them, and any of them may be null.
                 */
                private String city;
                private String detail;
                private String name;
                private String phone;
                private String province;
                private String region;

                public String getCity() {
                    return city;
                }

                public String getDetail() {
                    return detail;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getProvince() {
                    return province;
                }

                public String getRegion() {
                    return region;
                }
            }

            public static class GoodsBean {

                private String goods_attr;
                private String goods_name;
                private String image;
                /**
                 * refund_status is a String here while the order's other statuses are ints, so
                 * compare it as text with equals, since == on strings compares references.
                 */
                private String refund_status;
                /**
                 * total_num is an int while total_price is text, and no code here ties the two
                 * together.
                 */
                private int total_num;
                private String total_price;

                public String getGoods_attr() {
                    return goods_attr;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getImage() {
                    return image;
                }

                public String getRefund_status() {
                    return refund_status;
                }

                public int getTotal_num() {
                    return total_num;
                }

                public String getTotal_price() {
                    return total_price;
                }
            }

            public static class ShopBean {

                private String credit_score_text;
                /**
                 * The shop's int id reads 0 when absent.
                 */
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
        }
    }
}
