/*
 * Maps one page of complaint records. Here data holds the DataBeanX list and last_page directly,
 * with no pagedata level as in the other paged beans. Each record carries a contact name, a
 * contact phone or mail, the content, the creation time as text, the image addresses and a type.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of complaint records; type "11" to "16" names the kind of complaint.
 */
public class FeedbackBean {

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

        private List<DataBeanX> data;
        private int last_page;

        public List<DataBeanX> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public static class DataBeanX {

            private String contact_name;
            private String contact_telemail;
            private String content;
            private String createtime_text;
            /**
             * May be null or empty; ImageAdapter counts a null list as zero images.
             */
            private List<String> imgs_url;
            /**
             * A string, so compare it with "11" and the other values as text.
             */
            private String type;

            public String getContact_name() {
                return contact_name;
            }

            public String getContact_telemail() {
                return contact_telemail;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime_text() {
                return createtime_text;
            }

            public List<String> getImgs_url() {
                return imgs_url;
            }

            public String getType() {
                return type;
            }
        }
    }
}
