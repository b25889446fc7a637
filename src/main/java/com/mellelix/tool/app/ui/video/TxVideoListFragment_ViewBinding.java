/*
 * Binds the list fragment's RecyclerView and refresh layout by id and clears them again in unbind;
 * the fragment's checks for a null refreshLayout rely on that clearing.
 */
package com.mellelix.tool.app.ui.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TxVideoListFragment_ViewBinding implements Unbinder {
  private TxVideoListFragment target;

  public TxVideoListFragment_ViewBinding(TxVideoListFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TxVideoListFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;
  }
}
