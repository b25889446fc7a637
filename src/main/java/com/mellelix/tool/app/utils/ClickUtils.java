/*
 * Accepts a tap only if at least MIN_CLICK_DELAY_TIME milliseconds have passed since the last
 * accepted one.
 */
package com.mellelix.tool.app.utils;

/**
 * 防止重复点击: at most one accepted tap per second.
 */
public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This field is static and shared by every caller. An accepted tap at t=5000 rejects all taps
     * through t=5999 anywhere in the app, and t=6000 passes. Rejected taps do not move the window.
     */
    private static long lastClickTime;

    public static boolean canClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = curClickTime;
        return true;
    }
}
