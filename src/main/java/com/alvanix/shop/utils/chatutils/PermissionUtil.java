/*
 * Checks and requests runtime permissions for an activity.
 */
package com.alvanix.shop.utils.chatutils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * 是否已有全部权限
     */
    public static boolean isPermissionValid(Activity activity, String... permissions) {
        // Stops at the first permission not granted; with no permissions given the loop is skipped
        // and the answer is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // Answers arrive in the activity's onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
