// Stand-in for the AMap search package's ServiceSettings (the served package talks only HTTPS to AMap's hosts, which are not here): the privacy consent and the protocol of the weather request.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    public static final int HTTP = 1;
    public static final int HTTPS = 2;

    private static final ServiceSettings instance = new ServiceSettings();
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private int protocol = HTTPS;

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
        this.protocol = protocol;
    }

    public int getProtocol() {
        return protocol;
    }
}
