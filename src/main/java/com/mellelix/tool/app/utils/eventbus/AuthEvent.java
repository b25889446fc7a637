/*
 * Event object for a WeChat authorization outcome, held as one of three int codes; the constructor
 * takes any int unchecked.
 */
package com.mellelix.tool.app.utils.eventbus;

/**
 * 微信授权结果, posted by WXEntryActivity.
 */
public class AuthEvent {

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int CANCEL = 2;

    private int eventType;

    public AuthEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
