/*
 * Shows the mobile Huya site in an ad-blocking X5 web view and hands some Huya links to
 * ActivityUtils.openSite instead of loading them in place. loadData attaches the Adblock provider
 * and a counting listener, sets the window format and overscroll mode, enables custom video, and
 * loads the start page. setupVideo then applies the X5 video settings. initListener routes both
 * shouldOverrideUrlLoading overloads through handleOverrideUrlLoading, and onDestroy destroys the
 * same bound web view.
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

public class HuyaFragment extends BaseFragment {
    @BindView(R.id.web)
    AdProgressWebView pWebView;

    @Override
    public boolean repeatView() {
        return true;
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
                // Below API 24 this overload skips the host check and defers to the superclass;
                // otherwise the URL is percent-decoded first, and an empty result lets the WebView
                // load normally.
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
        if (paths.size() == 1 && host != null && host.contains("huya.com")) {
            ActivityUtils.openSite(getContext(), url);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request on the shared OkGo client, not just this fragment's, then
        // destroys the web view; the null check covers a destroy before binding.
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void loadData() {
        AdblockWebView webView = pWebView.getWebView();

        // The filter provider comes from the app-wide AdblockHelper; the listener only logs
        // blocked and whitelisted counts at verbose level.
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

        // Changes the pixel format of the entire host activity window, shared by the other pages
        // in it.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        webView.setShowCustomVideo(true);
        webView.loadUrl("https://m.huya.com/");
        // Unlike DouyuFragment, the X5 video parameters are applied here after loadUrl has been
        // called.
        setupVideo();
    }

    private void setupVideo() {
        AdblockWebView webView = pWebView.getWebView();
        // The extension is non-null only when the X5 core is loaded, so on the system WebView
        // fallback nothing is set.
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
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_huya;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

}
