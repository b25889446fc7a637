// Stand-in for the XPopup library's ConfirmPopupView (not served; not the real library): the content text, with the app's id tv_content, above the dialog's buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    protected final LinearLayout mBody;
    private OnConfirmListener mConfirmListener;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, boolean hideCancel) {
        super(context, title, cancelText, confirmText, hideCancel);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        mBody = new LinearLayout(context);
        mBody.setOrientation(LinearLayout.VERTICAL);
        mBody.setPadding(padding, padding, padding, 0);
        addView(mBody);
        TextView contentView = new TextView(context);
        // Only tv_content gets an id here. XPopup's confirm layout also holds tv_title, tv_cancel
        // and tv_confirm views, which this stub replaces with the dialog's own title and buttons.
        contentView.setId(context.getResources().getIdentifier("tv_content", "id", context.getPackageName()));
        contentView.setTextSize(15);
        contentView.setText(content);
        if (content == null) {
            contentView.setVisibility(GONE);
        }
        mBody.addView(contentView);
    }

    public void setListener(OnConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    @Override
    protected void onConfirm() {
        if (mConfirmListener != null) {
            mConfirmListener.onConfirm();
        }
    }
}
