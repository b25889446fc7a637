/*
 * Shows the page from the intent's "web_url" extra in an AdblockWebView under a navigation bar
 * whose back item closes the screen. getIntentValues fills mUrl, loadData loads it, and onDestroy
 * cancels pending OkGo requests.
 */
package com.mellelix.tool.app.ui.explore;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.lzy.okgo.OkGo;

public class ExploreWebActivity extends BaseActivity {

    String mTitle;
    String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore_web;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @BindView(R.id.web)
    AdblockWebView webView;

    @Override
    public void getIntentValues() {
        mUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("title");
    }

    @Override
    public void loadData() {
        webView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request in the shared OkGo instance, not only those this screen started.
        OkGo.getInstance().cancelAll();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first. The title bar is then padded under the status bar, with dark
        // status icons.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.my_navbar)
                .statusBarDarkFont(true)
                .init();
    }

    @OnClick(R.id.fl_nav_leftItem)
    public void onBackClicked(View v) {
        finish();
    }

}
