/*
 * Injects X5WebActivity's two bound fields, the X5WebView with id web and the title TextView, from
 * the decor view or from a given root. A lookup fails with IllegalStateException if either view is
 * missing or of the wrong type. unbind nulls both fields and throws if it is called twice.
 */
package com.mellelix.tool.app.utils.x5web;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

public class X5WebActivity_ViewBinding implements Unbinder {
  private X5WebActivity target;

  public X5WebActivity_ViewBinding(X5WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X5WebActivity_ViewBinding(X5WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", X5WebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_navbar, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    X5WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleView = null;
  }
}
