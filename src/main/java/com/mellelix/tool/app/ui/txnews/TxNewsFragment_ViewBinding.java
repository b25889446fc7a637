/*
 * Wires TxNewsFragment's refresh layout, container and list fields to their views by id. unbind
 * nulls all three. The fragment relies on this, because its ad and news callbacks check
 * refreshLayout for null to tell whether the views are still there.
 */
package com.mellelix.tool.app.ui.txnews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TxNewsFragment_ViewBinding implements Unbinder {
  private TxNewsFragment target;

  @UiThread
  public TxNewsFragment_ViewBinding(TxNewsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing under source, or if the view found there
    // has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxNewsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, refreshLayout is null, and pending ad or news callbacks in the fragment return
    // early.
    target.refreshLayout = null;
    target.llContent = null;
    target.rvContent = null;
  }
}
