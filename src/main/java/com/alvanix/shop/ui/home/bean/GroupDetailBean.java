/*
 * Holds one goods detail for group buying as nested read-only holders under a code, a message and
 * the data. The data gathers five parts that are read independently: the cart count, the detail
 * (goods prices, sales, ids and the nested litestoregoods and shop), the open pintuan entries, the
 * shop's tuijian list and the spec data. Only chooseNum and status have setters, so they are the
 * two values a screen can change after filling; everything else is read through getters that
 * return the stored objects and lists themselves.
 */
package com.alvanix.shop.ui.home.bean;

import java.util.List;

/**
 * A group-buy goods detail: the goods, its store, its specs, the open groups, the store's
 * recommendations and the cart count.
 */
public class GroupDetailBean {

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
         * Each of these five stays null when not filled, so reading through them, as in
         * getDetail().getShop(), needs a null check at each step.
         */
        private CartInfoBean cart_info;
        private DetailBean detail;
        private List<PintuanListBean> pintuanList;
        private List<ShopTuijianListBean> shop_tuijian_list;
        private SpecDataBean specData;

        public CartInfoBean getCart_info() {
            return cart_info;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public List<PintuanListBean> getPintuanList() {
            return pintuanList;
        }

        public List<ShopTuijianListBean> getShop_tuijian_list() {
            return shop_tuijian_list;
        }

        public SpecDataBean getSpecData() {
            return specData;
        }

        public static class CartInfoBean {

            /**
             * An int, so an unfilled count reads as 0 rather than as missing.
             */
            private int cart_total_num;

            public int getCart_total_num() {
                return cart_total_num;
            }
        }

        public static class DetailBean {

            private int goods_id;
            /**
             * The three prices are text and kept as given; nothing here parses them or checks that
             * min is below max.
             */
            private String goods_max_line_price;
            private String goods_min_line_price;
            private String goods_min_price;
            /**
             * Held as an int, not a boolean, so callers compare it with numbers; unfilled it reads
             * as 0.
             */
            private int is_collection;
            private LitestoregoodsBean litestoregoods;
            private ShopBean shop;
            /**
             * Kept beside shop, whose own id is read through ShopBean.getId; nothing here keeps
             * the two equal.
             */
            private int shop_id;
            private int store_goods_sales;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_max_line_price() {
                return goods_max_line_price;
            }

            public String getGoods_min_line_price() {
                return goods_min_line_price;
            }

            public String getGoods_min_price() {
                return goods_min_price;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public LitestoregoodsBean getLitestoregoods() {
                return litestoregoods;
            }

            public ShopBean getShop() {
                return shop;
            }

            public int getShop_id() {
                return shop_id;
            }

            public int getStore_goods_sales() {
                return store_goods_sales;
            }

            public static class LitestoregoodsBean {

                private String content;
                private String goods_name;
                private String image;
                /**
                 * Both the single image and this list of image urls are kept, and neither is
                 * derived from the other.
                 */
                private List<String> imgs_url;
                private List<SpecBean> spec;
                /**
                 * Text, not a number or enum, so any value the answer carries is accepted as is.
                 */
                private String spec_type;
                private List<TagsListBean> tagsList;
                /**
                 * Total stock as an int; unfilled it reads as 0, the same as a goods with no
                 * stock.
                 */
                private int total_stock_num;

                public String getContent() {
                    return content;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getImage() {
                    return image;
                }

                public List<String> getImgs_url() {
                    return imgs_url;
                }

                public List<SpecBean> getSpec() {
                    return spec;
                }

                public String getSpec_type() {
                    return spec_type;
                }

                public List<TagsListBean> getTagsList() {
                    return tagsList;
                }

                public int getTotal_stock_num() {
                    return total_stock_num;
                }

                /**
                 * A per-spec price pair, separate from the SpecListBean.FormBean prices in
                 * specData; the two are not linked here.
                 */
                public static class SpecBean {

                    private String goods_price;
                    private String line_price;

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public String getLine_price() {
                        return line_price;
                    }
                }

                public static class TagsListBean {

                    private String description;
                    private String tags_name;

                    public String getDescription() {
                        return description;
                    }

                    public String getTags_name() {
                        return tags_name;
                    }
                }
            }

            /**
             * The store's credit score is an int here, while GoodsOrderBean carries it as
             * credit_score_text.
             */
            public static class ShopBean {

                private int credit_score;
                private int id;
                private String logo;
                private String name;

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
            }
        }

        public static class PintuanListBean {

            private int need_user_num;
            /**
             * The end time is kept as text, so any time arithmetic needs parsing first.
             */
            private String pintuan_end_time;
            private String pintuan_order_id;
            /**
             * Avatar urls for the entry, one string each; the list is returned itself and may be
             * null.
             */
            private List<String> user_avatar;
            private String user_nickname;

            public int getNeed_user_num() {
                return need_user_num;
            }

            public String getPintuan_end_time() {
                return pintuan_end_time;
            }

            public String getPintuan_order_id() {
                return pintuan_order_id;
            }

            public List<String> getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }
        }

        /**
         * Tuijian entries carry their own LitestoregoodsBean with only name and image, a different
         * class from DetailBean.LitestoregoodsBean, so one cannot stand in for the other.
         */
        public static class ShopTuijianListBean {

            private String goods_min_price;
            private LitestoregoodsBean litestoregoods;
            private int manystore_goods_id;

            public String getGoods_min_price() {
                return goods_min_price;
            }

            public LitestoregoodsBean getLitestoregoods() {
                return litestoregoods;
            }

            public int getManystore_goods_id() {
                return manystore_goods_id;
            }

            public static class LitestoregoodsBean {

                private String goods_name;
                private String image;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getImage() {
                    return image;
                }
            }
        }

        /**
         * spec_attr lists the choice groups and spec_list the sku entries; nothing in these
         * classes ties an item_id to a spec_sku_id, so these classes alone cannot say which sku a
         * set of chosen items gives.
         */
        public static class SpecDataBean {

            private List<SpecAttrBean> spec_attr;
            private List<SpecListBean> spec_list;

            public List<SpecAttrBean> getSpec_attr() {
                return spec_attr;
            }

            public List<SpecListBean> getSpec_list() {
                return spec_list;
            }

            /**
             * chooseNum is kept on the client only: whether an item of this group is chosen.
             */
            public static class SpecAttrBean {

                /**
                 * Starts false on every group and changes only through setChooseNum, so a newly
                 * filled spec data shows no group as chosen.
                 */
                private boolean chooseNum;
                private String group_name;
                private List<SpecItemsBean> spec_items;

                public boolean isChooseNum() {
                    return chooseNum;
                }

                public void setChooseNum(boolean chooseNum) {
                    this.chooseNum = chooseNum;
                }

                public String getGroup_name() {
                    return group_name;
                }

                public List<SpecItemsBean> getSpec_items() {
                    return spec_items;
                }

                public static class SpecItemsBean {

                    /**
                     * An int id, while SpecListBean keeps spec_sku_id as text.
                     */
                    private int item_id;
                    private String spec_value;
                    private String status;

                    public int getItem_id() {
                        return item_id;
                    }

                    public String getSpec_value() {
                        return spec_value;
                    }

                    public String getStatus() {
                        return status;
                    }

                    /**
                     * The only setter on an item, so status is the item value a screen can rewrite
                     * after filling; its text is not checked here.
                     */
                    public void setStatus(String status) {
                        this.status = status;
                    }
                }
            }

            public static class SpecListBean {

                /**
                 * Holds the sku's price, line price and imgshow; null when not filled.
                 */
                private FormBean form;
                private String spec_sku_id;

                public FormBean getForm() {
                    return form;
                }

                public String getSpec_sku_id() {
                    return spec_sku_id;
                }

                public static class FormBean {

                    private String goods_price;
                    /**
                     * Text, like the other two form values; it is not tied to
                     * litestoregoods.image.
                     */
                    private String imgshow;
                    private String line_price;

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public String getImgshow() {
                        return imgshow;
                    }

                    public String getLine_price() {
                        return line_price;
                    }
                }
            }
        }
    }
}
