// Stand-in for the Adblock Plus native filter engine (not served): matches URLs against the short filter
// list below. "||host^" blocks that host and its subdomains; any other rule blocks URLs containing it.
package org.adblockplus.libadblockplus.android;

import android.net.Uri;

import java.util.Locale;

public class AdblockEngine {

    static final String[] FILTERS = {
            "||doubleclick.net^",
            "||googlesyndication.com^",
            "||googleadservices.com^",
            "||pos.baidu.com^",
            "||cpro.baidustatic.com^",
            "||adservice.example^",
            "/ads/",
            "/adserver/",
            "/advert",
    };

    public boolean matches(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        String host = Uri.parse(lower).getHost();
        for (String filter : FILTERS) {
            if (filter.startsWith("||") && filter.endsWith("^")) {
                String domain = filter.substring(2, filter.length() - 1);
                if (host != null && (host.equals(domain) || host.endsWith("." + domain))) {
                    return true;
                }
            } else if (lower.contains(filter)) {
                return true;
            }
        }
        return false;
    }
}
