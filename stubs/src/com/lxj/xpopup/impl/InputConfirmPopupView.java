// Stand-in for the XPopup library's InputConfirmPopupView (not served; not the real library): the confirm popup with an input field whose trimmed text goes to the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.WindowManager;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final EditText mEditText;
    private final boolean mAutoFocus;
    private final boolean mOpenSoftInput;
    private OnInputConfirmListener mInputConfirmListener;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence hint,
                                 boolean autoFocus, boolean openSoftInput) {
        super(context, title, content, null, null, false);
        mAutoFocus = autoFocus;
        mOpenSoftInput = openSoftInput;
        // The field gets no id, unlike XPopup's et_input, so it cannot be found by that id.
        mEditText = new EditText(context);
        mEditText.setHint(hint);
        mEditText.setSingleLine(true);
        mBody.addView(mEditText);
    }

    public void setListener(OnInputConfirmListener inputConfirmListener) {
        mInputConfirmListener = inputConfirmListener;
    }

    @Override
    public BasePopupView show() {
        super.show();
        if (mAutoFocus) {
            mEditText.requestFocus();
        }
        if (mOpenSoftInput) {
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return this;
    }

    @Override
    protected void onConfirm() {
        if (mInputConfirmListener != null) {
            mInputConfirmListener.onConfirm(mEditText.getText().toString().trim());
        }
    }
}
