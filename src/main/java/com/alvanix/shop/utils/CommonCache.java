/*
 * Holds one options object, made at class load, that any code can read or replace.
 */
package com.alvanix.shop.utils;

import com.qiyukf.unicorn.api.YSFOptions;

/**
 * 全局缓存：客服 SDK 的配置
 */
public class CommonCache {

    public static YSFOptions ysfOptions = new YSFOptions();
}
