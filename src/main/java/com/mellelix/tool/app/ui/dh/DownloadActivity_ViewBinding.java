/*
 * The two-argument constructor accepts any root view, while the one-argument form uses the
 * activity's window. unbind may be called only once; it clears the three fields and removes all
 * three listeners, so the views stop reaching the activity.
 */
package com.mellelix.tool.app.ui.dh;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.widget.WMMenuView;

/**
 * Binds three fields and three clickable views, all of which call onViewClicked. Lookups are
 * required, so a missing id throws.
 */
public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;

    /**
     * These three fields hold the left nav, right nav and add-download views, kept so unbind can
     * remove their listeners.
     */
    private View view7f090145;
    private View view7f090146;
    private View view7f09008d;

    public DownloadActivity_ViewBinding(DownloadActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;

        View view;
        target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", WMMenuView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.btnSize = Utils.findRequiredViewAsType(source, R.id.btn_size, "field 'btnSize'", Button.class);
        view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onViewClicked'");
        view7f090145 = view;
        // Each debouncing listener drops a click that follows another in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_nav_rightItem, "method 'onViewClicked'");
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_download, "method 'onViewClicked'");
        view7f09008d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlMenu = null;
        target.vpContent = null;
        target.btnSize = null;

        // Removing the listeners frees the views from holding the activity through them.
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
    }
}
