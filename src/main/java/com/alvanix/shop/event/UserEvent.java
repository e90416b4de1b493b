package com.alvanix.shop.event;

/**
 * Event about the user's login; type 0 closes the login screen.
 */
public class UserEvent {
    private int type;

    public UserEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
