/*
 * Holds code and msg at the top and, under data, the page's records plus last_page.
 */
package com.alvanix.shop.ui.home.bean;

import java.util.List;

/**
 * One page of the user's merchant applications.
 */
public class ApplyRecordBean {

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

        private List<DataBeans> data;
        /**
         * last_page is an int, so it reads 0 when the key is absent.
         */
        private int last_page;

        public List<DataBeans> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public static class DataBeans {

            private String createtime_text;
            private String name;
            /**
             * status is a raw int code whose meanings are not defined in this class.
             */
            private int status;

            public String getCreatetime_text() {
                return createtime_text;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
