package com.mellelix.tool.app.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.mellelix.tool.app.base.DhApplication;
import com.mellelix.tool.app.messageEvent.PayResultEvent;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay starts this screen with the payment's answer; DhVipPayActivity gets it as a
 * PayResultEvent. Only a failure is toasted here, the pay screen toasts a success.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DhApplication.mWebChat.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.v("wxpay110", "errCode: " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
            if (!success) {
                ToastUtils.showShort(getApplicationContext(), "支付失败");
            }
            EventBus.getDefault().post(new PayResultEvent(success));
        }
        finish();
    }
}
