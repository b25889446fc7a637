/*
 * Binds FkResultActivity's views: the constructors find the tab strip, the list, the refresh
 * layout and the search field in the root view, set them on the activity, and route clicks on the
 * search icon to searchAction. unbind clears the fields and the click listener, and it can run
 * only once.
 */
package com.mellelix.tool.app.ui.ifkdy;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FkResultActivity_ViewBinding implements Unbinder {
  private FkResultActivity target;

  private View view2131296655;

  public FkResultActivity_ViewBinding(FkResultActivity target) {
    // The activity's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FkResultActivity_ViewBinding(final FkResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and fails when the id is missing or the view has another type.
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menuView'", TabLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_right, "method 'searchAction'");
    // Stored so that unbind can detach the listener, which would otherwise keep a reference to the
    // activity.
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchAction();
      }
    });
  }

  @Override
  public void unbind() {
    FkResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuView = null;
    target.rvContent = null;
    target.refreshLayout = null;
    target.etSearch = null;

    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
