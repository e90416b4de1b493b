/*
 * Holds the six text values of an app payment inside data and paydata, each read through a getter.
 * Like PayDataBean it keeps no code or msg.
 */
package com.alvanix.shop.ui.home.bean;

/**
 * The parameters of a WeChat app payment.
 */
public class WXPayDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PaydataBean paydata;

        public PaydataBean getPaydata() {
            return paydata;
        }

        public static class PaydataBean {

            private String appid;
            private String noncestr;
            private String partnerid;
            private String prepayid;
            /**
             * Stored as received; nothing here computes or checks it.
             */
            private String sign;
            /**
             * The timestamp is text, not a number, so it is passed on exactly as received.
             */
            private String timestamp;

            public String getAppid() {
                return appid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getSign() {
                return sign;
            }

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
