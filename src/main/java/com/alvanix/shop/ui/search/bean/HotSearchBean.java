/*
 * Holds a response whose data wraps a list of search words, each with a numeric id and a name;
 * nothing in these classes sets a field, so every level stays null or 0 unless filled by
 * reflection.
 */
package com.alvanix.shop.ui.search.bean;

import java.util.List;

/**
 * The hot search words.
 */
public class HotSearchBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
