/*
 * Stand-in for the efs SDK's log (com.efs.sdk.base.core.util.Log), which no registry serves: logs
 * through android.util.Log.
 */
package com.efs.sdk.base.core.util;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
