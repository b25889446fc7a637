/*
 * Receives WeChat's reply to an authorization request, turns it into an AuthEvent on EventBus and
 * closes itself. onCreate hands the launching intent to the shared WeChat API object, which calls
 * back onResp on this activity. A cancel or any other failure posts its event at once. A granted
 * code instead starts a network request, and that request's success or error callback posts the
 * final event later.
 */
package com.mellelix.tool.app.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.base.DhApplication;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.eventbus.AuthEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this screen with the answer to a SendAuth request. A granted code goes to
 * httpUserAuth with auth_type 3 (sent with the current token, so a signed-in user binds WeChat);
 * the outcome reaches MyActivity and AccountBindActivity as an AuthEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the intent WeChat started this screen with and calls onResp on this
        // handler.
        DhApplication.mWebChat.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.v("wx110", "type: " + resp.getType() + " errCode: " + resp.errCode);
        // Replies of any other type post nothing but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                auth(((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new AuthEvent(AuthEvent.CANCEL));
            } else {
                EventBus.getDefault().post(new AuthEvent(AuthEvent.ERROR));
            }
        }
        // finish runs right after a granted code's request is sent, so that request's callback
        // posts its event after this screen has closed.
        finish();
    }

    private void auth(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("qudao", "Android");
        params.put("auth_type", "3"); //微信授权
        RequestTool.httpUserAuth(UserBean.getDhToken(), params, new HttpCallBack<ResponseBean<UserBean>>() {
            @Override
            public void success(ResponseBean<UserBean> userBeanResponseBean) {
                // A successful HTTP answer is not enough: the returned user must report valid
                // auth, otherwise ERROR is posted.
                boolean valid = userBeanResponseBean.getData().isValidAuth();
                EventBus.getDefault().post(new AuthEvent(valid ? AuthEvent.SUCCESS : AuthEvent.ERROR));
            }

            @Override
            public void error(int code, String msg) {
                // Network and server errors post the same ERROR as a refused authorization, so
                // subscribers cannot tell them apart.
                EventBus.getDefault().post(new AuthEvent(AuthEvent.ERROR));
            }
        });
    }
}
