/*
 * Carries the bank-card response, where data is a plain list of cards, each with an account, a
 * bank name, an id, a name and a branch name. This class has getters only and no setters.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * The store's bank cards.
 */
public class BankBean {

    private int code;
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String account;
        private String bankname;
        /**
         * An int, so it reads 0 when the response never sets it.
         */
        private int id;
        private String name;
        private String zhihangname;

        public String getAccount() {
            return account;
        }

        public String getBankname() {
            return bankname;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getZhihangname() {
            return zhihangname;
        }
    }
}
