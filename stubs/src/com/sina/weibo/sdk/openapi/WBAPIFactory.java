// Stand-in for the Weibo SDK (com.sina.weibo.sdk, talks only to the Weibo app, not here): a plain stand-in, a local Weibo account signs in at once.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.Random;
import java.util.UUID;

public class WBAPIFactory {

    public static IWBAPI createWBAPI(Context context) {
        final Context appContext = context.getApplicationContext();
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            /**
             * Signs the device's local Weibo account in at once: its uid is a random ten-digit id
             * made on the first login and kept in SharedPreferences, so every later login is the
             * same user; the access token is new each time.
             */
            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                SharedPreferences sp = appContext.getSharedPreferences("weibo_stand_in", Context.MODE_PRIVATE);
                String uid = sp.getString("uid", null);
                if (uid == null) {
                    uid = String.valueOf(5000000000L + new Random().nextInt(1000000000));
                    sp.edit().putString("uid", uid).apply();
                }
                String token = "2.00" + UUID.randomUUID().toString().replace("-", "");
                listener.onComplete(new Oauth2AccessToken(token, uid, "微博用户" + uid.substring(6)));
            }

            /**
             * authorize answers at once, so no result is ever waiting here.
             */
            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }
        };
    }
}
