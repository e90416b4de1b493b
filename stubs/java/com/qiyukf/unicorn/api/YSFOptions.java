/*
 * Plain stand-in for the Qiyu customer-service SDK (com.qiyukf), not the real service: the SDK's
 * options, of which the app sets only the look of the service screen.
 */
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
}
