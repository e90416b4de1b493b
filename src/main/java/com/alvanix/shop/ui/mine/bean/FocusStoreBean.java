/*
 * Holds a paged list of followed stores: data, then pagedata with last_page and a DataBeans list.
 * Each store has a credit text, a fan count, an id, a logo and a name. Every field is read-only in
 * this class, because there are no setters.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * One page of the stores the user follows.
 */
public class FocusStoreBean {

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

        private PagedataBean pagedata;

        public PagedataBean getPagedata() {
            return pagedata;
        }

        public static class PagedataBean {

            private List<DataBeans> data;
            /**
             * An int, so it reads 0 when the response leaves it out.
             */
            private int last_page;

            public List<DataBeans> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBeans {

                private String credit_score_text;
                /**
                 * fans_num and id are ints that read 0 when unset, while the other fields are
                 * strings that read null.
                 */
                private int fans_num;
                private int id;
                private String logo;
                private String name;

                public String getCredit_score_text() {
                    return credit_score_text;
                }

                public int getFans_num() {
                    return fans_num;
                }

                public int getId() {
                    return id;
                }

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
