/*
 * Carries a message string, fixed at construction with no setter.
 */
package com.alvanix.shop.event;

public class SendNoticeEvent {
    private String msg;
    public SendNoticeEvent(String msg) {
        this.msg=msg;
    }

    public String getMsg() {
        return msg;
    }
}
