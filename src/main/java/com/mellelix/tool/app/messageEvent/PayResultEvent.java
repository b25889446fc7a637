/*
 * An immutable event carrying whether a WeChat payment succeeded, fixed at construction.
 */
package com.mellelix.tool.app.messageEvent;

/**
 * 微信支付结果, posted by WXPayEntryActivity.
 */
public class PayResultEvent {

    private boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
