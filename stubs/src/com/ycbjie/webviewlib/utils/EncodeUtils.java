// Stand-in for the YCWebView library (com.ycbjie.webviewlib, not served): EncodeUtils.urlDecode.
package com.ycbjie.webviewlib.utils;

import java.net.URLDecoder;

public class EncodeUtils {

    /**
     * Decodes %xx escapes as UTF-8; input that cannot be decoded comes back unchanged.
     */
    public static String urlDecode(String input) {
        if (input == null) {
            return null;
        }
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (Exception e) {
            return input;
        }
    }
}
