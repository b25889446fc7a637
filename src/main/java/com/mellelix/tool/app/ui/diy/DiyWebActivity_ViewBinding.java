/*
 * ButterKnife binding that finds the R.id.web view, stores it as the activity's pWebView, and
 * clears that field again on unbind.
 */
package com.mellelix.tool.app.ui.diy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;

public class DiyWebActivity_ViewBinding implements Unbinder {
  private DiyWebActivity target;

  public DiyWebActivity_ViewBinding(DiyWebActivity target) {
    // With only an activity given, the window's decor view is the root searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  public DiyWebActivity_ViewBinding(DiyWebActivity target, View source) {
    this.target = target;

    target.pWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'pWebView'", AdProgressWebView.class);
  }

  @Override
  public void unbind() {
    DiyWebActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pWebView = null;
  }
}
