/*
 * Keeps values in one private preferences file, shop_data: static put, get and remove work on any
 * key, and instances keep the search history as one comma-joined string. getInstance makes a new
 * wrapper each call. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.alvanix.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts (login token, user and shop ids), and the search history.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "shop_data";
    private static final String KEY_HISTORY = "search_history";
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = prefs(context);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // The value's runtime type picks the editor method; anything else, a Double or a String
        // say, is stored as its toString text.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，返回与默认值同类型的值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        // Pass a default of the stored type; a default of any type other than these four must be a
        // String or null, or the cast below throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * 保存搜索记录：最新的在前，重复的移到最前
     */
    public void save(String keyword) {
        // Starts with keyword and appends older entries except empty ones and earlier copies of
        // keyword, so "b,a" plus "a" becomes "a,b"; nothing caps the count.
        StringBuilder history = new StringBuilder(keyword);
        for (String old : getHistoryList()) {
            // Skipping empty entries drops the lone empty string that an empty history splits
            // into.
            if (!old.isEmpty() && !old.equals(keyword)) {
                history.append(",").append(old);
            }
        }
        sp.edit().putString(KEY_HISTORY, history.toString()).apply();
    }

    /**
     * 搜索记录，没有记录时为一个空串
     */
    public String[] getHistoryList() {
        return sp.getString(KEY_HISTORY, "").split(",");
    }

    public void cleanHistory() {
        sp.edit().remove(KEY_HISTORY).apply();
    }
}
