/*
 * Binds WebViewActivity's views. The constructor finds the web view and title text by id in the
 * given root, which defaults to the window's decor view, and writes them into the activity's
 * fields. It also routes clicks on the back item to onBackClicked through a debouncing listener.
 * unbind undoes this once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.mellelix.tool.app.ui.open;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View flNavLeftItemView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", AdblockWebView.class);
    target.tvNavbar = Utils.findRequiredViewAsType(source, R.id.tv_navbar, "field 'tvNavbar'", TextView.class);
    // Only the click listener needs the back item, so the view is kept here rather than in an
    // activity field, where unbind can detach it.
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvNavbar = null;

    flNavLeftItemView.setOnClickListener(null);
    flNavLeftItemView = null;
  }
}
