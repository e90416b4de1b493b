/*
 * Wraps the uploaded file's url in a DataBean; getData() or getUrl() returns null when the field
 * is unset.
 */
package com.alvanix.shop.ui.mine.bean;

/**
 * An uploaded file's address.
 */
public class UploadBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
