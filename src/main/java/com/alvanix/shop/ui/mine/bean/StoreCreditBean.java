/*
 * Holds the store's profile and one page of credit score changes, nested as DataBeans, which pairs
 * a ShopInfoBean with a PagedataBean listing DataBean entries and the last page number. All fields
 * are read-only through getters and keep their defaults (0 or null) unless set from outside the
 * class by reflection.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * The store's record and one page of its credit score changes.
 */
public class StoreCreditBean {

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

    public static class DataBeans {

        private PagedataBean pagedata;
        private ShopInfoBean shopInfo;

        public PagedataBean getPagedata() {
            return pagedata;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public static class PagedataBean {

            private List<DataBean> data;
            /**
             * The page count here is named last_page, unlike total_page in ReturnListBean, so
             * paging code shared between the two must read each through its own getter.
             */
            private int last_page;

            public List<DataBean> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBean {

                private String createtime_text;
                private String memo;
                /**
                 * score and type are ints and read 0 when absent, so a zero score and a missing
                 * one look the same.
                 */
                private int score;
                private int type;

                public String getCreatetime_text() {
                    return createtime_text;
                }

                public String getMemo() {
                    return memo;
                }

                public int getScore() {
                    return score;
                }

                public int getType() {
                    return type;
                }
            }
        }

        public static class ShopInfoBean {

            /**
             * Both an int credit_score and a text credit_score_text are kept; they are separate
             * fields and nothing here keeps them in step.
             */
            private int credit_score;
            private String credit_score_text;
            private String logo;
            private String name;
            private String shop_type;

            public int getCredit_score() {
                return credit_score;
            }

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
