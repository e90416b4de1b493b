/*
 * Carries one integer type code, fixed at construction, readable only.
 */
package com.alvanix.shop.event;

public class SendDataEvent {
    private int type;

    public SendDataEvent(int type) {
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
