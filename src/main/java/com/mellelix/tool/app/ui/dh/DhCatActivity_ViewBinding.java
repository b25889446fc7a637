/*
 * Connects DhCatActivity to its layout. The constructor looks up four required views by id into
 * the activity's fields and sends clicks on the back view to onBackClicked; unbind undoes both.
 * The lookups are required, so a missing or wrongly typed view throws while binding.
 */
package com.mellelix.tool.app.ui.dh;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class DhCatActivity_ViewBinding implements Unbinder {
    private DhCatActivity target;

    /**
     * Kept so unbind can detach the back view's listener.
     */
    private View view7f090145;

    public DhCatActivity_ViewBinding(DhCatActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DhCatActivity_ViewBinding(final DhCatActivity target, View source) {
        this.target = target;

        View view;
        target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", TabLayout.class);
        target.vtlSubCat = Utils.findRequiredViewAsType(source, R.id.vtl_sub_cat, "field 'vtlSubCat'", VerticalTabLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad_view, "field 'layoutAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
        view7f090145 = view;
        // The debouncing listener drops a click that follows another in quick succession, so a
        // double tap calls onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DhCatActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlMenu = null;
        target.vtlSubCat = null;
        target.rvContent = null;
        target.layoutAd = null;

        view7f090145.setOnClickListener(null);
        view7f090145 = null;
    }
}
