/*
 * A browser screen built around an ad-blocking X5 web view, with an address bar and back and
 * forward buttons. The address arrives in the "url" extra, is shown in the address bar and is
 * loaded once the ad-block provider and counters are attached. The page clients keep the address
 * text, the favicon and the enabled state of back and forward in step with navigation. Pressing Go
 * in the address bar runs searchAction. mWebTitle is filled by the chrome client and read by the
 * collect button.
 */
package com.mellelix.tool.app.utils.x5web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.ui.diy.DiyWebActivity;
import com.mellelix.tool.app.utils.MyTool;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.UrlUtils;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.mellelix.tool.app.utils.adpweb.WebViewCounters;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.keyboard.monitor.KeyboardHelper;
import com.keyboard.monitor.OnKeyboardListener;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.client.JsX5WebViewClient;

import java.net.URLEncoder;

import org.adblockplus.libadblockplus.android.settings.AdblockHelper;

/**
 * description：网页浏览页面
 */
public class BrowserActivity extends BaseActivity implements TextView.OnEditorActionListener{

    /**
     * Set only in getIntentValues; initView and loadData both read it, so getIntentValues has to
     * run before them.
     */
    private String url;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_forward)
    ImageButton ibForward;

    @BindView(R.id.iv_favicon)
    ImageView ivSearchLeft;
    @BindView(R.id.et_content)
    EditText etSearch;
    @BindView(R.id.iv_refresh)
    ImageView ivSearchRight;

    @BindView(R.id.web)
    AdProgressWebView pWebView;

    /**
     * Both clients are assigned in initListener and handed to the web view there.
     */
    X5WebChromeClient mAbpWebChromeClient;
    JsX5WebViewClient mAbpWebViewClient;

    /**
     * Last title the page reported, with a fallback when it was empty; the collect action reads it
     * and uses a fallback of its own if it is still empty.
     */
    private String mWebTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void getIntentValues() {
        // getStringExtra gives null when the extra is absent.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        //底部底栏不能点击
        disableButton(ibBack);
        // Both buttons start disabled because there is no history yet; onPageFinished enables them
        // again from canGoBack and canGoForward.
        disableButton(ibForward);

        etSearch.setText(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests through the shared OkGo instance, so this is not limited to requests
        // started by this screen.
        OkGo.getInstance().cancelAll();
        if (pWebView != null) {
            pWebView.getWebView().destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    //第一次进来的时候底部工具设置为灰色
    private void disableButton(ImageButton ib) {
        // The tint uses a colour state list, so the same icon can look different when it is
        // enabled and when it is disabled.
        ib.setImageDrawable(MyTool.tintDrawable(ib.getDrawable(), getResources().getColorStateList(R.color.selector_imagebutton_browser_toolbar)));
        //false不能触发点击事件
        ib.setEnabled(false);
    }

    @Override
    public void initListener() {

        // Editor actions go to this activity's onEditorAction.
        etSearch.setOnEditorActionListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });


        AdblockWebView webView = pWebView.getWebView();
        //获取标题
        mAbpWebChromeClient = new X5WebChromeClient(webView, getContext()) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title is replaced by a fallback for local use only; super still
                // receives the original title.
                mWebTitle = title;
                if (StringUtils.isEmpty(mWebTitle)) {
                    mWebTitle = "网站名称";
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                ivSearchLeft.setImageBitmap(icon);
                super.onReceivedIcon(view, icon);
            }
        };
        webView.setExtWebChromeClient(mAbpWebChromeClient);
        mAbpWebViewClient = new JsX5WebViewClient(webView, getContext()) {

            @Override
            public void onPageFinished(WebView webView, String url) {
                // When a page finishes, the icon is reset to the default address icon and the bar
                // shows the final URL, which can differ from the requested one after a redirect.
                ivSearchLeft.setImageResource(R.drawable.search_bar_addr_icon);
                etSearch.setText(url);
                // The navigation buttons are refreshed here, after each page, from the web view's
                // own history.
                ibBack.setEnabled(webView.canGoBack());
                ibForward.setEnabled(webView.canGoForward());
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // favicon can be null here, and setImageBitmap(null) leaves the icon empty until
                // onReceivedIcon or onPageFinished sets one.
                etSearch.setText(url);
                ivSearchLeft.setImageBitmap(favicon);
                super.onPageStarted(view, url, favicon);
            }

        };
        webView.setExtWebViewClient(mAbpWebViewClient);

        KeyboardHelper.registerKeyboardListener(this, new OnKeyboardListener() {
            @Override
            public void onKeyBoardEvent(boolean isOpen, int keyboardHeight) {
                boolean isFocus = etSearch.isFocused();
                Log.v("110has", "isShow: " + isOpen + "  height: " + keyboardHeight + "  isFocus: " + isFocus);
                // The right-hand icon shows "clear" only while the keyboard is open and the
                // address bar has focus; this matches myClicked, where the same button clears the
                // text when the bar is focused and reloads otherwise.
                ivSearchRight.setImageResource((isOpen && isFocus) ?  R.drawable.search_bar_clear_icon : R.drawable.search_bar_refresh_icon);
                if (!isOpen) {
                    // Moving focus to the web view when the keyboard closes takes focus away from
                    // the address bar, so the right button goes back to reloading.
                    pWebView.getWebView().requestFocus();
                }
            }
        });

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Go action searches and hides the keyboard. Returning true consumes every editor
        // action, including those ignored here.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            searchAction();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public void loadData() {

        AdblockWebView webView = pWebView.getWebView();
        // The ad-block provider and the events listener are attached before loadUrl below, so both
        // are in place when the first page starts loading.
        webView.setProvider(AdblockHelper.get().getProvider());

        webView.setEventsListener(WebViewCounters.bindAdblockWebView(new WebViewCounters.EventsListener() {
            @Override
            public void onBlockedChanged(int blocked) {
                // The blocked and whitelisted counts are only logged.
                Log.v("adpCounter",String.valueOf(blocked));
            }

            @Override
            public void onWhitelistedChanged(int whitelisted) {
                Log.v("adp whiteCounter",String.valueOf(whitelisted));
            }
        }));

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        /**
         * overScrollMode 属性控制滚动到边缘的效果。共有以下几种效果：
         always：无论滑动条是否显示，都会显示滑动到边缘的效果。
         ifContentScrolls：当滑动条可以滑动时，滑动到边缘的时候会有边缘效果，
         如果无法移动，则不显示边缘效果。默认行为。
         never：从不显示边缘滑动效果。
         */
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        //支持x5内核进入视频全屏
        webView.setShowCustomVideo(true);
        // setupVideo runs after loadUrl and only changes video settings, not the page load.
        webView.loadUrl(url);
        setupVideo();
    }

    private void setupVideo() {
        AdblockWebView webView = pWebView.getWebView();
        // When the X5 extension is not available the video parameters are left untouched.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏
            data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗
            data.putInt("DefaultVideoScreen", 2);//1：以页面内开始播放，2：以全屏开始播放
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * 搜索或者判断是否是网址
     */
    private void searchAction() {
        String search = etSearch.getText().toString();
        // Empty input shows the placeholder text as a toast and loads nothing.
        if (StringUtils.isEmpty(search)) {
            ToastUtils.showShort(getContext(),getResources().getString(R.string.search_placeholder));
            return;
        }
        // smartUrlFilter decides the address to load from the typed text.
        String newUrl = UrlUtils.smartUrlFilter(search, true);
        AdblockWebView webView = pWebView.getWebView();
        webView.loadUrl(newUrl);
        // Taking focus away from the address bar also turns the right button back into reload.
        webView.requestFocus();
    }

    @OnClick({R.id.fl_search_left, R.id.et_content, R.id.fl_search_right, R.id.ib_close, R.id.ib_forward, R.id.ib_collect, R.id.ib_browser, R.id.ib_back})
    public void myClicked(View v) {
        AdblockWebView webView = pWebView.getWebView();
        switch (v.getId()) {
            case R.id.et_content:
                etSearch.requestFocus();
                break;
            case R.id.fl_search_right:
                // One button has two roles: with the address bar focused it clears the text,
                // otherwise it reloads the page.
                if (etSearch.isFocused()){
                    etSearch.setText("");
                }else {
                    webView.reload();
                }
                break;
            case R.id.ib_close:
                finish();
                break;
            case R.id.ib_back:
                webView.goBack();
                break;
            case R.id.ib_forward:
                webView.goForward();
                break;
            case R.id.ib_collect:
                // Collecting needs a valid login; otherwise a toast is shown and nothing opens.
                if (!UserBean.isValid()) {
                    ToastUtils.showShort(getContext(), "请先登录");
                    return;
                }
                if (StringUtils.isEmpty(mWebTitle)) {
                    mWebTitle = "收藏网站名称";
                }
                try {
                    // If the web view has no URL yet, URLEncoder.encode throws on null; the catch
                    // below swallows it and nothing opens.
                    String encodedUrl = URLEncoder.encode(webView.getUrl(), "UTF-8");
                    // Each query value is UTF-8 encoded so its own characters cannot split the
                    // query, e.g. "a?b=1&c=2" becomes "a%3Fb%3D1%26c%3D2" and stays one value for
                    // r.
                    String diyUrl = "https://h5.example/diy?t=" + UserBean.getDhToken() + "&r=" + encodedUrl + "&n=" + URLEncoder.encode(mWebTitle, "UTF-8");
                    Intent intent = new Intent(getContext(), DiyWebActivity.class);
                    // DiyWebActivity receives the built address in the "web_url" extra.
                    intent.putExtra("web_url", diyUrl);
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.ib_browser:
                try {
                    Intent intent = new Intent();
                    // Hands the current page to another app through ACTION_VIEW. With no current
                    // URL yet, or no app to take it, nothing opens.
                    intent.setData(Uri.parse(webView.getUrl()));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        // Sets a white status bar with dark text and lays the my_navbar view out beneath it.
        ImmersionBar.with(this).statusBarColor(R.color.white).titleBar(R.id.my_navbar).
                statusBarDarkFont(true).init();
    }

    /**
     * 点击返回按钮，判断视频全屏播放是否退出全屏，若不是则按正常返回键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first leaves video full screen, then steps back through the page history,
        // and only when there is no history closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdblockWebView webView = pWebView.getWebView();
            if (webView.isFullScreen()) {
                //退出全屏
                webView.exitFullScreen();
                // Returning false here skips super.onKeyDown, so the press only leaves full
                // screen.
                return false;
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return false;
                } else {
                    // After finish() the event still reaches super.onKeyDown at the end.
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 屏幕方向改变时执行
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Errors thrown while the configuration is being applied are printed and do not end the
        // activity.
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Activity getContext() {
        // The activity itself serves as the context for toasts, the page clients and the intents
        // started here.
        return this;
    }

}
