/*
 * Carries one name string, set once and exposed through getName.
 */
package com.alvanix.shop.event;

public class SendNameEvent {
    private String name;

    public SendNameEvent(String name) {
        this.name=name;
    }

    public String getName() {
        return name;
    }
}
