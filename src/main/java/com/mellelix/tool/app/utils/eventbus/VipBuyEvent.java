/*
 * Event object holding whether a membership purchase succeeded; getInstance only calls the
 * constructor.
 */
package com.mellelix.tool.app.utils.eventbus;

/**
 * 会员购买结果
 */
public class VipBuyEvent {

    private boolean success;

    public VipBuyEvent(boolean success) {
        this.success = success;
    }

    public static VipBuyEvent getInstance(boolean success) {
        return new VipBuyEvent(success);
    }

    public boolean isSuccess() {
        return success;
    }
}
