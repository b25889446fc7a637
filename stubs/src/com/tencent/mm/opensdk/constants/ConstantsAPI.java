// Stand-in for the WeChat SDK (com.tencent.mm.opensdk, talks only to the WeChat app, not here): a plain stand-in, a local account signs in at once and payment answers unpaid.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
