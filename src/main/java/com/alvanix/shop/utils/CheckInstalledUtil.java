/*
 * Checks whether one fixed package is installed.
 */
package com.alvanix.shop.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckInstalledUtil {

    /**
     * 是否安装了微信
     */
    public static boolean isWeChatAppInstalled(Context context) {
        try {
            // Flags 0 ask for no extra info; a missing package throws NameNotFoundException, which
            // becomes false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
