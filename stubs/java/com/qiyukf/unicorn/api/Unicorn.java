/*
 * Plain stand-in for the Qiyu customer-service SDK (com.qiyukf), not the real service: there is no
 * customer-service connection, so setting the user answers onFailed and no service screen opens.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {

    /** The code onFailed gets: no customer-service connection. */
    private static final int NO_SERVICE = -1;

    public static void setUserInfo(YSFUserInfo userInfo) {
    }

    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        callback.onFailed(NO_SERVICE);
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
