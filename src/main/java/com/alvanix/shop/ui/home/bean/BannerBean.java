/*
 * Holds the code, msg and data envelope of a response whose data carries only a list of image
 * strings.
 */
package com.alvanix.shop.ui.home.bean;

import java.util.List;

/**
 * The banner images of the special and group lists.
 */
public class BannerBean {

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

        private List<BannerListBean> bannerList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public static class BannerListBean {

            /**
             * image is the only field per banner; a null bannerList or image is passed through
             * unchanged.
             */
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
