/*
 * Immutable event holding an integer type, set by its constructor.
 */
package com.alvanix.shop.event;

public class SendFinishEvent {

    private int type;

    public SendFinishEvent(int type) {
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
