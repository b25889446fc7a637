/*
 * Sets up process-wide services once, when the app starts: Umeng pre-initialisation, Bugly, the
 * WeChat API registration, and the LoadSir state pages with loading as the default. The
 * application stores itself in a static field, so getApp and getContext can return it from
 * anywhere.
 */
package com.mellelix.tool.app.base;

import android.app.Application;
import android.content.Context;

import com.kingja.loadsir.core.LoadSir;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.utils.loading.EmptyCallback;
import com.mellelix.tool.app.utils.loading.ErrorCallback;
import com.mellelix.tool.app.utils.loading.LoadingCallback;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

public class DhApplication extends Application {

    // 微信
    public static IWXAPI mWebChat;

    private static DhApplication mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getApp and getContext return non-null once onCreate has begun; before
        // that they return null.
        mApp = this;
        // 友盟预初始化: collects and sends nothing until a full init, which this app does not do
        UMConfigure.preInit(this, Constant.UM_APP_KEY, "Android");
        // Bugly: crash reports and the upgrade check (Beta.checkUpgrade)
        Bugly.init(getApplicationContext(), Constant.BUGLY_APP_ID, false);
        // 注册微信
        mWebChat = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        // The same app ID creates and registers the API object, which other screens reach through
        // the public static mWebChat.
        mWebChat.registerApp(Constant.WX_APP_ID);
        // 加载状态页
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    public static DhApplication getApp() {
        return mApp;
    }

    /**
     * Returns the same instance as getApp, typed as a Context.
     */
    public static Context getContext() {
        return mApp;
    }
}
