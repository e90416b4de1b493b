/*
 * Plain stand-in for the Qiyu customer-service SDK (com.qiyukf), not the real service: the look of
 * the service screen.
 */
package com.qiyukf.unicorn.api;

public class UICustomization {
    /** The user's own avatar. */
    public String rightAvatar;
}
