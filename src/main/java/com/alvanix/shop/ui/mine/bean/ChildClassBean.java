/*
 * Wraps a category-list response whose data holds categorydata, a list of id and name pairs.
 * Unlike the other fields, id and name have setters, so an entry can be built in code and placed
 * beside the parsed ones.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * The second-level categories of the goods library; the pages add an
 * "all" entry of their own.
 */
public class ChildClassBean {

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

        private List<CategorydataBean> categorydata;

        public List<CategorydataBean> getCategorydata() {
            return categorydata;
        }

        public static class CategorydataBean {

            /**
             * id is a String here, not an int, so compare ids as text.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
