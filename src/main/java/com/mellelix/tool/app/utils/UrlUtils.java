package com.mellelix.tool.app.utils;

import android.net.Uri;
import android.util.Patterns;

import com.tencent.smtt.sdk.URLUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods pertaining to browser URLs.
 */
public class UrlUtils {

    /**
     * Strips the provided url of preceding "http://" and any trailing "/". Does
     * not touch https://
     *
     * @param url The url to strip.
     * @return The stripped url, or the original url if it could not be stripped.
     */
    public static String stripUrl(String url) {
        if (url == null) return null;
        Matcher m = STRIP_URL_PATTERN.matcher(url);
        if (m.matches()) {
            return m.group(1);
        } else {
            return url;
        }
    }

    protected static String smartUrlFilter(Uri inUri) {

        if (inUri != null) {
            return smartUrlFilter(inUri.toString());
        }
        return null;
    }

    /**
     * Group 1 is the scheme with its separator and group 2 is the rest. Matching ignores case so
     * the scheme can be lower-cased below.
     */
    static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
            "(?i)" +
                    "((?:http|https|file):\\/\\/" +
                    "|(?:inline|data|about|javascript):" +
                    ")(.*)");

    /**
     * Attempts to determine whether user input is a URL or search
     * terms.  Anything with a space is passed to search.
     *
     * @return the new url string.
     */
    public static String smartUrlFilter(String inUrl) {
        return smartUrlFilter(inUrl,
                true);
    }

    private static final String QUERY_PLACE_HOLDER = "%s";
    private static final String QUICKSEARCH_G =
            "https://www.baidu.com/s?wd=" + QUERY_PLACE_HOLDER;
    /**
     * See public smartUrlFilter for details.
     * <p>
     * Input with a recognized scheme is returned with the scheme lower-cased.
     * Input without spaces that looks like a web URL is passed through URLUtil.guessUrl.
     * Anything else becomes a search URL if canBeSearch is true.
     *
     * @return the new url string, or null if it isn't a URL and canBeSearch is false.
     */
    public static String smartUrlFilter(String inUrl,
                                        boolean canBeSearch) {
        // Trimming first keeps outer spaces from counting as inner spaces or breaking the scheme
        // match.
        String retVal = inUrl.trim();
        final boolean hasSpaces = retVal.indexOf(' ') != -1;

        Matcher match = ACCEPTED_URI_SCHEMA.matcher(retVal);
        if (match.matches()) {
            // force scheme to lower-case
            final String scheme = match.group(1);
            final String lcScheme = scheme.toLowerCase();
            if (!lcScheme.equals(scheme)) {
                retVal = lcScheme + match.group(2);
            }
            if (hasSpaces) {
                final Matcher matcher = Patterns.WEB_URL.matcher(retVal);
                // Spaces are encoded as %20 only when the whole string still looks like a web URL.
                // Otherwise it is returned unchanged.
                if (matcher.matches()) retVal = retVal.replace(" ", "%20");
            }
            return retVal;
        }
        // Any inner space sends schemeless input to search, e.g. "a b.com".
        boolean canBeValidUrl = !hasSpaces && Patterns.WEB_URL.matcher(retVal).matches();
        if (canBeValidUrl) {
            return URLUtil.guessUrl(retVal);
        } else {
            if (canBeSearch) {
                return URLUtil.composeSearchUrl(retVal, QUICKSEARCH_G, QUERY_PLACE_HOLDER);
            }
        }
        // Null is returned only for input that is not URL-like when canBeSearch is false.
        return null;
    }
    public static String fixUrl(String inUrl) {
        // With no colon, colon is -1 and the scheme loop is skipped.
        int colon = inUrl.indexOf(':');
        boolean allLower = true;
        for (int index = 0; index < colon; index++) {
            char ch = inUrl.charAt(index);
            // A non-letter before the colon ends the scan and leaves the case unchanged.
            if (!Character.isLetter(ch)) {
                break;
            }
            allLower &= Character.isLowerCase(ch);
            // On the last scheme character, the scheme is lower-cased if any letter was upper,
            // e.g. "HTTP:x" becomes "http:x".
            if (index == colon - 1 && !allLower) {
                inUrl = inUrl.substring(0, colon).toLowerCase() + inUrl.substring(colon);
            }
        }
        if (inUrl.startsWith("http://") || inUrl.startsWith("https://")) {
            return inUrl;
        }
        if (inUrl.startsWith("http:") ||
                inUrl.startsWith("https:")) {
            if (inUrl.startsWith("http:/") || inUrl.startsWith("https:/")) {
                inUrl = inUrl.replaceFirst("/", "//");
            } else {
                inUrl = inUrl.replaceFirst(":", "://");
            }
        }
        return inUrl;
    }



    /**
     * Returns "" for null urls and for "content:" or "browser:" urls,
     * otherwise the url unchanged.
     */
    public static String filteredUrl(String url) {
        if (url == null) return "";

        if (url.startsWith("content:") || url.startsWith("browser:")) {
            return "";
        }

        return url;
    }

    private static final Pattern STRIP_URL_PATTERN = Pattern.compile("^http://(.*?)/?$");

    private UrlUtils() {
    }
}
