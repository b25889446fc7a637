/*
 * Wires HotPointActivity's views: the constructor finds the tab layout, the pager and the back
 * button in the given root and stores them in the activity's fields, and unbind undoes this once.
 */
package com.mellelix.tool.app.ui.hotpoint;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.R;

public class HotPointActivity_ViewBinding implements Unbinder {
  private HotPointActivity target;

  private View view2131296581;

  public HotPointActivity_ViewBinding(HotPointActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public HotPointActivity_ViewBinding(final HotPointActivity target, View source) {
    this.target = target;

    View view;
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // The back button is kept in a field so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotPointActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenu = null;
    target.vpContent = null;

    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
