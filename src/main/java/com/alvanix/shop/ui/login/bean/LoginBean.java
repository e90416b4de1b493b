/*
 * Holds a parsed login reply. code and msg sit beside data, which nests userinfo (token, type,
 * user_id) and share_good (manystore_goods_id and sign). There are no setters or constructors, so
 * values arrive only by direct field filling, as a JSON mapper does. Any key missing from the
 * reply leaves its field null, or 0 for the ints.
 */
package com.alvanix.shop.ui.login.bean;

/**
 * A login: the user's token, type and id, and the shared goods to open, if any.
 */
public class LoginBean {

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
         * Null whenever the reply carries no share_good object, so callers must check it before
         * reading the goods id or sign.
         */
        private ShareGoodBean share_good;
        private UserinfoBean userinfo;

        public ShareGoodBean getShare_good() {
            return share_good;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class ShareGoodBean {

            private int manystore_goods_id;
            private String sign;

            public int getManystore_goods_id() {
                return manystore_goods_id;
            }

            public String getSign() {
                return sign;
            }
        }

        public static class UserinfoBean {

            private String token;
            private String type;
            private int user_id;

            public String getToken() {
                return token;
            }

            public String getType() {
                return type;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
