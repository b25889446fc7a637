// Stand-in for the OkGo library (not served; not the real library): holds the app's shared OkHttpClient so that cancelAll reaches every call made with it.
package com.lzy.okgo;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo sInstance = new OkGo();
    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return sInstance;
    }

    /** Clients made from it with newBuilder() share its dispatcher, so cancelAll reaches them too. */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Cancels every queued and running call; their callbacks get onFailure. */
    public void cancelAll() {
        mOkHttpClient.dispatcher().cancelAll();
    }
}
