/*
 * Binds DhVipPayActivity's six view fields, routes the pay button to OnButtonClicked and the back
 * control to OnBack, and clears all of it in unbind. When only the activity is given, lookups go
 * through the window's decor view, and each required view throws if it is absent. Both click
 * targets are kept in fields so that unbind can detach their listeners.
 */
package com.mellelix.tool.app.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.mellelix.tool.app.R;

public class DhVipPayActivity_ViewBinding implements Unbinder {
  private DhVipPayActivity target;

  private View sbPayView;

  private View flNavLeftItemView;

  public DhVipPayActivity_ViewBinding(DhVipPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DhVipPayActivity_ViewBinding(final DhVipPayActivity target, View source) {
    this.target = target;

    target.stvWepay = Utils.findRequiredViewAsType(source, R.id.stv_wepay, "field 'stvWepay'", SuperTextView.class);
    target.stvAlipay = Utils.findRequiredViewAsType(source, R.id.stv_alipay, "field 'stvAlipay'", SuperTextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_activity_second, "field 'tvSecond'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_activity_minute, "field 'tvMinute'", TextView.class);
    View view;
    // sb_pay is looked up once and used both as the sbPay field, cast to SuperButton, and as the
    // click source. OnButtonClicked therefore receives this same view, and its id check passes.
    view = Utils.findRequiredView(source, R.id.sb_pay, "field 'sbPay' and method 'OnButtonClicked'");
    target.sbPay = Utils.castView(view, R.id.sb_pay, "field 'sbPay'", SuperButton.class);
    sbPayView = view;
    // The debouncing listener drops a click that arrives before handling of the previous click has
    // been re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnButtonClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'OnBack'");
    flNavLeftItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  @Override
  public void unbind() {
    DhVipPayActivity target = this.target;
    // A second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvWepay = null;
    target.stvAlipay = null;
    target.tvSecond = null;
    target.tvMinute = null;
    target.sbPay = null;
    target.tvPrice = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    sbPayView.setOnClickListener(null);
    sbPayView = null;
    flNavLeftItemView.setOnClickListener(null);
    flNavLeftItemView = null;
  }
}
