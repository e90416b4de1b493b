/*
 * Holds the category reply: code and msg beside a data object with a two-level tree, where each
 * first-level entry carries an id, name, image and its own list of second-level entries that have
 * only an id and a name.
 */
package com.alvanix.shop.ui.classify.bean;

import java.util.List;

/**
 * The category tree: first-level categories, each with its second-level children.
 */
public class CategoryBean {

    /**
     * Carried as returned; the getters do no checking, and the object and list fields stay null if
     * the reply omits them.
     */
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

            private List<ChildlistBean> childlist;
            private int id;
            private String image;
            private String name;

            public List<ChildlistBean> getChildlist() {
                return childlist;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public static class ChildlistBean {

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
}
