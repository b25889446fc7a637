// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a plain stand-in that fills no ad unless a test asks for some.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;

public class TTAdManager {

    /** How many ads each load fills: none, unless a test sets it. */
    public static int sFill;

    /** A filled ad: it has no view to show and does nothing. */
    private static final TTNativeExpressAd AD = new TTNativeExpressAd() {
        @Override
        public View getExpressAdView() {
            return null;
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        }

        @Override
        public void setExpressInteractionListener(AdInteractionListener listener) {
        }

        @Override
        public void render() {
        }

        @Override
        public void destroy() {
        }
    };

    /**
     * Every load answers on the main thread: with sFill ads, or through the listener's error path
     * when sFill is 0.
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                answer(listener);
            }

            @Override
            public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                answer(listener);
            }

            private void answer(final NativeExpressAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (sFill > 0) {
                            listener.onNativeExpressAdLoad(Collections.nCopies(sFill, AD));
                            return;
                        }
                        listener.onError(20001, "no ad");
                    }
                });
            }
        };
    }
}
