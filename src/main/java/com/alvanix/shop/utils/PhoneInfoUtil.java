/*
 * One shared, stateless instance made at class load; the width is read from the context's
 * resources on each call.
 */
package com.alvanix.shop.utils;

import android.content.Context;

public class PhoneInfoUtil {

    private static final PhoneInfoUtil instance = new PhoneInfoUtil();

    public static PhoneInfoUtil getInstance() {
        return instance;
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
