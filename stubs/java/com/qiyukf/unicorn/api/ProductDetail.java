/*
 * Plain stand-in for the Qiyu customer-service SDK (com.qiyukf), not the real service: the goods
 * card sent to customer service (nothing is sent, so its parts are not kept).
 */
package com.qiyukf.unicorn.api;

public class ProductDetail {

    public static class Builder {

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDesc(String desc) {
            return this;
        }

        public Builder setPicture(String picture) {
            return this;
        }

        public Builder setNote(String note) {
            return this;
        }

        public Builder setShow(int show) {
            return this;
        }

        public Builder setExt(String ext) {
            return this;
        }

        public Builder setSendByUser(boolean sendByUser) {
            return this;
        }

        public Builder setCardType(int cardType) {
            return this;
        }

        public Builder setGoodsId(String goodsId) {
            return this;
        }

        public ProductDetail build() {
            return new ProductDetail();
        }
    }

    public static class Tag {

        public void setLabel(String label) {
        }

        public void setUrl(String url) {
        }
    }
}
