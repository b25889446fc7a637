/*
 * Checks and requests one fixed set of storage, location and phone-state permissions through
 * EasyPermissions. hasPermissions and requestPermissions are instance methods and checkPass is
 * static, but all three read the same static array.
 */
package com.mellelix.tool.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;


public class PermissionUtils  {

    private static String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };
    private String TAG = "PermissionUtils";


    public boolean hasPermissions(Context context) {
        if (EasyPermissions.hasPermissions(context,perms)) {
            Log.v(TAG,"已获得权限");
            return true;
        }
        return false;
    }


    public void requestPermissions(Activity activity){
        // Request code 0 is the code the activity's permission result callback receives; the
        // string is the rationale handed to EasyPermissions.
        EasyPermissions.requestPermissions(activity, "请打开必要的权限",0, perms);
    }

    public static boolean checkPass(List<String> grantedPerms) {
        // Only the counts are compared, so any list of five granted names passes, whatever names
        // it holds.
        if (perms.length == grantedPerms.size()) {
            return true;
        }
        return false;
    }
}
