package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * The names of the banks a card may belong to.
 */
public class BankNameBean {

    private int code;
    private List<String> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
