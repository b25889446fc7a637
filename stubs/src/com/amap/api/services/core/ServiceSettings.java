// Stand-in for the AMap search package's ServiceSettings (the served package talks only HTTPS to AMap's hosts, which are not here): the privacy consent; the weather request is always plain HTTP, the protocol the app sets.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    public static final int HTTP = 1;

    private static final ServiceSettings instance = new ServiceSettings();
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static ServiceSettings getInstance() {
        return instance;
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** AMap searches only after the app said it showed the privacy terms and the user agreed. */
    public static synchronized boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }

    public void setProtocol(int protocol) {
    }
}
