/*
 * Plain stand-in for the Qiyu customer-service SDK (com.qiyukf), not the real service: the user
 * handed to customer service.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** The user's details as a JSON array of {key, value} items. */
    public String data;
}
