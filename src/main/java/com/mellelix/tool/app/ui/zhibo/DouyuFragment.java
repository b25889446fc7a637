/*
 * Shows the mobile Douyu site in an ad-blocking X5 web view. Some Douyu links are sent out through
 * ActivityUtils.openSite instead of loading in place. loadData attaches the Adblock provider and a
 * counting listener, applies X5 video settings when the X5 core is present, and then loads the
 * start page. initListener installs a client whose two shouldOverrideUrlLoading overloads both go
 * through handleOverrideUrlLoading. Both methods read the bound pWebView, so the layout must be
 * bound before either runs, and onDestroy destroys that same web view.
 */
package com.mellelix.tool.app.ui.zhibo;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.mellelix.tool.app.utils.adpweb.WebViewCounters;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.client.JsX5WebViewClient;
import com.ycbjie.webviewlib.utils.EncodeUtils;

import org.adblockplus.libadblockplus.android.settings.AdblockHelper;

import java.util.List;

public class DouyuFragment extends BaseFragment {
    @BindView(R.id.web)
    AdProgressWebView pWebView;

    @Override
    public boolean repeatView() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request on the shared OkGo client, not only ones started here,
        // then destroys the X5 web view; the null check covers a destroy that happens before the
        // field was bound.
        OkGo.getInstance().cancelAll();
        if (null != pWebView) {
            pWebView.getWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        AdblockWebView webView = pWebView.getWebView();
        // This client replaces the web view's own link handling; returning true from either
        // overload keeps the WebView from loading that URL itself.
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
                // Below API 24 this overload skips the host check and leaves the choice to the
                // superclass; on newer versions the URL is percent-decoded before matching, and an
                // empty result lets the WebView load normally.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String url = request.getUrl().toString();
                    url = EncodeUtils.urlDecode(url);
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    if (handleOverrideUrlLoading(view, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private boolean handleOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        List<String> paths = uri.getPathSegments();
        if (paths.size() == 1 && host != null && host.contains("douyu.com")) {
            ActivityUtils.openSite(getContext(), url);
            return true;
        }
        return false;
    }

    @Override
    public void loadData() {


        AdblockWebView webView = pWebView.getWebView();


        // The filter provider comes from the app-wide AdblockHelper; the listener below only logs
        // the blocked and whitelisted counts at verbose level.
        webView.setProvider(AdblockHelper.get().getProvider());

        webView.setEventsListener(WebViewCounters.bindAdblockWebView(new WebViewCounters.EventsListener() {
            @Override
            public void onBlockedChanged(int blocked) {
                Log.v("adpCounter", String.valueOf(blocked));
            }

            @Override
            public void onWhitelistedChanged(int whitelisted) {
                Log.v("adp whiteCounter", String.valueOf(whitelisted));
            }
        }));

        // getX5WebViewExtension is non-null only when the X5 core is in use, so the video
        // parameters are skipped on the system WebView fallback.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            //true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("standardFullScreen", false);
            //true表示可以使用X5全屏视频的“画中画”功能，false表示不使用；不设置默认true，
            data.putBoolean("supportLiteWnd", true);
            //1表示以页面上的<video>标签的尺寸来设置视频尺寸,2表示以webview尺寸来设置<video>标签尺寸，不设置默认为1，
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
        webView.loadUrl("https://m.douyu.com/");
        webView.setShowCustomVideo(true);

        // Changes the pixel format of the whole host activity window, which every other page in
        // that activity shares.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_douyu;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

}
