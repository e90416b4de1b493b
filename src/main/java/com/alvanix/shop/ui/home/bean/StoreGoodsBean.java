/*
 * Holds one page of goods under a code, a message and data, which wraps pagedata with the rows and
 * last_page. Each row implements MultiItemEntity, and its getItemType returns the type field, so a
 * multi-item adapter picks the row layout from that one int. type is the only field with a setter,
 * which lets a screen build an extra row and set its kind itself; all other values are read-only.
 */
package com.alvanix.shop.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of goods, used by every goods list. An item's type picks its row in the
 * multi-item adapters: 1 is a goods card (the server sends it), 2 the "add goods" tile that the
 * store pages append.
 */
public class StoreGoodsBean {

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
             * Defaults to 0 when not filled.
             */
            private int last_page;

            public List<DataBeans> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBeans implements MultiItemEntity {

                /**
                 * The three prices are text, kept as given; nothing here parses them.
                 */
                private String goods_max_line_price;
                private String goods_min_cost_price;
                private String goods_min_price;
                /**
                 * goods_sales and store_goods_sales are two separate ints, and nothing here
                 * relates one to the other.
                 */
                private int goods_sales;
                private LitestoregoodsBean litestoregoods;
                private int manystore_goods_id;
                private ShopBean shop;
                private int store_goods_sales;
                /**
                 * Reads 0 when the answer leaves it out and setType is not called, which is
                 * neither of the two row kinds.
                 */
                private int type;

                /**
                 * Returns type unchanged, so getItemType and getType always agree.
                 */
                @Override
                public int getItemType() {
                    return type;
                }

                public String getGoods_max_line_price() {
                    return goods_max_line_price;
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

                public LitestoregoodsBean getLitestoregoods() {
                    return litestoregoods;
                }

                public int getManystore_goods_id() {
                    return manystore_goods_id;
                }

                public ShopBean getShop() {
                    return shop;
                }

                public int getStore_goods_sales() {
                    return store_goods_sales;
                }

                public int getType() {
                    return type;
                }

                /**
                 * Used for rows built on the client, which are not filled from the answer and so
                 * need their type set by hand.
                 */
                public void setType(int type) {
                    this.type = type;
                }

                public static class LitestoregoodsBean {

                    private String goods_name;
                    private String image;
                    /**
                     * sign is text and not read anywhere in this class.
                     */
                    private String sign;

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

                public static class ShopBean {

                    private String logo;
                    private String name;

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
