/*
 * Fills TvFragment's tab layout and grid fields from the inflated layout and clears both on
 * unbind. findRequiredViewAsType throws if either id is missing or the view has the wrong type.
 */
package com.mellelix.tool.app.ui.zhibo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class TvFragment_ViewBinding implements Unbinder {
  private TvFragment target;

  public TvFragment_ViewBinding(TvFragment target, View source) {
    this.target = target;

    target.vtlSubCat = Utils.findRequiredViewAsType(source, R.id.vtl_sub_cat, "field 'vtlSubCat'", VerticalTabLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TvFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vtlSubCat = null;
    target.rvContent = null;
  }
}
