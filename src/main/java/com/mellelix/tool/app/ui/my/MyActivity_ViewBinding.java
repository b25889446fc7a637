/*
 * Connects MyActivity's annotated fields and click handler to the views under a given root. The
 * constructor finds each required view by ID, casts the ones that back fields, and gives the
 * twelve clickable views debounced listeners that all call onItemClicked, keeping its own
 * reference to each. unbind reverses this once: it clears the activity's view fields, detaches
 * every listener and drops the stored views.
 */
package com.mellelix.tool.app.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyActivity target;

  /**
   * The clickable views are stored here because only ivBuyVip also has a field in MyActivity;
   * unbind needs these references to remove the listeners from the other eleven.
   */
  private View ivBuyVipView;
  private View ivQqView;
  private View ivWeixinView;
  private View ivWeiboView;
  private View flNavLeftItemView;
  private View flNavRightItemView;
  private View stvMyBindView;
  private View stvMyWeiboView;
  private View stvMyWeixinView;
  private View stvMyContactView;
  private View stvMyFaqView;
  private View stvMyX5View;

  /**
   * Uses the window's decor view as the root, so IDs are searched across the whole window; the
   * layout must already be set, or the required lookups throw.
   */
  public MyActivity_ViewBinding(MyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its ID is absent, and its message string names the field or
   * method the view was meant for.
   */
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    target.llMyLogin = Utils.findRequiredViewAsType(source, R.id.ll_my_login, "field 'llMyLogin'", LinearLayout.class);
    target.llMyNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_my_nologin, "field 'llMyNoLogin'", LinearLayout.class);
    target.tvNickyname = Utils.findRequiredViewAsType(source, R.id.tv_nickyname, "field 'tvNickyname'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_buy_vip is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_buy_vip, "field 'ivBuyVip' and method 'onItemClicked'");
    target.ivBuyVip = Utils.castView(view, R.id.iv_buy_vip, "field 'ivBuyVip'", ImageView.class);
    ivBuyVipView = view;
    // A debouncing listener ignores a click that arrives before the previous click has been
    // handled on the main thread, so quick double taps run onItemClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expireTime, "field 'tvExpireTime'", TextView.class);
    // Views bound only for clicks are not cast, because onItemClicked receives them as plain Views
    // and switches on their IDs.
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onItemClicked'");
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onItemClicked'");
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onItemClicked'");
    ivWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onItemClicked'");
    flNavLeftItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_nav_rightItem, "method 'onItemClicked'");
    flNavRightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_bind, "method 'onItemClicked'");
    stvMyBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_weibo, "method 'onItemClicked'");
    stvMyWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_weixin, "method 'onItemClicked'");
    stvMyWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_contact, "method 'onItemClicked'");
    stvMyContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_faq, "method 'onItemClicked'");
    stvMyFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_x5, "method 'onItemClicked'");
    stvMyX5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  /**
   * Nulls the target before anything else, so a repeated call hits the exception. It then clears
   * the seven view fields and, for each stored click view, removes the listener before dropping
   * the reference.
   */
  @Override
  public void unbind() {
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyLogin = null;
    target.llMyNoLogin = null;
    target.tvNickyname = null;
    target.ivHead = null;
    target.refreshLayout = null;
    target.ivBuyVip = null;
    target.tvExpireTime = null;

    ivBuyVipView.setOnClickListener(null);
    ivBuyVipView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;
    flNavLeftItemView.setOnClickListener(null);
    flNavLeftItemView = null;
    flNavRightItemView.setOnClickListener(null);
    flNavRightItemView = null;
    stvMyBindView.setOnClickListener(null);
    stvMyBindView = null;
    stvMyWeiboView.setOnClickListener(null);
    stvMyWeiboView = null;
    stvMyWeixinView.setOnClickListener(null);
    stvMyWeixinView = null;
    stvMyContactView.setOnClickListener(null);
    stvMyContactView = null;
    stvMyFaqView.setOnClickListener(null);
    stvMyFaqView = null;
    stvMyX5View.setOnClickListener(null);
    stvMyX5View = null;
  }
}
