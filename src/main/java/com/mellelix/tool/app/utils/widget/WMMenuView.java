package com.mellelix.tool.app.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Top menu tabs; callers use it as a plain TabLayout.
 */
public class WMMenuView extends TabLayout {

    public WMMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
