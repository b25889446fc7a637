/*
 * Fills DouyuFragment's pWebView from the inflated layout and clears it on unbind;
 * findRequiredViewAsType throws if R.id.web is absent or not an AdProgressWebView.
 */
package com.mellelix.tool.app.ui.zhibo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;

public class DouyuFragment_ViewBinding implements Unbinder {
  private DouyuFragment target;

  public DouyuFragment_ViewBinding(DouyuFragment target, View source) {
    this.target = target;

    target.pWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'pWebView'", AdProgressWebView.class);
  }

  @Override
  public void unbind() {
    DouyuFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pWebView = null;
  }
}
