/*
 * Binds TxVideoActivity's tab bar, pager and back button to their views, and releases them in
 * unbind. A missing view id makes the constructor throw.
 */
package com.mellelix.tool.app.ui.video;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.R;

public class TxVideoActivity_ViewBinding implements Unbinder {
  private TxVideoActivity target;

  private View flNavLeftItem;

  public TxVideoActivity_ViewBinding(TxVideoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TxVideoActivity_ViewBinding(final TxVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
    flNavLeftItem = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps call onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TxVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.tlMenu = null;
    target.vpContent = null;

    // Removing the listener drops the view's reference back to the activity.
    flNavLeftItem.setOnClickListener(null);
    flNavLeftItem = null;
  }
}
