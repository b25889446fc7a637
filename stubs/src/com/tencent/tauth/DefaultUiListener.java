// Stand-in for the QQ login SDK (com.tencent.tauth, not served): a plain stand-in, a local QQ account signs in at once.
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
