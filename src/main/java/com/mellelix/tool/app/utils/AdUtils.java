package com.mellelix.tool.app.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdUtils {

    /**
     * Puts the ad's express view into container (replacing what was there) and renders it. A
     * dismissed ad is taken out again. An ad without a view leaves the container untouched.
     */
    public static void bindAdListener(TTNativeExpressAd ad, final ViewGroup container) {
        View adView = ad.getExpressAdView();
        if (adView == null) {
            return;
        }
        container.removeAllViews();
        container.addView(adView);
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.v("ad110", msg + "---code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }

            @Override
            public void onAdDismiss() {
                container.removeAllViews();
            }
        });
        ad.render();
    }
}
