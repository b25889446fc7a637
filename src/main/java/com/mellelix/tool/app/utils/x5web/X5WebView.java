/*
 * Web view built on the X5 SDK that sets up its own settings and clients at construction and
 * reports page events to a single OnWebLoadCallback. It can show a top progress bar that has a
 * load timeout. Page start resets progress to 0 and arms a timer, and progress changes update both
 * the bar and the progress field. Page finish hides the bar and cancels the timer. If the timer
 * fires while progress is still below 100, it shows a timeout toast and stops loading on the main
 * thread. onMyTouchEvent passes touch events through the nested scrolling calls so a parent can
 * consume vertical drags first.
 */
package com.mellelix.tool.app.utils.x5web;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

import me.jingbin.progress.WebProgress;

public class X5WebView extends WebView {

    /**
     * Last percentage reported by the chrome client; the timeout task compares it against 100.
     */
    private int progress;
    /**
     * Read from x5web_progress_timeout with a default of 15; stays 0 with the one-argument
     * constructor, which reads no attributes.
     */
    private int timeout;//超时时间,秒为单位
    private int progressBarForeground;
    private int progressBarBackground;
    private WebProgress webProgress;
    private NestedScrollingChildHelper mChildHelper;
    /**
     * Total distance the view has moved during nested scrolling in the current gesture; it is
     * added to each event's y so the WebView sees coordinates as if the view had stayed put.
     */
    private int mNestedOffsetY;
    /**
     * Finger y from the previous event, adjusted whenever the view itself moves.
     */
    private int mLastY;
    private int downY, currentY;

    /**
     * Takes no attributes, so no progress bar is created and every progress helper returns without
     * effect.
     */
    public X5WebView(Context context) {
        super(context);
        downY = currentY = 0;
        initWebViewSettings();
        this.setClickable(true);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createProgressView(attrs);
        initWebViewSettings();
        this.setClickable(true);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createProgressView(attrs);
        initWebViewSettings();
        this.setClickable(true);
    }

    // 读取x5web样式属性，按需创建顶部进度条
    private void createProgressView(AttributeSet attrs) {
        // Attributes come from the x5web styleable; the array is recycled after both branches.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.x5web);
        // The bar is shown unless show_progress is explicitly false.
        boolean showProgress = typedArray.getBoolean(R.styleable.x5web_show_progress, true);
        if (showProgress) {
            webProgress = new WebProgress(getContext());
            // Width and height fall back to MATCH_PARENT when the attribute is absent.
            int progressWidth = typedArray.getDimensionPixelSize(R.styleable.x5web_progress_width, LinearLayout.LayoutParams.MATCH_PARENT);
            int progressHeight = typedArray.getDimensionPixelSize(R.styleable.x5web_progress_height, LinearLayout.LayoutParams.MATCH_PARENT);
            webProgress.setLayoutParams(new LinearLayout.LayoutParams(progressWidth, progressHeight));
            progressBarBackground = typedArray.getColor(R.styleable.x5web_progress_bg_color, getResources().getColor(R.color.white));
            progressBarForeground = typedArray.getColor(R.styleable.x5web_progress_fg_color, getResources().getColor(R.color.black));
            webProgress.setBackgroundColor(progressBarBackground);
            webProgress.setColor(progressBarForeground);
            // The default of 15 yields a 15000 ms timeout in x5_startProgress.
            timeout = typedArray.getInteger(R.styleable.x5web_progress_timeout, 15);
            addView(webProgress);
        }
        typedArray.recycle();
    }

    /**
     * A new timer is made for each page load, because a cancelled java.util.Timer rejects any
     * further scheduling.
     */
    private Timer timer;

    private void x5_startProgress() {
        // Cancels a timer left from an earlier load first, so a new page start does not leave the
        // previous timeout armed.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (webProgress == null) return;
        progress = 0;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread; a page still below 100 at the deadline
                // counts as failed, and the toast and stopLoading are posted to the main looper
                // because views may only be touched there.
                if (progress < 100) {
                    timer.cancel();
                    timer.purge();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(getContext(), "链接超时");
                            stopLoading();
                        }
                    });
                }
            }
        };
        // timeout is in seconds, so a value of 15 schedules the task 15000 ms after the page
        // starts.
        timer.schedule(task, timeout * 1000);
        webProgress.setWebProgress(0);
        webProgress.show();
    }

    private void x5_finishedProgress() {
        // Does nothing if no load has started, since the timer is created only in
        // x5_startProgress.
        if (webProgress == null || timer == null) return;
        webProgress.hide();
        timer.cancel();
        timer.purge();
    }

    private void x5_goProgress(int progress) {
        if (webProgress == null) return;
        // The timeout task later checks this stored value; reaching 100 before the deadline makes
        // the task do nothing.
        this.progress = progress;
        webProgress.setWebProgress(progress);
    }

    private void x5_error(String str) {
        // Error text is shown only when the progress bar exists.
        if (webProgress == null) return;
        ToastUtils.showShort(getContext(), str);
    }

    public void initWebViewSettings() {
        Log.v("initWebViewSettings", "123");
        this.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            /**
             * webView根据shouldOverrideUrlLoading()的返回值决定是否加载新的链接：
             * false是交给webView自己处理;
             * true是app自己处理，处理为不加载这个链接。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // The callback can claim any URL first: when onShouldLoadUrl returns true, the
                // WebView does not load the URL, and the default implementation returns false.
                if (mOnWebLoadCallback != null && mOnWebLoadCallback.onShouldLoadUrl(url)) {
                    return true;
                }
                Log.v("should@110", url);
                if (!url.startsWith("http")) {
                    Log.v("should@110", "ttt10000");
                    Log.v("should@110", "ttt");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.v("loading110", "start...  " + url);
                // Progress and its timeout restart on every page start, including redirects,
                // before the callback is told.
                x5_startProgress();
                if (mOnWebLoadCallback != null) mOnWebLoadCallback.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.v("loading110", "finished...");
                // Hides the bar and cancels the timeout whether or not progress reached 100.
                x5_finishedProgress();

                if (mOnWebLoadCallback != null) mOnWebLoadCallback.onPageFinished(url);

            }

            // Only this older error overload shows a toast; the request-based overloads below only
            // log.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.v("loading110", "error: " + errorCode + " error: " + description + "  sss: " + failingUrl);
                x5_error(description);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Log.v("loading110", "error: 1" + errorResponse.getReasonPhrase());


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //处理网络请求网页的错误
                Log.v("loading110", "error: 2" + error.toString());
            }
        });
        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                Log.v("loading110", "data: " + progress);
                // Feeds the percentage both to the bar and to the field the timeout task reads.
                x5_goProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mOnWebLoadCallback != null) mOnWebLoadCallback.onGetTitle(title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                if (mOnWebLoadCallback != null) mOnWebLoadCallback.onReceivedIcon(icon);
            }
        });
        WebSettings webSetting = this.getSettings();
        // JavaScript is enabled and may open windows by itself, though multiple-window support is
        // turned off below.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        // Mixed content is refused, so an https page cannot load http resources.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // The app cache is enabled with no practical size limit.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(android.webkit.WebSettings.LOAD_NORMAL);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;


    public interface OnScrollChangedCallback {
        void onScroll(int x, int y);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(
            final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    private OnWebLoadCallback mOnWebLoadCallback;

    /**
     * All page events arrive through this one listener; the setter replaces any earlier one, and
     * each call site skips it when it is null.
     */
    public interface OnWebLoadCallback {
        void onPageStarted(String url);

        void onGetTitle(String title);

        void onPageFinished(String url);

        void onReceivedIcon(Bitmap icon);

        /**
         * 是否重写所有的url,默认false
         *
         * @param url url
         */
        default boolean onShouldLoadUrl(String url) {
            return false;
        }
    }

    public OnWebLoadCallback getOnWebLoadCallback() {
        return mOnWebLoadCallback;
    }

    public void setOnWebLoadCallback(OnWebLoadCallback onWebLoadCallback) {
        mOnWebLoadCallback = onWebLoadCallback;
    }

    /**
     * Output arrays reused by the nested scrolling calls; index 1 receives the vertical distance
     * the parent consumed or the distance this view moved in its window.
     */
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];

    /**
     * 将触摸事件与嵌套滑动机制结合，交给父容器协同处理
     */
    public boolean onMyTouchEvent(MotionEvent event) {
        // This is a plain public method rather than an onTouchEvent override, so only events a
        // caller passes in take part. Actions other than down, move, up and cancel are not
        // forwarded to the WebView and return false.
        boolean returnValue = false;

        // Works on a copy so that the offsets applied below leave the caller's event unchanged.
        MotionEvent vtev = MotionEvent.obtain(event);

        /**
        * 获取事件的ACTION类型
        */
        final int action = MotionEventCompat.getActionMasked(vtev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                /**
                * 按下时重置嵌套偏移
                */
                mNestedOffsetY = 0;
                break;
        }

        // y is read before the offset is applied, so finger tracking stays in raw coordinates
        // while the WebView receives the shifted copy.
        int y = (int) vtev.getY();
        vtev.offsetLocation(0, mNestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                /**
                * a)super_onTouchEvent交给webView处理
                */
                returnValue = super.onTouchEvent(vtev);

                // Stored before nested scrolling starts; the dispatch calls below report nothing
                // consumed unless nested scrolling is enabled on this view, and in that case the
                // gesture reduces to plain forwarding.
                mLastY = y;
                /**
                * b)调用嵌套滑动接口的滑动开始事件，告知父容器
                */
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up: a last y of 500 and a current y of 480 give
                // 20 pixels, which are offered to the parents first.
                int deltaY = mLastY - y;

                // 先判断父递归向上的父view，是否需要处理这部分滑动
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    /**
                    * 减去父view已消费的滑动距离
                    */
                    deltaY -= mScrollConsumed[1];
                    /**
                    * 改变记录点，将其变化到新的view坐标系中
                    */
                    mLastY = y - mScrollOffset[1];
                    // If the parents took 12 of those 20 pixels, 8 remain for the page; the view's
                    // own movement in the window is undone on the event and added to
                    // mNestedOffsetY so later events stay consistent.
                    vtev.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }

                // The WebView scrolls by whatever the parents left.
                returnValue = super.onTouchEvent(vtev);

                // The remaining deltaY is offered to the parents as unconsumed; if the view moves
                // again, the same offset bookkeeping is applied.
                if (dispatchNestedScroll(0, mScrollOffset[1], 0, deltaY, mScrollOffset)) {
                    vtev.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                break;
            }

            // Both endings let the WebView finish or cancel its own gesture, then tell the parents
            // that nested scrolling has stopped.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                returnValue = super.onTouchEvent(vtev);
                stopNestedScroll();
                break;
        }
        return returnValue;
    }
}
