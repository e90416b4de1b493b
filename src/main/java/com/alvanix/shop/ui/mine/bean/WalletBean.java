/*
 * Holds the store's wallet. DataBean pairs a ShopInfoBean of two balance strings with a text total
 * and a ShopMoneyLogListBean, which lists one DataBeans per money log entry along with the last
 * page number. Getters return fields as stored, and unset fields read 0 or null.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * The store's wallet: balances, total income and one page of the money log.
 */
public class WalletBean {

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

        private ShopInfoBean shopInfo;
        private ShopMoneyLogListBean shopMoneyLogList;
        /**
         * shop_total_shouru is text and is kept apart from the balances; nothing here sums the log
         * into it.
         */
        private String shop_total_shouru;

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public ShopMoneyLogListBean getShopMoneyLogList() {
            return shopMoneyLogList;
        }

        public String getShop_total_shouru() {
            return shop_total_shouru;
        }

        public static class ShopInfoBean {

            private String balance;
            private String baohu_balance;

            public String getBalance() {
                return balance;
            }

            public String getBaohu_balance() {
                return baohu_balance;
            }
        }

        public static class ShopMoneyLogListBean {

            private List<DataBeans> data;
            private int last_page;

            public List<DataBeans> getData() {
                return data;
            }

            public int getLast_page() {
                return last_page;
            }

            public static class DataBeans {

                private String createtime_text;
                private String memo;
                /**
                 * money is text while source and type are ints. Read as numbers, "5.00" and "3.50"
                 * sum to 8.50, but joined as strings they give "5.003.50".
                 */
                private String money;
                private int source;
                private int type;
                private String type_text;
                /**
                 * withdrawStatusText uses camelCase where the other fields use underscores, and
                 * its getter is getWithdrawStatusText.
                 */
                private String withdrawStatusText;

                public String getCreatetime_text() {
                    return createtime_text;
                }

                public String getMemo() {
                    return memo;
                }

                public String getMoney() {
                    return money;
                }

                public int getSource() {
                    return source;
                }

                public int getType() {
                    return type;
                }

                public String getType_text() {
                    return type_text;
                }

                public String getWithdrawStatusText() {
                    return withdrawStatusText;
                }
            }
        }
    }
}
