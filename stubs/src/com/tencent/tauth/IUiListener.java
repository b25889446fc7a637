// Stand-in for the QQ login SDK (com.tencent.tauth, not served): a plain stand-in, a local QQ account signs in at once.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
