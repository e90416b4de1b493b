package com.alvanix.shop.application;

import android.app.Application;
import android.content.Context;

import com.alvanix.shop.common.DataBean;
import com.alvanix.shop.utils.SharedPreferencesUtil;

/**
 * The app's Application: keeps the login token and the application context.
 */
public class MyApplication extends Application {

    /**
     * 登录token，空表示未登录；LoginActivity 登录后设置并存于 DataBean.Authori 键下
     */
    public static String Authori = "";
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // 恢复上次登录的token
        Authori = (String) SharedPreferencesUtil.get(this, DataBean.Authori, "");
    }

    public static Context getContext() {
        return context;
    }
}
