/*
 * Wires HomeTopNewsFragment's list field to its view when the fragment's layout is bound. unbind
 * clears that field again.
 */
package com.mellelix.tool.app.ui.topnews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

public class HomeTopNewsFragment_ViewBinding implements Unbinder {
  private HomeTopNewsFragment target;

  @UiThread
  public HomeTopNewsFragment_ViewBinding(HomeTopNewsFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if no view with this id exists under source, or if it
    // is not a RecyclerView.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_topnew_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopNewsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
