/*
 * Shows one page in an ad-blocking web view under a navigation bar, with the address and title
 * taken from the intent extras "web_url" and "title". getIntentValues stores both extras in
 * fields. loadData later puts the title into the bar text and the address into the web view, so
 * getIntentValues has to run first. The back item walks the page history before closing the
 * screen. onDestroy cancels pending OkGo requests before destroying the web view and dropping the
 * reference to it.
 */
package com.mellelix.tool.app.ui.open;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.lzy.okgo.OkGo;

public class WebViewActivity extends BaseActivity {

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
    @Override
    public void getIntentValues() {
        mUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("title");
    }
    /**
     * Both stay null when the extras are missing, and loadData passes them on as they are.
     */
    String mUrl, mTitle;
    @Override
    public void loadData() {
        tvNavbar.setText(mTitle);
        webView.loadUrl(mUrl);
    }

    @OnClick({R.id.fl_nav_leftItem})
    public void onBackClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_nav_leftItem:
                // While the page has history, the click goes back one page; the activity closes
                // only when there is nothing to go back to.
                if (!webView.canGoBack()) {
                    finish();
                } else {
                    webView.goBack();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are cancelled after super.onDestroy and before the view is destroyed. The field
        // is nulled last, so the activity no longer holds the destroyed view.
        OkGo.getInstance().cancelAll();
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.my_navbar).statusBarDarkFont(true).init();
    }

    @Override
    public WebViewActivity getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @BindView(R.id.web)
    AdblockWebView webView;
    @BindView(R.id.tv_navbar)
    TextView tvNavbar;
}
