/*
 * Holds one page of the notice list: data keeps the rows and last_page, and each row keeps an id,
 * a title, an image and createtime, all read through getters.
 */
package com.alvanix.shop.ui.home.bean;

import java.util.List;

/**
 * One page of the notice list; createtime is a timestamp, as text.
 */
public class NoticeBean {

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
         * The page's row list shares the name data with the outer field, so getData().getData()
         * reaches the rows.
         */
        private List<DataBeanX> data;
        /**
         * Defaults to 0 when not filled.
         */
        private int last_page;

        public List<DataBeanX> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public static class DataBeanX {

            private String createtime;
            private int id;
            private String image;
            private String title;

            public String getCreatetime() {
                return createtime;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
