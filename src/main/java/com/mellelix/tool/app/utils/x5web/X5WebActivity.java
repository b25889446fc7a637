/*
 * Generic web page screen that takes its address from the url intent extra. It shows that address
 * in the title bar until the page reports its own title, and it loads the address only when the
 * scheme is http or https. The web view and title are injected from activity_x5_web by the
 * generated binding. onDestroy cancels pending OkGo requests and destroys the web view.
 */
package com.mellelix.tool.app.utils.x5web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseActivity;
import com.lzy.okgo.OkGo;

public class X5WebActivity extends BaseActivity {


    @BindView(R.id.web)
    X5WebView webView;
    @BindView(R.id.tv_navbar)
    TextView titleView;
    private String url;

    @Override
    public void getIntentValues() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelAll();
        // The field is nulled right after destroy, so the destroyed instance is not reused through
        // it.
        webView.destroy();
        webView = null;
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
        // A missing extra leaves url null, which TextView shows as empty text.
        titleView.setText(url);
    }

    @Override
    public void initListener() {
        webView.setOnWebLoadCallback(new X5WebView.OnWebLoadCallback() {
            @Override
            public void onPageStarted(String url) {
            }

            @Override
            public void onGetTitle(String title) {
                titleView.setText(title);
            }

            @Override
            public void onPageFinished(String url) {

            }

            @Override
            public void onReceivedIcon(Bitmap icon) {

            }
        });

    }

    @Override
    public void loadData() {
        if (isWebUrl(url)) {
            webView.loadUrl(url);
        }
    }

    private static boolean isWebUrl(String value) {
        if (value == null) return false;
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.my_navbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
