/*
 * Binds DhVipGoodsListActivity's llRoot and rvContent fields, wires the back control to OnBack,
 * and undoes all of it in unbind. The one-argument constructor looks views up from the window's
 * decor view, and a required view that is missing makes the lookup throw.
 */
package com.mellelix.tool.app.ui.my;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

public class DhVipGoodsListActivity_ViewBinding implements Unbinder {
  private DhVipGoodsListActivity target;

  private View flNavLeftItemView;

  public DhVipGoodsListActivity_ViewBinding(DhVipGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DhVipGoodsListActivity_ViewBinding(final DhVipGoodsListActivity target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'OnBack'");
    flNavLeftItemView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap does not run OnBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  @Override
  public void unbind() {
    DhVipGoodsListActivity target = this.target;
    // unbind may run only once; a null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.rvContent = null;

    // flNavLeftItemView is kept only so its listener can be removed here.
    flNavLeftItemView.setOnClickListener(null);
    flNavLeftItemView = null;
  }
}
