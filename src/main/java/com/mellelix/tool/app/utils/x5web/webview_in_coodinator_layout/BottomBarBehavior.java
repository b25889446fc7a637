/*
 * Moves the bottom LinearLayout opposite to the AppBarLayout's vertical movement, so the bar
 * slides down off the screen as the app bar scrolls up.
 */
package com.mellelix.tool.app.utils.x5web.webview_in_coodinator_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BottomBarBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    /**
     * A value of -1 means nothing is recorded yet. The first change callback stores the app bar's
     * resting top here.
     */
    private int defaultDependencyTop = -1;

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        if (defaultDependencyTop == -1)
            defaultDependencyTop = dependency.getTop();
        // Example: the resting top is 0 and the bar scrolls up so its top is -120. The translation
        // is then 120 + 0 = 120, pushing the bottom bar 120px down.
        child.setTranslationY(-dependency.getTop() + defaultDependencyTop);
        return true;
    }
}
