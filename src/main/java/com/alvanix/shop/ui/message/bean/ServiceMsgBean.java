/*
 * Holds one page of the conversation list as parsed from JSON, with code and msg beside data. The
 * rows sit two levels down, at data.list.data. Each row gives the last message text, an unread
 * count, an update time and a receiver with avatar and nickname. data.total_page sits beside list
 * for paging. There are getters only, so fields keep whatever the mapper filled, or null or 0 when
 * a key is absent.
 */
package com.alvanix.shop.ui.message.bean;

import java.util.List;

/**
 * One page of the user's customer-service conversations.
 */
public class ServiceMsgBean {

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

            private List<DataBeans> data;

            public List<DataBeans> getData() {
                return data;
            }

            public static class DataBeans {

                private String last_message;
                private int no_read_num;
                private ReciverBean reciver;
                /**
                 * Kept as the raw string from the reply; nothing here parses it into a time.
                 */
                private String updatetime;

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
