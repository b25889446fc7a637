// Stand-in for the YCWebView library (com.ycbjie.webviewlib, not served): a plain X5 WebChromeClient
// built with the page view and context, as the app constructs it.
package com.ycbjie.webviewlib.base;

import android.content.Context;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {

    public X5WebChromeClient(WebView webView, Context context) {
    }
}
