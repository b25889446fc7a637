/*
 * Binds TxNewsActivity's tab bar and pager fields, and routes clicks on the navigation bar's left
 * item to onBackClicked. unbind nulls both fields and detaches the click listener. This is why the
 * activity's request callback checks vpContent for null.
 */
package com.mellelix.tool.app.ui.txnews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.R;

public class TxNewsActivity_ViewBinding implements Unbinder {
  private TxNewsActivity target;

  private View leftItemView;

  @UiThread
  public TxNewsActivity_ViewBinding(TxNewsActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxNewsActivity_ViewBinding(final TxNewsActivity target, View source) {
    this.target = target;

    View view;
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
    // Kept only so that unbind can remove the listener it sets.
    leftItemView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, so onBackClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TxNewsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenu = null;
    target.vpContent = null;

    // Detaching the listener stops a late click from reaching the activity after its bindings are
    // gone.
    leftItemView.setOnClickListener(null);
    leftItemView = null;
  }
}
