/*
 * Carries one response describing a library goods. The top level holds code, msg and a DataBean,
 * which splits into two parts. DetailBean holds the goods' text, prices, images, freight, tags and
 * flat spec prices. SpecDataBean holds the spec groups and the per-SKU price, image and stock
 * rows. Unlike the rest of the tree, SpecAttrBean and SpecItemsBean have setters, so a caller can
 * mark a group and rewrite an item's status in place while the other fields stay as received.
 * Absent keys leave 0, false or null.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * A goods of the goods library, previewed before it is added: the goods and its specs.
 */
public class LibDetailBean {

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

        private DetailBean detail;
        private SpecDataBean specData;

        public DetailBean getDetail() {
            return detail;
        }

        public SpecDataBean getSpecData() {
            return specData;
        }

        public static class DetailBean {

            private String content;
            private FreightBean freight;
            /**
             * A price range shown from goods_min_price and goods_max_line_price needs both strings
             * parsed first, and either may be null when absent.
             */
            private String goods_max_line_price;
            private String goods_min_price;
            private String goods_name;
            private int goods_sales;
            private String image;
            /**
             * Returned by reference; an absent key gives null, not an empty list.
             */
            private List<String> imgs_url;
            private List<SpecBean> spec;
            /**
             * spec_type is kept as text, not an int, so checks against it compare strings.
             */
            private String spec_type;
            private List<TagsListBean> tagsList;
            /**
             * A total stock count as an int; an absent key reads 0, the same as a sent 0.
             */
            private int z_stock_num;

            public String getContent() {
                return content;
            }

            public FreightBean getFreight() {
                return freight;
            }

            public String getGoods_max_line_price() {
                return goods_max_line_price;
            }

            public String getGoods_min_price() {
                return goods_min_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_sales() {
                return goods_sales;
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

            public int getZ_stock_num() {
                return z_stock_num;
            }

            public static class FreightBean {

                private String method_text;
                private String name;

                public String getMethod_text() {
                    return method_text;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * Holds only the two price strings for each spec; stock and image for a SKU live in
             * SpecListBean.FormBean instead.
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

        public static class SpecDataBean {

            /**
             * spec_attr lists the groups and their items, while spec_list lists the SKU rows, each
             * with its own spec_sku_id, price, image and stock.
             */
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
                 * Starts false on every group because a Java boolean field defaults to false;
                 * afterwards only setChooseNum changes it.
                 */
                private boolean chooseNum;
                private String group_name;
                private List<SpecItemsBean> spec_items;

                public boolean isChooseNum() {
                    return chooseNum;
                }

                /**
                 * Mutates this group in place, so any other holder of the same SpecAttrBean sees
                 * the new value.
                 */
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
                     * item_id is an int and reads 0 when absent, while SpecListBean.spec_sku_id is
                     * a String, so any comparison between them needs a conversion.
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
                     * Overwrites the status received in the response; after a call, getStatus
                     * returns the caller's value, not the one that was sent.
                     */
                    public void setStatus(String status) {
                        this.status = status;
                    }
                }
            }

            public static class SpecListBean {

                private FormBean form;
                /**
                 * spec_sku_id is kept as a String, so a lookup by it compares text: "1" and "01"
                 * do not match.
                 */
                private String spec_sku_id;

                public FormBean getForm() {
                    return form;
                }

                public String getSpec_sku_id() {
                    return spec_sku_id;
                }

                public static class FormBean {

                    private String goods_price;
                    private String imgshow;
                    private String line_price;
                    /**
                     * The stock for this SKU only; 0 both when sent as 0 and when the key is
                     * absent.
                     */
                    private int stock_num;

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public String getImgshow() {
                        return imgshow;
                    }

                    public String getLine_price() {
                        return line_price;
                    }

                    public int getStock_num() {
                        return stock_num;
                    }
                }
            }
        }
    }
}
