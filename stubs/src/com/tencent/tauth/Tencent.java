// Stand-in for the QQ login SDK (com.tencent.tauth, not served): a plain stand-in, a local QQ account signs in at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private final Context mContext;

    private Tencent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(context);
    }

    /**
     * Signs the device's local QQ account in at once: its openid is a random id made on the first
     * login and kept in SharedPreferences, so every later login is the same user; the
     * access_token is new each time.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences sp = mContext.getSharedPreferences("qq_stand_in", Context.MODE_PRIVATE);
        String openid = sp.getString("openid", null);
        if (openid == null) {
            openid = hex();
            sp.edit().putString("openid", openid).apply();
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0)
                    .put("openid", openid)
                    .put("access_token", hex())
                    .put("expires_in", 7776000)
                    .put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(response);
        return 0;
    }

    /**
     * login answers at once, so no result is ever waiting here.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
