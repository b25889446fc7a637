/*
 * ButterKnife binding that attaches the back handler to the fl_nav_leftItem view of
 * ExploreActivity and detaches it again on unbind.
 */
package com.mellelix.tool.app.ui.explore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

public class ExploreActivity_ViewBinding implements Unbinder {
  private ExploreActivity target;

  /**
   * Kept so that unbind can remove the listener set here.
   */
  private View view7f090145;

  public ExploreActivity_ViewBinding(ExploreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExploreActivity_ViewBinding(final ExploreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
    view7f090145 = view;
    // The debouncing listener drops a click that comes right after one just handled, so a quick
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
    ExploreActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
