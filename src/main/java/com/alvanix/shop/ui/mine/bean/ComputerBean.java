package com.alvanix.shop.ui.mine.bean;

/**
 * The store's own info (api/mystore/getShopInfo): the address of its PC back office, and its phone, logo, image and
 * description.
 */
public class ComputerBean {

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

        private String content;
        private String image;
        private String logo;
        private String shopUrl;
        private String tel;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getLogo() {
            return logo;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public String getTel() {
            return tel;
        }
    }
}
