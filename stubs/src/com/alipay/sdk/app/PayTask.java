// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, talks only to the Alipay app, not here): a plain stand-in, payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Set only by tests: makes payV2 answer paid ("9000"). Nothing in main code sets it; otherwise
     * every payment answers "6001" (cancelled, unpaid).
     */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
