// Stand-in for the Adblock Plus Android library's engine provider (not served): holds one AdblockEngine.
package org.adblockplus.libadblockplus.android;

public class AdblockEngineProvider {

    private final AdblockEngine engine = new AdblockEngine();

    public AdblockEngine getEngine() {
        return engine;
    }
}
