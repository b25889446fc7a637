/*
 * Wraps an AdblockWebView that fills the frame and adds a 3 dp horizontal ProgressBar across the
 * top, hidden at first. It hands that bar to the web view's package-private mProgressBar, so the
 * web view's chrome client moves it and shows or hides it. Callers reach the page through
 * getWebView.
 */
package com.mellelix.tool.app.utils.adpweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.mellelix.tool.app.utils.common.ScreenUtils;

/**
 * An AdblockWebView with a thin progress bar over its top edge, shown while a page loads.
 */
public class AdProgressWebView extends FrameLayout {

    private final AdblockWebView mWebView;

    public AdProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new AdblockWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The bar is added after the web view so it draws above it. Max 100 matches the 0–100
        // range of onProgressChanged.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 3)));
        mWebView.mProgressBar = progressBar;
    }

    public AdblockWebView getWebView() {
        return mWebView;
    }
}
