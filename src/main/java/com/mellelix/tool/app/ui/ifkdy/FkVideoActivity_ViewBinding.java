/*
 * Butter Knife view binding for FkVideoActivity. The constructor looks up the grid, the top-100
 * label and the search box in the given root view, stores them in the activity's fields, and
 * attaches debouncing click listeners. unbind reverses this. Construction must come after the
 * activity's layout is set, because each required lookup fails when its id is absent from the
 * root.
 */
package com.mellelix.tool.app.ui.ifkdy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

/**
 * Binds the views and click handlers of FkVideoActivity. All three click targets go to the one
 * onViewClicked, which switches on the view id.
 */
public class FkVideoActivity_ViewBinding implements Unbinder {
  private FkVideoActivity target;

  /**
   * These are kept only so unbind can detach the listeners; the close and search icons have no
   * field on the activity.
   */
  private View tvTop100Click;
  private View ivCloseClick;
  private View ivSearchRightClick;

  public FkVideoActivity_ViewBinding(FkVideoActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public FkVideoActivity_ViewBinding(final FkVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rvHotwords = Utils.findRequiredViewAsType(source, R.id.rv_hotwords, "field 'rvHotwords'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_top100, "field 'tvTop100' and method 'onViewClicked'");
    target.tvTop100 = Utils.castView(view, R.id.tv_top100, "field 'tvTop100'", TextView.class);
    tvTop100Click = view;
    // Debouncing drops a click that arrives before the main thread has finished with the previous
    // one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_right, "method 'onViewClicked'");
    ivSearchRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FkVideoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotwords = null;
    target.tvTop100 = null;
    target.etSearch = null;

    // Listeners are removed from the stored views, so the views no longer point back at the
    // activity after unbind.
    tvTop100Click.setOnClickListener(null);
    tvTop100Click = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
    ivSearchRightClick.setOnClickListener(null);
    ivSearchRightClick = null;
  }
}
