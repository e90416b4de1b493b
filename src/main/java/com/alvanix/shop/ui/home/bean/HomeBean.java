/*
 * Holds the home page answer under a code, a message and the data, which keeps the banner list,
 * one notice and the service entry list. Each banner has an image and urltype, the notice only a
 * title, and each service entry an image and a name; all are read through getters only.
 */
package com.alvanix.shop.ui.home.bean;

import java.util.List;

/**
 * The home page: banners, the latest notice and the service entries.
 */
public class HomeBean {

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
        /**
         * A single notice object, not a list, and a different class from the page-level NoticeBean
         * in this package.
         */
        private NoticeBean notice;
        private List<ServiceListBean> serviceList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public static class BannerListBean {

            private String image;
            /**
             * Kept as text and not checked here.
             */
            private String urltype;

            public String getImage() {
                return image;
            }

            public String getUrltype() {
                return urltype;
            }
        }

        public static class NoticeBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class ServiceListBean {

            private String image;
            private String service_name;

            public String getImage() {
                return image;
            }

            public String getService_name() {
                return service_name;
            }
        }
    }
}
