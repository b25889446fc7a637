// Stand-in for the XPopup library's BasePopupView (not served; not the real library): the popup's content view, shown in an android.app.AlertDialog whose buttons confirm and cancel.
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private final CharSequence mTitle;
    private final CharSequence mCancelText;
    private final CharSequence mConfirmText;
    private final boolean mHideCancel;
    protected AlertDialog mDialog;

    public BasePopupView(Context context, CharSequence title, CharSequence cancelText, CharSequence confirmText,
                         boolean hideCancel) {
        super(context);
        mTitle = title;
        mCancelText = cancelText != null ? cancelText : "取消";
        mConfirmText = confirmText != null ? confirmText : "确定";
        mHideCancel = hideCancel;
    }

    /**
     * The dialog appears with no enter animation here, unlike XPopup, which animates its popups in
     * and out.
     */
    public BasePopupView show() {
        if (mDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(mTitle)
                    .setView(this)
                    .setPositiveButton(mConfirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onConfirm();
                        }
                    });
            if (!mHideCancel) {
                builder.setNegativeButton(mCancelText, null);
            }
            mDialog = builder.create();
        }
        mDialog.show();
        return this;
    }

    protected abstract void onConfirm();
}
