/*
 * Converts dp values to whole pixels and reads the screen width, both from the context's display
 * metrics.
 */
package com.mellelix.tool.app.utils.common;

import android.content.Context;

public class ScreenUtils {

    /**
     * Adding 0.5 rounds before the cast: 10dp at density 2.625 gives 26.75, stored as 26.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
