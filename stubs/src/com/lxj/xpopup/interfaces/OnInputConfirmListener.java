// Stand-in for the XPopup library's OnInputConfirmListener (not served; not the real library).
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
