/*
 * Holds one notice's answer: a code, a message and data wrapping a nested NoticeBean that keeps
 * only the content.
 */
package com.alvanix.shop.ui.home.bean;

/**
 * One notice; its content is HTML.
 */
public class NoticeDetailBean {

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

        private NoticeBean notice;

        public NoticeBean getNotice() {
            return notice;
        }

        /**
         * Not the same class as the top-level NoticeBean in this package, though both share the
         * name.
         */
        public static class NoticeBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
