// Stand-in for the WeChat SDK (com.tencent.mm.opensdk, talks only to the WeChat app, not here): a plain stand-in, a local account signs in at once and payment answers unpaid.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
