/*
 * Holds shared string keys for intent extras, broadcasts, login, events, app package names and
 * payment notices. It also has two instance helpers that build fastjson rows for profile fields.
 * userInfoData builds three rows with userInfoDataItem, in a fixed order: real_name, mobile_phone,
 * avatar.
 */
package com.alvanix.shop.application;

import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 常量定义类
 */

public class Constant {


    // 跳转常量
    public static final String URL = "URL";
    public static final String POSITION = "POSITION";

    // 广播标识
    public static final String LOGINSUCCESS = "loginSuccess";
    public static final String LOGOUTSUCCESS = "logOutSuccess";


    // 登录授权标识
    public static final String LOGIN = "LOGIN_DONGTAO";

    public static final String EVENT_START = "EVENT_START";
    public static final String EVENT_SHEQU = "EVENT_SHEQU";
    public static final String EVENT_ASYNC = "EVENT_ASYNC";

    // 手机内存 SDCARD目录
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    // 微信分享
    public static final String PACKAGE_NAME_WX = "com.tencent.mm"; // 微信

    // QQ分享
    public static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq"; // QQ

    // 支付宝支付
    public static final String PACKAGE_NAME_ALI = "com.eg.android.AlipayGphone"; // 支付宝

    // PAY
    public static final String PAY_ALI_NOT_ENABLE = "支付宝未接入";
    public static final String PAY_WX_NOT_ENABLE = "微信支付未接入";

    // 个人信息item
    public JSONArray userInfoData(String real_Name, String mobile, String avatar) {
        JSONArray username = new JSONArray();
        // Passing false and -1 leaves out both optional keys, so each row has only key and value,
        // for example {"key":"mobile_phone","value":mobile}.
        username.add(userInfoDataItem("real_name", real_Name, false, -1));
        username.add(userInfoDataItem("mobile_phone", mobile, false, -1));
        username.add(userInfoDataItem("avatar", avatar, false, -1));
        return username;
    }

    /**
     * "hidden" is written only when hidden is true. "index" is written only when index is 0 or
     * more, so -1 leaves it out.
     */
    public JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index) {
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        if (hidden) {
            item.put("hidden", true);
        }
        if (index >= 0) {
            item.put("index", index);
        }
        return item;
    }
}
