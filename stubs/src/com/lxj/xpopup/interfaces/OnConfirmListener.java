// Stand-in for the XPopup library's OnConfirmListener (not served; not the real library).
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
