/*
 * Maps one page of library goods: data, then pagedata holding last_page and a DataBeans list. Each
 * item gives a goods_id, the lowest price as text, a name and an image. Unlike the store's own
 * goods in GoodsManageBean, items here have no manystore_goods_id, only a goods_id. No field has a
 * setter.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of the goods library that a store may add to its shelves.
 */
public class GoodsLibBean {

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
            /**
             * Reads 0 when the response leaves it out.
             */
            private int last_page;

            public List<DataBeans> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBeans {

                private int goods_id;
                /**
                 * Kept as a string; nothing here parses it into a number.
                 */
                private String goods_min_price;
                private String goods_name;
                private String image;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_min_price() {
                    return goods_min_price;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
