/*
 * Holds an integer send type, set once and read through getSendType.
 */
package com.alvanix.shop.event;

public class SendToTradeEvent {
    private int sendType;

    public SendToTradeEvent(int sendType) {
        this.sendType = sendType;
    }

    public int getSendType() {
        return sendType;
    }
}
