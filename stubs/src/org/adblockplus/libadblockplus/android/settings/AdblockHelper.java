// Stand-in for the Adblock Plus Android library (libadblockplus-android-settings, not served; its engine is native):
// AdblockHelper.get().getProvider() hands out one provider whose engine matches URLs against a short filter list.
package org.adblockplus.libadblockplus.android.settings;

import org.adblockplus.libadblockplus.android.AdblockEngineProvider;

public class AdblockHelper {

    private static final AdblockHelper INSTANCE = new AdblockHelper();

    private final AdblockEngineProvider provider = new AdblockEngineProvider();

    public static AdblockHelper get() {
        return INSTANCE;
    }

    public AdblockEngineProvider getProvider() {
        return provider;
    }
}
