/*
 * Holds the reply for the category page's top background: code, msg and a data object with one
 * image address string.
 */
package com.alvanix.shop.ui.classify.bean;

/**
 * The background image shown above the category page.
 */
public class CategoryImgBean {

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
         * Null if the reply leaves it out.
         */
        private String category_top_background;

        public String getCategory_top_background() {
            return category_top_background;
        }
    }
}
