/*
 * Opens in-app screens: BrowserActivity gets "url", WebViewActivity gets "web_url" and "title",
 * and ZhiboActivity gets no extras. Every entry point goes through start, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.mellelix.tool.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mellelix.tool.app.bean.SiteBean;
import com.mellelix.tool.app.ui.open.WebViewActivity;
import com.mellelix.tool.app.ui.zhibo.ZhiboActivity;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;

public class ActivityUtils {

    /**
     * 浏览器打开网址
     */
    public static void openSite(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        start(context, intent);
    }

    public static void openSite(Context context, SiteBean siteBean) {
        // The SiteBean overload only unpacks getUrl and delegates to the String form.
        openSite(context, siteBean.getUrl());
    }

    /**
     * 普通网页，带标题
     */
    public static void openNormalWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // This screen reads "web_url", while BrowserActivity reads "url", so the keys are not
        // interchangeable.
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openZhibo(Context context) {
        start(context, new Intent(context, ZhiboActivity.class));
    }

    private static void start(Context context, Intent intent) {
        // Outside an activity (application or service context) a new task is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
