package com.mellelix.tool.app.ui.zhibo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;

/**
 * Binds pWebView to R.id.web. The lookup throws if the view is absent or has the wrong type.
 */
public class HuyaFragment_ViewBinding implements Unbinder {
  private HuyaFragment target;

  public HuyaFragment_ViewBinding(HuyaFragment target, View source) {
    this.target = target;

    target.pWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'pWebView'", AdProgressWebView.class);
  }

  @Override
  public void unbind() {
    HuyaFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pWebView = null;
  }
}
