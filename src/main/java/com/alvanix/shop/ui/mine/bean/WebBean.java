/*
 * Holds a response's numeric code, message and, in data, a page's HTML; nothing here sets the
 * fields.
 */
package com.alvanix.shop.ui.mine.bean;

/**
 * A legal page's HTML.
 */
public class WebBean {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
