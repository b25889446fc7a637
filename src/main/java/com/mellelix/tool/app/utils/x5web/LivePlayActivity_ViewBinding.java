/*
 * Extends the base web activity's binding with one extra click handler: after the parent has bound
 * the web view and title, ib_back is wired to call onBackClicked. unbind drops that listener
 * first, then delegates to the parent, which clears the shared fields.
 */
package com.mellelix.tool.app.utils.x5web;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

public class LivePlayActivity_ViewBinding extends X5WebActivity_ViewBinding {
  private LivePlayActivity target;

  private View ibBackView;

  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks this subclass's own copy of the target, so a repeated unbind throws here before the
    // parent's check runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;

    super.unbind();
  }
}
