package com.mellelix.tool.app.utils;

import android.app.Activity;

/**
 * 淘宝账号授权. The Taobao sign-in service is not here: a local account authorises at once, and the
 * state is kept in PrefsUtils until it is cancelled.
 */
public class BaiChuanUtils {

    public interface LoginCallback {
        void onSuccess();

        void onFailure(String tip);
    }

    public static boolean isLogin() {
        return "1".equals(PrefsUtils.get("tb_auth"));
    }

    public static void loginWithCallback(LoginCallback callback) {
        PrefsUtils.set("tb_auth", "1");
        callback.onSuccess();
    }

    /**
     * activity and callback may be null (UserBean.delUser passes both null).
     */
    public static void loginOutWithCallback(Activity activity, LoginCallback callback) {
        PrefsUtils.clear("tb_auth");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
