/*
 * Maps a page of the store's goods: data, then pagedata with last_page and a DataBeans list. Each
 * item carries two ids, goods_id and manystore_goods_id. It also holds state fields (three ints
 * and one string), prices as strings, sales and stock counts, and a nested LitestoregoodsBean with
 * a name, an image, a spec type and its own stock count. Every field is read-only here, with
 * getters and no setters.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of the store's own goods with their review, shelf and recommend states.
 */
public class GoodsManageBean {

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

            private List<DataBeans> data;
            private int last_page;

            public List<DataBeans> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBeans {

                /**
                 * check_status, goods_status and is_delete are ints, but is_tuijian is a String,
                 * so a check on it compares text while checks on the others compare numbers.
                 */
                private int check_status;
                private int goods_id;
                /**
                 * The cost price and the sale price both arrive as text, and no arithmetic is done
                 * on them here.
                 */
                private String goods_min_cost_price;
                private String goods_min_price;
                private int goods_sales;
                private int goods_status;
                private int is_delete;
                private String is_tuijian;
                private LitestoregoodsBean litestoregoods;
                /**
                 * Both ids are ints and read 0 if the response leaves them out.
                 */
                private int manystore_goods_id;
                /**
                 * There are two stock counts, this one on the item and another in litestoregoods,
                 * and nothing here keeps them equal.
                 */
                private int total_stock_num;

                public int getCheck_status() {
                    return check_status;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_min_cost_price() {
                    return goods_min_cost_price;
                }

                public String getGoods_min_price() {
                    return goods_min_price;
                }

                public int getGoods_sales() {
                    return goods_sales;
                }

                public int getGoods_status() {
                    return goods_status;
                }

                public int getIs_delete() {
                    return is_delete;
                }

                public String getIs_tuijian() {
                    return is_tuijian;
                }

                public LitestoregoodsBean getLitestoregoods() {
                    return litestoregoods;
                }

                public int getManystore_goods_id() {
                    return manystore_goods_id;
                }

                public int getTotal_stock_num() {
                    return total_stock_num;
                }

                public static class LitestoregoodsBean {

                    private String goods_name;
                    private String image;
                    /**
                     * spec_type is text, so compare it as a string.
                     */
                    private String spec_type;
                    private int total_stock_num;

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getImage() {
                        return image;
                    }

                    public String getSpec_type() {
                        return spec_type;
                    }

                    public int getTotal_stock_num() {
                        return total_stock_num;
                    }
                }
            }
        }
    }
}
