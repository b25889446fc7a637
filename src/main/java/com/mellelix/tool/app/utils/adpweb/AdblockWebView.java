/*
 * An X5 WebView that installs its own client and chrome client in init. Every resource request
 * passes through intercept. When a provider is set, its engine decides: a match gets an empty
 * response and onResourceLoadingBlocked, anything else loads normally and gets
 * onResourceLoadingWhitelisted. Outside code hooks in through setExtWebViewClient and
 * setExtWebChromeClient; calling setWebViewClient directly would replace mClient and end
 * interception. Full-screen video lives in mCustomView and mCustomViewCallback between
 * onShowCustomView and exitFullScreen.
 */
package com.mellelix.tool.app.utils.adpweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.adblockplus.libadblockplus.android.AdblockEngineProvider;

import java.io.ByteArrayInputStream;

/**
 * X5 page view that asks the ad-block engine about every request it loads. A matched request gets
 * an empty response. URL loading, page start and finish, title and icon go on to the clients set
 * with setExtWebViewClient and setExtWebChromeClient.
 */
public class AdblockWebView extends WebView {

    /**
     * Told about each request the engine was asked about (see WebViewCounters).
     */
    public interface EventsListener {
        void onResourceLoadingBlocked(String url);

        void onResourceLoadingWhitelisted(String url);
    }

    private AdblockEngineProvider mProvider;
    private EventsListener mEventsListener;
    private WebViewClient mExtWebViewClient;
    private WebChromeClient mExtWebChromeClient;
    /**
     * Defaults to false, so full-screen requests are refused until setShowCustomVideo(true) is
     * called.
     */
    private boolean mShowCustomVideo;
    private View mCustomView;
    /**
     * Kept from onShowCustomView until exit, so the page can be told when full screen ends.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Set by AdProgressWebView; follows onProgressChanged.
     */
    ProgressBar mProgressBar;

    public AdblockWebView(Context context) {
        super(context);
        init();
    }

    public AdblockWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings webSetting = getSettings();
        // JavaScript and DOM storage are enabled for every instance, whichever constructor is
        // used.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // The internal clients are installed once here. The external ones are looked up on each
        // callback, so they can be set or changed at any time.
        setWebViewClient(mClient);
        setWebChromeClient(mChromeClient);
    }

    public void setProvider(AdblockEngineProvider provider) {
        mProvider = provider;
    }

    public void setEventsListener(EventsListener eventsListener) {
        mEventsListener = eventsListener;
    }

    public void setExtWebViewClient(WebViewClient client) {
        mExtWebViewClient = client;
    }

    public void setExtWebChromeClient(WebChromeClient client) {
        mExtWebChromeClient = client;
    }

    /**
     * true: a page's full-screen video is shown over the window (exitFullScreen leaves it).
     */
    public void setShowCustomVideo(boolean showCustomVideo) {
        mShowCustomVideo = showCustomVideo;
    }

    public boolean isFullScreen() {
        return mCustomView != null;
    }

    public void exitFullScreen() {
        // Without a custom view this does nothing. Otherwise it detaches the view from its parent,
        // clears both fields and then calls onCustomViewHidden. Because the fields are cleared
        // first, a re-entrant exitFullScreen returns at this check.
        if (mCustomView == null) {
            return;
        }
        ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
        IX5WebChromeClient.CustomViewCallback callback = mCustomViewCallback;
        mCustomView = null;
        mCustomViewCallback = null;
        callback.onCustomViewHidden();
    }

    /**
     * Without a provider nothing is blocked or counted.
     */
    private WebResourceResponse intercept(String url) {
        if (mProvider != null) {
            // The engine is asked about the full URL string of each request, including
            // subresources.
            if (mProvider.getEngine().matches(url)) {
                Log.v("adblock", "blocked " + url);
                if (mEventsListener != null) mEventsListener.onResourceLoadingBlocked(url);
                // An empty text/plain body with 0 bytes, so the page receives an empty resource
                // instead of the blocked content.
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
            if (mEventsListener != null) mEventsListener.onResourceLoadingWhitelisted(url);
        }
        // Returning null lets the WebView load the request itself.
        return null;
    }

    private final WebViewClient mClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return intercept(url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Both shouldInterceptRequest overloads end in intercept, so blocking works whichever
            // one the WebView calls.
            return intercept(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Without an external client this returns false, and the WebView loads the URL itself.
            return mExtWebViewClient != null && mExtWebViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (mExtWebViewClient != null) return mExtWebViewClient.shouldOverrideUrlLoading(view, request);
            // When no external client is set, this overload falls back to the WebViewClient
            // default.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Page start and finish are only passed on; nothing happens here when no external
            // client is set.
            if (mExtWebViewClient != null) mExtWebViewClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mExtWebViewClient != null) mExtWebViewClient.onPageFinished(view, url);
        }
    };

    private final WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
                // For example, 40 shows the bar at 40, while 100 hides it, so the bar is visible
                // only during a load.
                mProgressBar.setVisibility(progress < 100 ? VISIBLE : GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mExtWebChromeClient != null) mExtWebChromeClient.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (mExtWebChromeClient != null) mExtWebChromeClient.onReceivedIcon(view, icon);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // The request is refused when full screen is disabled or a custom view is already
            // showing. onCustomViewHidden is called at once so the page leaves its full-screen
            // state.
            if (!mShowCustomVideo || mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The video view is added over the root view with MATCH_PARENT, which requires the
            // root view to be a ViewGroup.
            mCustomView = view;
            mCustomViewCallback = callback;
            ((ViewGroup) getRootView()).addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onHideCustomView() {
            // A page-initiated exit takes the same path as exitFullScreen, so the view is removed
            // and the callback runs once.
            exitFullScreen();
        }
    };
}
