/*
 * Plain stand-in for the Qiyu customer-service SDK (com.qiyukf), not the real service: where a
 * consultation comes from, with the goods it is about.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
    }
}
