/*
 * Binds SearchActivity's views to the activity's fields: both tab rows, the web view, the search
 * field, both lists, the search panel and the open-new button. Each is looked up by id in the
 * given root, which defaults to the window's decor view. The open-new and back items get
 * debouncing click listeners that call onOpenNewBlank and onBackClicked. unbind nulls every bound
 * field and detaches both listeners. It may run only once: target is cleared first, so a second
 * call finds it null and throws.
 */
package com.mellelix.tool.app.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.mellelix.tool.app.utils.widget.WMMenuView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View flOpenNewBlankView;

  private View flNavLeftItemView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", WMMenuView.class);
    target.tlSite = Utils.findRequiredViewAsType(source, R.id.tl_site, "field 'tlSite'", WMMenuView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", AdblockWebView.class);
    // The open-new item is both a field and a click target, so it is found once and cast to
    // FrameLayout for the field. The plain view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.fl_open_new_blank, "field 'flOpenNewBlank' and method 'onOpenNewBlank'");
    target.flOpenNewBlank = Utils.castView(view, R.id.fl_open_new_blank, "field 'flOpenNewBlank'", FrameLayout.class);
    flOpenNewBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenNewBlank(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvSearchHot'", RecyclerView.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.llSearchPanel = Utils.findRequiredViewAsType(source, R.id.ll_search_panel, "field 'llSearchPanel'", LinearLayout.class);
    // The back item only has a click handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
    flNavLeftItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target before clearing the rest makes a repeated call fail at once rather than clear
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMenu = null;
    target.tlSite = null;
    target.webView = null;
    target.flOpenNewBlank = null;
    target.etSearch = null;
    target.rvSearchHot = null;
    target.rvSearchHistory = null;
    target.llSearchPanel = null;

    flOpenNewBlankView.setOnClickListener(null);
    flOpenNewBlankView = null;
    flNavLeftItemView.setOnClickListener(null);
    flNavLeftItemView = null;
  }
}
