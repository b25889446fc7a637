// Stand-in for the Weibo SDK (com.sina.weibo.sdk, talks only to the Weibo app, not here): a plain stand-in, a local Weibo account signs in at once.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    /**
     * The app key, redirect address and scope only matter to the Weibo service, which is not here.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
