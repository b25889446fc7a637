// Stand-in for the WeChat SDK (com.tencent.mm.opensdk, talks only to the WeChat app, not here): a plain stand-in, a local account signs in at once and payment answers unpaid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

    /**
     * Set only by tests: makes a PayReq answer paid. Nothing in main code sets it; otherwise every
     * payment answers unpaid (ERR_USER_CANCEL).
     */
    public static boolean paid;

    /**
     * sendReq answers the way WeChat does on a phone: it starts the app's
     * wxapi.WXEntryActivity (sign-in) or wxapi.WXPayEntryActivity (payment) with the answer in the
     * intent, and handleIntent reads it back into a BaseResp.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context appContext = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = new Intent().putExtra("_wxapi_command_type", req.getType());
                String activity;
                if (req instanceof SendAuth.Req) {
                    intent.putExtra("_wxapi_errcode", BaseResp.ErrCode.ERR_OK)
                            .putExtra("_wxapi_code", localCode());
                    activity = ".wxapi.WXEntryActivity";
                } else if (req instanceof PayReq) {
                    intent.putExtra("_wxapi_errcode", paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                    activity = ".wxapi.WXPayEntryActivity";
                } else {
                    return false;
                }
                intent.setClassName(appContext, appContext.getPackageName() + activity)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra("_wxapi_command_type", 0);
                BaseResp resp;
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_code");
                    resp = auth;
                } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    resp = new PayResp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra("_wxapi_errcode", BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }

            /**
             * The device's local WeChat account: a random id made on the first sign-in and kept in
             * SharedPreferences, given as the code, so every later sign-in is the same user.
             */
            private String localCode() {
                SharedPreferences sp = appContext.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
                String code = sp.getString("code", null);
                if (code == null) {
                    code = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("code", code).apply();
                }
                return code;
            }
        };
    }
}
