// Stand-in for the XPopup library (not served; not the real library): the Builder options and the confirm and input-confirm popups the app asks for.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context mContext;
        private boolean mAutoFocusEditText;
        private boolean mAutoOpenSoftInput;

        public Builder(Context context) {
            mContext = context;
        }

        /** The popup is a dialog window here: the navigation bar is the system's. */
        public Builder hasNavigationBar(boolean hasNavigationBar) {
            return this;
        }

        /** Each as...() builds a new popup, so nothing is kept after dismiss. */
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            return this;
        }

        /** A dialog window takes focus anyway. */
        public Builder isRequestFocus(boolean isRequestFocus) {
            return this;
        }

        public Builder autoFocusEditText(boolean autoFocusEditText) {
            mAutoFocusEditText = autoFocusEditText;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            mAutoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /** The app passes no cancel listener: cancel only closes the dialog. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(mContext, title, content, cancelBtnText, confirmBtnText, isHideCancel);
            popupView.setListener(confirmListener);
            return popupView;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence hint,
                                                    OnInputConfirmListener inputConfirmListener) {
            InputConfirmPopupView popupView = new InputConfirmPopupView(mContext, title, content, hint,
                    mAutoFocusEditText, mAutoOpenSoftInput);
            popupView.setListener(inputConfirmListener);
            return popupView;
        }
    }
}
