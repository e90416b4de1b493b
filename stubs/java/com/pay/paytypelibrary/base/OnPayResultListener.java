/*
 * Plain stand-in for the cashier SDK (com.pay.paytypelibrary), not the real payment service: what a
 * cashier payment reports.
 */
package com.pay.paytypelibrary.base;

public interface OnPayResultListener {
    void onSuccess(OrderInfo orderInfo);

    void onError(String errorMsg);
}
