/*
 * Binds FkDetailActivity: ivCover, tvName and tvInfo are found by id and set on the target. The
 * back and play views are wired to onViewClicked through debounced listeners and kept in fields so
 * unbind can detach them. Missing ids throw while binding.
 */
package com.mellelix.tool.app.ui.ifkdy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

public class FkDetailActivity_ViewBinding implements Unbinder {
  private FkDetailActivity target;

  private View flNavLeftItem;
  private View btnPlay;

  public FkDetailActivity_ViewBinding(FkDetailActivity target) {
    // This form searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FkDetailActivity_ViewBinding(final FkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onViewClicked'");
    flNavLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
    btnPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FkDetailActivity target = this.target;
    // unbind may run once; the target is cleared first, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvInfo = null;

    // Listeners are detached so the two views no longer reference the activity.
    flNavLeftItem.setOnClickListener(null);
    flNavLeftItem = null;
    btnPlay.setOnClickListener(null);
    btnPlay = null;
  }
}
