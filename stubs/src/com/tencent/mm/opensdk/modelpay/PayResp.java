// Stand-in for the WeChat SDK (com.tencent.mm.opensdk, talks only to the WeChat app, not here): a plain stand-in, a local account signs in at once and payment answers unpaid.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
