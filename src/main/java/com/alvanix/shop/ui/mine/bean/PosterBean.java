/*
 * Holds one response whose DataBean carries two strings, code and haibao, read-only after mapping.
 */
package com.alvanix.shop.ui.mine.bean;

/**
 * The store's invitation poster and code.
 */
public class PosterBean {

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
         * DataBean.code is a String, separate from the int code at the top level, even though both
         * are read through getCode().
         */
        private String code;
        private String haibao;

        public String getCode() {
            return code;
        }

        public String getHaibao() {
            return haibao;
        }
    }
}
