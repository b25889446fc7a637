// Stand-in for the Weibo SDK (com.sina.weibo.sdk, talks only to the Weibo app, not here): a plain stand-in, a local Weibo account signs in at once.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private final String mAccessToken;
    private final String mUid;
    private final String mScreenName;

    public Oauth2AccessToken(String accessToken, String uid, String screenName) {
        mAccessToken = accessToken;
        mUid = uid;
        mScreenName = screenName;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getUid() {
        return mUid;
    }

    public String getScreenName() {
        return mScreenName;
    }
}
