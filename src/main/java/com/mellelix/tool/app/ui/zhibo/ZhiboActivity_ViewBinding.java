/*
 * Fills ZhiboActivity's tab layout and pager fields and wires the back button to onBackClicked.
 * The view is kept so that unbind can detach its listener and null the fields.
 */
package com.mellelix.tool.app.ui.zhibo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.R;

public class ZhiboActivity_ViewBinding implements Unbinder {
  private ZhiboActivity target;

  private View flNavLeftItemView;

  public ZhiboActivity_ViewBinding(ZhiboActivity target) {
    // Searches from the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public ZhiboActivity_ViewBinding(final ZhiboActivity target, View source) {
    this.target = target;

    View view;
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
    flNavLeftItemView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhiboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenu = null;
    target.vpContent = null;

    // Removes the click listener so the nav view no longer refers back to the activity.
    flNavLeftItemView.setOnClickListener(null);
    flNavLeftItemView = null;
  }
}
