package com.mellelix.tool.app.ui.diy;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.DhFromWebMessage;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.mellelix.tool.app.utils.adpweb.WebViewCounters;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.client.JsX5WebViewClient;
import com.ycbjie.webviewlib.utils.EncodeUtils;

import java.net.URL;
import java.net.URLDecoder;

import org.adblockplus.libadblockplus.android.settings.AdblockHelper;

public class DiyWebActivity extends BaseActivity {

    String mTitle;
    String mUrl;

    @Override
    public void getIntentValues() {
        // Either extra may be absent, leaving its field null; mUrl is what loadData later passes
        // to loadUrl.
        mUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("title");
    }

    @BindView(R.id.web)
    AdProgressWebView pWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diy_web;
    }

    @Override
    public void initView() {
        // Colours the status bar and sizes the statusBar view to the status bar height;
        // keyboardEnable lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_theme_blue)
                .statusBarView(R.id.statusBar)
                .keyboardEnable(true)
                .init();

    }

    @Override
    public void initListener() {
        // The client goes on the web view held inside AdProgressWebView, the same one loadData
        // loads the page into.
        AdblockWebView webView = pWebView.getWebView();
        webView.setExtWebViewClient(new JsX5WebViewClient(webView, getContext()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (handleOverrideUrlLoading(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request overload only inspects the link on Android N and later; on older
                // versions every link goes straight to the library client.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String url = request.getUrl().toString();
                    // The decoded form serves only the emptiness check. An empty link returns
                    // false, so the web view handles it itself.
                    url = EncodeUtils.urlDecode(url);
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    // The link goes in undecoded, as in the overload above: the message is
                    // decoded once, in handleOverrideUrlLoading.
                    if (handleOverrideUrlLoading(view, request.getUrl().toString())) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Handles app-scheme links from the page; the JSON message is taken from the
     * query string after its first five characters.
     */
    private boolean handleOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("ilxdhapp://")) {
            // java.net.URL rejects an unknown protocol with MalformedURLException, so the scheme
            // is swapped for http just to parse out the query.
            url = url.replace("ilxdhapp://","http://");
            try {
                URL parsedUrl = new URL(url);
                String query = parsedUrl.getQuery();
                // Example: for the query abcde%7B%7D, substring(5) leaves %7B%7D and decoding
                // gives {}. With no query, getQuery returns null; a query shorter than five
                // characters makes substring throw. Both cases land in the catch and return false.
                String dataStr = URLDecoder.decode(query.substring(5),"UTF-8");
                Log.v("data110 dd",dataStr);
                // An empty decoded string makes Gson return null, so getCode throws and the catch
                // returns false.
                DhFromWebMessage dhFromWebMessage = new Gson().fromJson(dataStr,DhFromWebMessage.class);
                int code = dhFromWebMessage.getCode();
                // Codes 1 to 4 return true, so the web view does not navigate to the link; code 3
                // opens the URL carried in the message. Any other code returns false, and the link
                // falls through to the library client.
                switch (code) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        ToastUtils.showShort(getContext(),"用户登录过期或未登录");
                        break;
                    case 3:
                        ActivityUtils.openSite(getContext(), dhFromWebMessage.getUrl());
                        break;
                    case 4:
                        ToastUtils.showShort(getContext(),"赞助会员专属");
                        break;
                    default:
                        return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        } else if (url.startsWith("http")) {

        }

        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {

        AdblockWebView webView = pWebView.getWebView();
        // The provider and the counters listener are attached before loadUrl is called, so the
        // ad-block wiring is in place when the page is requested.
        webView.setProvider(AdblockHelper.get().getProvider());
        webView.setEventsListener(
                WebViewCounters.bindAdblockWebView(
                        new WebViewCounters.EventsListener() {

                            @Override
                            public void onBlockedChanged(int blocked) {
                                // Blocked and whitelisted counts only go to the log.
                                Log.v("adpCounter",String.valueOf(blocked));
                            }

                            @Override
                            public void onWhitelistedChanged(int whitelisted) {
                                Log.v("adp whiteCounter",String.valueOf(whitelisted));
                            }
                        }
                )
        );

        webView.loadUrl(mUrl);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request in the shared OkGo instance, not only those this screen started.
        // It then destroys the inner web view if the field is still set.
        OkGo.getInstance().cancelAll();
        if (pWebView != null) {
            pWebView.getWebView().destroy();
        }
    }

    /**
     * Returns the activity itself, which the web view client and the toasts in
     * handleOverrideUrlLoading use as their context.
     */
    @Override
    public Activity getContext() {
        return this;
    }
}
