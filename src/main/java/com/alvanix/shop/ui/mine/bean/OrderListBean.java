/*
 * Maps one page of an order list. The top level holds code, msg and a DataBean with the row list
 * and last_page. Each DataBeans row holds the order's int status flags, pay_money, a ShopBean, a
 * list of GoodsBean lines and the gift_name, gift_image and gift_price strings. These row types
 * are distinct from those in OrderDetailBean even where the names match. Nothing is set after
 * mapping.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of the buyer's orders; a gift pack order carries the gift_* fields.
 */
public class OrderListBean {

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
         * Rows are returned by reference; the list is null rather than empty when the key is
         * absent.
         */
        private List<DataBeans> data;
        /**
         * The last page number as sent; it is 0 when absent.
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
            /**
             * All three gift_* fields are strings and null when absent, so a caller that shows
             * them must handle null.
             */
            private String gift_image;
            private String gift_name;
            private String gift_price;
            private List<GoodsBean> goods;
            /**
             * goods_number is a separate int from goods.size(); nothing here reconciles the two,
             * so a caller may see them differ.
             */
            private int goods_number;
            private int id;
            /**
             * need_user_num sits directly on the row here, whereas the detail response nests it
             * inside PintuanInfoBean.
             */
            private int need_user_num;
            private int order_status;
            private String pay_money;
            private int pay_status;
            private int pintuan_status;
            private int receipt_status;
            private ShopBean shop;
            /**
             * ShopBean here has no id field, so shop_id is the only store identifier on a row; it
             * reads 0 when absent.
             */
            private int shop_id;
            private String sign;

            public int getCost_pay_status() {
                return cost_pay_status;
            }

            public int getFreight_status() {
                return freight_status;
            }

            public String getGift_image() {
                return gift_image;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_price() {
                return gift_price;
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

            public int getNeed_user_num() {
                return need_user_num;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getPay_money() {
                return pay_money;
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

            public int getShop_id() {
                return shop_id;
            }

            public String getSign() {
                return sign;
            }

            /**
             * Unlike OrderDetailBean's GoodsBean, this one is not Serializable and has no goods_id
             * or refund_status.
             */
            public static class GoodsBean {

                private String goods_attr;
                private String goods_name;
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

            public static class ShopBean {

                private String credit_score_text;
                private String logo;
                private String name;

                public String getCredit_score_text() {
                    return credit_score_text;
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
