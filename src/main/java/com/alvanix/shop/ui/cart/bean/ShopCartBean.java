/*
 * Holds the parsed cart reply in three nested levels: the reply's data, a list of stores, and each
 * store's goods. Only the store and goods selection flags have setters; every other field is
 * read-only through its getter.
 */
package com.alvanix.shop.ui.cart.bean;

import java.util.List;

/**
 * The shopping cart: the cart's goods grouped by store. The selection flags are
 * kept on the client only; the server does not send them, so they start false.
 */
public class ShopCartBean {

    /**
     * Null when the reply has no data object, so reading getData().getStore_good_list() needs both
     * steps checked.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StoreGoodListBean> store_good_list;

        public List<StoreGoodListBean> getStore_good_list() {
            return store_good_list;
        }

        public static class StoreGoodListBean {

            private List<GoodsListBean> goods_list;
            private String logo;
            private String name;
            /**
             * Store-level selection flag; nothing in this class ties it to the goods' select
             * flags, so code that toggles one has to update the other.
             */
            private boolean select_shop;
            private int shop_id;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect_shop() {
                return select_shop;
            }

            public void setSelect_shop(boolean select_shop) {
                this.select_shop = select_shop;
            }

            public int getShop_id() {
                return shop_id;
            }

            public static class GoodsListBean {

                /**
                 * The prices and total_num are strings, so any total has to parse them first;
                 * goods_cost_price and goods_price are kept as separate fields.
                 */
                private String cart_id;
                private String goods_cost_price;
                private int goods_id;
                private String goods_name;
                private String goods_price;
                private GoodsSkuBean goods_sku;
                private String image;
                private int manystore_goods_id;
                /**
                 * Per-goods selection, false until setSelect is called.
                 */
                private boolean select;
                private String sign;
                private String total_num;

                public String getCart_id() {
                    return cart_id;
                }

                public String getGoods_cost_price() {
                    return goods_cost_price;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public GoodsSkuBean getGoods_sku() {
                    return goods_sku;
                }

                public String getImage() {
                    return image;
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

                public String getSign() {
                    return sign;
                }

                public String getTotal_num() {
                    return total_num;
                }

                /**
                 * goods_sku can be null like any object field here, so check it before reading
                 * goods_attr.
                 */
                public static class GoodsSkuBean {

                    private String goods_attr;

                    public String getGoods_attr() {
                        return goods_attr;
                    }
                }
            }
        }
    }
}
