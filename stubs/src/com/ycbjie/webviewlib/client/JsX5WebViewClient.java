// Stand-in for the YCWebView library (com.ycbjie.webviewlib, not served): a plain X5 WebViewClient
// built with the page view and context, as the app constructs it.
package com.ycbjie.webviewlib.client;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class JsX5WebViewClient extends WebViewClient {

    public JsX5WebViewClient(WebView webView, Context context) {
    }
}
