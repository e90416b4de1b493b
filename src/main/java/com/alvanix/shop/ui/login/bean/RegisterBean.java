package com.alvanix.shop.ui.login.bean;

/**
 * The answer to a registration.
 */
public class RegisterBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
