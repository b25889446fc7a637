/*
 * Butter Knife view binding for AccountBindActivity. The constructor finds the three account rows
 * in the root view, assigns them to the activity's fields, and routes clicks on them to
 * OnBindItemClicked, which switches on the view id. The back item routes its clicks to OnBack.
 * unbind detaches all four listeners and clears the fields, and it throws if called a second time.
 */
package com.mellelix.tool.app.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.mellelix.tool.app.R;

/**
 * Holds the activity only between construction and unbind; the four click views are kept so their
 * listeners can be removed.
 */
public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  private View stvQQClick;
  private View stvWBClick;
  private View stvWXClick;
  private View flNavLeftItemClick;

  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Searches the decor view, so this must be created after the activity's layout is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stv_qq, "field 'stvQQ' and method 'OnBindItemClicked'");
    target.stvQQ = Utils.castView(view, R.id.stv_qq, "field 'stvQQ'", SuperTextView.class);
    stvQQClick = view;
    // Debouncing drops a click that arrives before the main thread has finished with the previous
    // one, so a rapid double tap starts one authorization flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_wb, "field 'stvWB' and method 'OnBindItemClicked'");
    target.stvWB = Utils.castView(view, R.id.stv_wb, "field 'stvWB'", SuperTextView.class);
    stvWBClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_wx, "field 'stvWX' and method 'OnBindItemClicked'");
    target.stvWX = Utils.castView(view, R.id.stv_wx, "field 'stvWX'", SuperTextView.class);
    stvWXClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindItemClicked(p0);
      }
    });
    // The back item has no field on the activity, only this listener.
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'OnBack'");
    flNavLeftItemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvQQ = null;
    target.stvWB = null;
    target.stvWX = null;

    stvQQClick.setOnClickListener(null);
    stvQQClick = null;
    stvWBClick.setOnClickListener(null);
    stvWBClick = null;
    stvWXClick.setOnClickListener(null);
    stvWXClick = null;
    flNavLeftItemClick.setOnClickListener(null);
    flNavLeftItemClick = null;
  }
}
