// Stand-in for the SuperTextView widget of the allen library (not served; not the real library): a row with a left icon, left and left-bottom texts, a right text and a check box.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Reads one layout attribute, sLeftTextString (literal text), by name; the app declares it.
 */
public class SuperTextView extends LinearLayout {
    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mLeftBottomText;
    private final TextView mRightText;
    private CheckBox mCheckBox;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setPadding(0, 0, padding / 2, 0);
        mLeftIcon.setVisibility(GONE);
        addView(mLeftIcon);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mLeftText = text(left, 15, 0xff333333);
        mLeftBottomText = text(left, 12, 0xff999999);
        mRightText = text(this, 14, 0xff999999);
        // Every other attribute the library reads from layout XML, such as a right text, an icon
        // or a check box, is dropped here, so those parts appear only when the matching setter is
        // called.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("sLeftTextString".equals(attrs.getAttributeName(i))) {
                setLeftString(attrs.getAttributeValue(i));
            }
        }
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(color);
        textView.setVisibility(GONE);
        parent.addView(textView);
        return textView;
    }

    private static void show(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public SuperTextView setLeftString(CharSequence string) {
        show(mLeftText, string);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence string) {
        show(mLeftBottomText, string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        show(mRightText, string);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        mRightText.setTextColor(color);
        return this;
    }

    /** 0 hides the icon. */
    public SuperTextView setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(resId == 0 ? GONE : VISIBLE);
        return this;
    }

    private CheckBox checkBox() {
        if (mCheckBox == null) {
            mCheckBox = new CheckBox(getContext());
            addView(mCheckBox);
        }
        return mCheckBox;
    }

    public SuperTextView setCbChecked(boolean checked) {
        checkBox().setChecked(checked);
        return this;
    }

    /** A check box that is not clickable leaves the click to the row. */
    public SuperTextView setCbClickable(boolean clickable) {
        checkBox().setClickable(clickable);
        checkBox().setFocusable(clickable);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }
}
