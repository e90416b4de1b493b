/*
 * Plain stand-in for UnionPay's payment assistant (com.unionpay), not the real payment service:
 * the UnionPay app is not opened and nothing is paid.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
    }
}
