/*
 * Models a paged browsing-history response as data, then pagedata with the item list and
 * last_page. Each DataBeans item joins an id and a manystore_goods_id with a GoodsBean holding a
 * name, an image, the lowest price and sign. Only select and show have setters, so list pages can
 * mark items and show or hide them without building new objects; every other field is read-only
 * here.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of the browsing history. select and show are kept on the client only.
 */
public class BrowseBean {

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
             * An int, so it reads 0 when the response leaves it out.
             */
            private int last_page;

            public List<DataBeans> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBeans {

                private GoodsBean goods;
                private int id;
                private int manystore_goods_id;
                /**
                 * Both start false on each new item and change only through their setters; nothing
                 * in this class sends them anywhere.
                 */
                private boolean select;
                private boolean show;

                public GoodsBean getGoods() {
                    return goods;
                }

                public int getId() {
                    return id;
                }

                public int getManystore_goods_id() {
                    return manystore_goods_id;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public boolean isShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }

                public static class GoodsBean {

                    /**
                     * The price is kept as text and is never parsed here.
                     */
                    private String goods_min_price;
                    private String goods_name;
                    private String image;
                    private String sign;

                    public String getGoods_min_price() {
                        return goods_min_price;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getImage() {
                        return image;
                    }

                    public String getSign() {
                        return sign;
                    }
                }
            }
        }
    }
}
