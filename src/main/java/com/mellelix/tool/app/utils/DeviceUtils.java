/*
 * Reads the app's versionName from PackageManager.
 */
package com.mellelix.tool.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

    /**
     * 当前版本名, e.g. "1.2.0"; empty when the package cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            // Flags 0 ask for no extra package details; only versionName is used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
