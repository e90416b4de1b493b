/*
 * Mirrors a nested response: data holds pagedata, which holds the list of stores and last_page;
 * each store carries its own code, id, name, logo, credit_score, shop_type and shop_tuijian_list,
 * whose entries hold a goods id and a litestoregoods entry with an image. The top-level code is an
 * int while a store's code is a String. Nothing in these classes sets a field, so any level can be
 * null and every number 0 until filled by reflection.
 */
package com.alvanix.shop.ui.search.bean;

import java.util.List;

/**
 * One page of stores found by a search, each with its recommended goods.
 */
public class SearchStoreBean {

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

        private PagedataBean pagedata;

        public PagedataBean getPagedata() {
            return pagedata;
        }

        public static class PagedataBean {

            /**
             * getData returns this list itself, not a copy, so a caller that changes it changes
             * the bean too.
             */
            private List<DataBeanX> data;
            private int last_page;

            public List<DataBeanX> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBeanX {

                private String code;
                private int credit_score;
                private int id;
                private String logo;
                private String name;
                /**
                 * Each entry pairs a manystore_goods_id with the litestoregoods holding its image;
                 * the list may be null.
                 */
                private List<ShopTuijianListBean> shop_tuijian_list;
                private String shop_type;

                public String getCode() {
                    return code;
                }

                public int getCredit_score() {
                    return credit_score;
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

                public List<ShopTuijianListBean> getShop_tuijian_list() {
                    return shop_tuijian_list;
                }

                public String getShop_type() {
                    return shop_type;
                }

                public static class ShopTuijianListBean {

                    private LitestoregoodsBean litestoregoods;
                    private int manystore_goods_id;

                    public LitestoregoodsBean getLitestoregoods() {
                        return litestoregoods;
                    }

                    public int getManystore_goods_id() {
                        return manystore_goods_id;
                    }

                    public static class LitestoregoodsBean {

                        private String image;

                        public String getImage() {
                            return image;
                        }
                    }
                }
            }
        }
    }
}
