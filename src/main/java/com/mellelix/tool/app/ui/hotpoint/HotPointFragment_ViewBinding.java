/*
 * Finds the fragment's list and ad container in the inflated root and stores them in its fields;
 * unbind clears them once.
 */
package com.mellelix.tool.app.ui.hotpoint;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

public class HotPointFragment_ViewBinding implements Unbinder {
  private HotPointFragment target;

  public HotPointFragment_ViewBinding(HotPointFragment target, View source) {
    this.target = target;

    // Both views are required, and the lookup fails if either id is missing from the layout.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_topnew_content, "field 'rvContent'", RecyclerView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad_view, "field 'layoutAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HotPointFragment target = this.target;
    // Unbinding twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.layoutAd = null;
  }
}
