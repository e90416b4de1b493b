/*
 * Plain stand-in for the cashier SDK (com.pay.paytypelibrary), not the real payment service: the
 * order a cashier payment answers with.
 */
package com.pay.paytypelibrary.base;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private final String tradeNo;
    private final String h5PayResAction;

    public OrderInfo(String tradeNo, String h5PayResAction) {
        this.tradeNo = tradeNo;
        this.h5PayResAction = h5PayResAction;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getH5PayResAction() {
        return h5PayResAction;
    }
}
