/*
 * Holds one response for the invite view as a read-only tree. The top level carries code, msg and
 * a DataBean. DataBean groups the inviting store's ShopInfoBean, the OrderTongjiBean money totals,
 * the yao_shop_num count and a ChildrenShopListBean page of invited stores. No setter or
 * constructor fills any field, so values arrive only through code that writes private fields
 * directly, and any absent key leaves 0 or null. Callers walk down from getData() and must check
 * each level for null.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * The stores a store has invited, with its own record and order figures.
 */
public class InviteListBean {

    /**
     * An absent code reads as 0, the same as a sent 0, so this field alone cannot tell the two
     * apart.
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

        private ChildrenShopListBean childrenShopList;
        private OrderTongjiBean orderTongji;
        private ShopInfoBean shopInfo;
        /**
         * A plain int count; it is 0 both when the count is zero and when the key is missing.
         */
        private int yao_shop_num;

        public ChildrenShopListBean getChildrenShopList() {
            return childrenShopList;
        }

        public OrderTongjiBean getOrderTongji() {
            return orderTongji;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public int getYao_shop_num() {
            return yao_shop_num;
        }

        public static class ChildrenShopListBean {

            /**
             * getData() hands out this list as it is, not a copy, so a caller that changes it
             * changes this bean; it is null, not empty, when absent.
             */
            private List<DataBeans> data;
            /**
             * The page count as sent; it is 0 when the key is absent.
             */
            private int last_page;

            public List<DataBeans> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBeans {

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
        }

        public static class OrderTongjiBean {

            /**
             * Both totals are text, not numbers, so comparing this month with last month needs
             * parsing first; each is null when absent.
             */
            private String lastmonth_order_money;
            private String month_order_money;

            public String getLastmonth_order_money() {
                return lastmonth_order_money;
            }

            public String getMonth_order_money() {
                return month_order_money;
            }
        }

        /**
         * Has the same fields as MerchantBean.DataBean.ShopInfoBean but is a separate type, so one
         * cannot be passed where the other is expected.
         */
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
    }
}
