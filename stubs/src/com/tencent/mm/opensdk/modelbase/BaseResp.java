// Stand-in for the WeChat SDK (com.tencent.mm.opensdk, talks only to the WeChat app, not here): a plain stand-in, a local account signs in at once and payment answers unpaid.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
