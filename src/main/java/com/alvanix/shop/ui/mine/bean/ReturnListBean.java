/*
 * Holds one page of the buyer's after-sale requests as nested read-only objects. The top level
 * carries an int code, a message and a DataBeans. DataBeans holds the page count and a ListBean
 * that wraps the list of DataBean records, and each record points to one OrderGoodInfoBean and one
 * ShopBean. No field has a setter and no constructor assigns one, so each value stays at Java's
 * default (0 or null) unless it is set from outside the class by reflection. Callers reach a
 * record through getData().getList().getData(), and any link in that chain can be null.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of the buyer's after-sale requests.
 */
public class ReturnListBean {

    /**
     * The status code is an int and reads 0 when absent, so a 0 here cannot be told apart from a
     * missing value.
     */
    private int code;
    private DataBeans data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBeans getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Named DataBeans here while the list element is DataBean; StoreMsgBean uses the opposite
     * order, so check which nested type an import points to.
     */
    public static class DataBeans {

        private ListBean list;
        /**
         * Int page count; when unset it reads 0, so a loop such as page < total_page runs no
         * times.
         */
        private int total_page;

        public ListBean getList() {
            return list;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class ListBean {

            private List<DataBean> data;

            /**
             * Returns the stored list itself, not a copy, so a caller that adds or removes items
             * changes this object; it is null when absent.
             */
            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private int check_status;
                private int freight_status;
                private OrderGoodInfoBean orderGoodInfo;
                private int receipt_status;
                private int refundid;
                private ShopBean shop;
                private int type;

                public int getCheck_status() {
                    return check_status;
                }

                public int getFreight_status() {
                    return freight_status;
                }

                public OrderGoodInfoBean getOrderGoodInfo() {
                    return orderGoodInfo;
                }

                public int getReceipt_status() {
                    return receipt_status;
                }

                public int getRefundid() {
                    return refundid;
                }

                public ShopBean getShop() {
                    return shop;
                }

                public int getType() {
                    return type;
                }

                public static class OrderGoodInfoBean {

                    private String goods_attr;
                    private String goods_name;
                    /**
                     * Prices are kept as text; convert them, for example new BigDecimal("12.50"),
                     * before adding, and expect NumberFormatException on text that is not a
                     * number.
                     */
                    private String goods_price;
                    private String image;
                    private int total_num;
                    private String total_price;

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

                    public String getTotal_price() {
                        return total_price;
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
}
