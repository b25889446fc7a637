/*
 * Vertical container that, whenever its own size changes, records the heights of its header
 * (rl_header) and navigation bar (my_navbar) children and its own height. It also holds a 30 dp
 * minimum header height converted to pixels. Its scrollBy override logs the requested amount and
 * never calls super, so scrollBy on this layout does not move its content.
 */
package com.mellelix.tool.app.utils.x5web;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.common.ScreenUtils;

public class WebLayout extends LinearLayout {
    private RelativeLayout mTop;
    private FrameLayout navbar;
    private int mTopViewHeight;//topView的高度
    private int mWebHeight;//整个web的高度
    private int myHeight;
    private int navBarHeight;
    private int topViewMinHeight;
    public WebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must be present among the inflated children, because onSizeChanged reads their
        // measured heights without a null check.
        mTop = findViewById(R.id.rl_header);
        navbar = findViewById(R.id.my_navbar);
        topViewMinHeight = ScreenUtils.dp2px(getContext(),30);
        Log.v("a110 ttt","mm"+ topViewMinHeight);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.v("a110","onMeasure");
    }

    //    改变的时候执行
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = mTop.getMeasuredHeight();
        myHeight = h;
        navBarHeight = navbar.getMeasuredHeight();
        Log.v("a110 onSizeChanged","topViewHeight: " + mTopViewHeight + "  mWebHeight: " + mWebHeight + "  height: " + h );
    }
    @Override
    public void scrollBy(int xBy, int yBy) {
        Log.v("a110","by: " + yBy);
    }

    public void scrollByMe(int dx, int dy)
    {


        return;
    }



}
