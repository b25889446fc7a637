/*
 * ButterKnife binding for ExploreWebActivity: it sets the webView field from R.id.web and routes
 * clicks on the back item to onBackClicked, undoing both on unbind.
 */
package com.mellelix.tool.app.ui.explore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;

public class ExploreWebActivity_ViewBinding implements Unbinder {
  private ExploreWebActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View view7f090145;

  public ExploreWebActivity_ViewBinding(ExploreWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExploreWebActivity_ViewBinding(final ExploreWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not an AdblockWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", AdblockWebView.class);
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
    view7f090145 = view;
    // The debouncing listener ignores a click that arrives right after one just handled, so a
    // quick double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExploreWebActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
