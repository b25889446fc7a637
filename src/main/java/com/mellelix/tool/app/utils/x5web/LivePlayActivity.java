/*
 * Web page activity that reuses X5WebActivity's layout and bindings but replaces its loading step.
 * It opens one fixed address instead of the url extra, makes the window translucent, lets the page
 * always overscroll and exposes a script bridge named Android. Its back button simply finishes the
 * activity.
 */
package com.mellelix.tool.app.utils.x5web;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.View;

import butterknife.OnClick;

import com.mellelix.tool.app.R;

public class LivePlayActivity extends X5WebActivity {
    @Override
    public void loadData() {
        webView.loadUrl("https://www.livehome.example/");
        /**
         * 设置透明通道
         */
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        //绑定用于JS调用java时候的接口函数
        webView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {
            }

        }, "Android");                                               //给JavaScript bing一个接口,名字叫做Android
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // 检测屏幕的方向：纵向或横向
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ib_back)
    public void onBackClicked() {
        finish();
    }


}
