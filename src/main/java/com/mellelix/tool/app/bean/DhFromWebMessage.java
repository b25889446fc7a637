package com.mellelix.tool.app.bean;

/**
 * The JSON message a page sends in an ilxdhapp:// link.
 */
public class DhFromWebMessage {

    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
