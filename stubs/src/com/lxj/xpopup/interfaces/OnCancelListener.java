// Stand-in for the XPopup library's OnCancelListener (not served; not the real library).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
