// Stand-in for the Weibo SDK (com.sina.weibo.sdk, talks only to the Weibo app, not here): a plain stand-in, a local Weibo account signs in at once.
package com.sina.weibo.sdk.common;

public class UiError {
    public String errorMessage;
}
