/*
 * Holds one page of the store's customer-service conversations. DataBean carries the page count
 * and a ListBean, whose list holds one DataBeans per conversation with its last message, unread
 * count, update time and a ReciverBean holding an avatar and nickname. Getters return fields as
 * stored, with 0 or null for anything not set from outside the class by reflection.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of the store's customer-service conversations.
 */
public class StoreMsgBean {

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

        private ListBean list;
        private int total_page;

        public ListBean getList() {
            return list;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class ListBean {

            /**
             * Here the list element is DataBeans and the wrapper is DataBean, the reverse of
             * ReturnListBean.
             */
            private List<DataBeans> data;

            public List<DataBeans> getData() {
                return data;
            }

            public static class DataBeans {

                private int csr_id;
                private String last_message;
                /**
                 * no_read_num is an int and reads 0 when absent, which looks the same as having no
                 * unread messages.
                 */
                private int no_read_num;
                private ReciverBean reciver;
                /**
                 * updatetime is kept as raw text; nothing here parses or compares it.
                 */
                private String updatetime;
                private int user_id;

                public int getCsr_id() {
                    return csr_id;
                }

                public String getLast_message() {
                    return last_message;
                }

                public int getNo_read_num() {
                    return no_read_num;
                }

                public ReciverBean getReciver() {
                    return reciver;
                }

                public String getUpdatetime() {
                    return updatetime;
                }

                public int getUser_id() {
                    return user_id;
                }

                public static class ReciverBean {

                    private String avatar;
                    private String nickname;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
