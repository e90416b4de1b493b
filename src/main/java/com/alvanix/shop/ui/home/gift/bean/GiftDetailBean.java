/*
 * Holds the JSON answer describing one goods of a gift pack under data.detail: its name, minimum
 * price text, content, a list of image URLs and a list of tags. The tag entries are what
 * GiftTagAdapter binds into rows. Values are filled through reflection by field name.
 */
package com.alvanix.shop.ui.home.gift.bean;

import java.util.List;

/**
 * One goods of the gift pack.
 */
public class GiftDetailBean {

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

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {

            private String content;
            private String goods_min_price;
            private String goods_name;
            /**
             * Plain URL strings; the list is null when the key is absent.
             */
            private List<String> imgs_url;
            private List<TagsListBean> tagsList;

            public String getContent() {
                return content;
            }

            public String getGoods_min_price() {
                return goods_min_price;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public List<String> getImgs_url() {
                return imgs_url;
            }

            public List<TagsListBean> getTagsList() {
                return tagsList;
            }

            /**
             * Each entry becomes one GiftTagAdapter row, with tags_name in tvName and description
             * in tvDetail.
             */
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
    }
}
