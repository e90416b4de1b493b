/*
 * Holds a response whose data is a single string, which getData returns as is, with code and msg
 * beside it.
 */
package com.alvanix.shop.ui.mine.bean;

/**
 * The withdrawal notes, as HTML.
 */
public class ExplainBean {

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
