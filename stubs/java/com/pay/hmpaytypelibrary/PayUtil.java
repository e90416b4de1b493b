/*
 * Plain stand-in for the cashier SDK (com.pay.hmpaytypelibrary), not the real payment service: the
 * cashier is not opened and nothing is paid.
 */
package com.pay.hmpaytypelibrary;

import android.app.Activity;

public class PayUtil {

    public static void HmCashierPay(Activity activity, String json) {
    }
}
