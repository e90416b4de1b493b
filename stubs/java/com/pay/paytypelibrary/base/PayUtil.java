/*
 * Plain stand-in for the cashier SDK (com.pay.paytypelibrary), not the real payment service: no
 * payment is made, so every cashier payment answers unpaid (onError). Only a test's own call to
 * answerForTest makes it answer paid.
 */
package com.pay.paytypelibrary.base;

import android.app.Activity;

public class PayUtil {

    private static OrderInfo testAnswer;

    public static void CashierPaySingle(Activity activity, String json, OnPayResultListener listener) {
        if (testAnswer != null) {
            listener.onSuccess(testAnswer);
        } else {
            listener.onError("未支付：收银台不可用");
        }
    }

    /** For tests only: later payments answer paid with this order; null turns it off again. */
    public static void answerForTest(OrderInfo orderInfo) {
        testAnswer = orderInfo;
    }
}
