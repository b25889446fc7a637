package com.mellelix.tool.app.utils.adpweb;

/**
 * Counts the blocked and the allowed requests of one AdblockWebView and tells the listener each
 * new total, on the thread that loaded the request.
 */
public class WebViewCounters implements AdblockWebView.EventsListener {

    public interface EventsListener {
        void onBlockedChanged(int blocked);

        void onWhitelistedChanged(int whitelisted);
    }

    private final EventsListener mListener;
    private int mBlocked;
    private int mWhitelisted;

    private WebViewCounters(EventsListener listener) {
        mListener = listener;
    }

    /**
     * The result goes to AdblockWebView.setEventsListener.
     */
    public static AdblockWebView.EventsListener bindAdblockWebView(EventsListener listener) {
        return new WebViewCounters(listener);
    }

    @Override
    public synchronized void onResourceLoadingBlocked(String url) {
        mListener.onBlockedChanged(++mBlocked);
    }

    @Override
    public synchronized void onResourceLoadingWhitelisted(String url) {
        mListener.onWhitelistedChanged(++mWhitelisted);
    }
}
