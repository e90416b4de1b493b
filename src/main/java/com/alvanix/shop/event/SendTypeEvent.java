/*
 * Carries a type as a string, unlike the integer-typed events.
 */
package com.alvanix.shop.event;

public class SendTypeEvent {
    private String type;

    public SendTypeEvent(String type) {
        this.type=type;
    }

    public String getType() {
        return type;
    }
}
