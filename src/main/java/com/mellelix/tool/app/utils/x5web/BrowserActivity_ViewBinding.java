/*
 * Wires a BrowserActivity to its inflated layout. The constructor looks up each required view in
 * the given root and stores six of them in the activity's fields. It attaches debouncing click
 * listeners to eight views, and every one forwards to target.myClicked with the clicked view, so
 * that method must tell the buttons apart by the view it receives. The binding keeps its own
 * reference to each clicked view so unbind can detach the listeners later. unbind may run only
 * once: it clears the activity's fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.mellelix.tool.app.utils.x5web;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;

public class BrowserActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and checks it to reject a second call.
   */
  private BrowserActivity target;

  /**
   * Each ...View field holds a clicked view only so that unbind can remove its listener; the five
   * views bound only for clicks are referenced nowhere else.
   */
  private View etContentView;

  private View ibBackView;

  private View ibForwardView;

  private View flSearchLeftView;

  private View flSearchRightView;

  private View ibCloseView;

  private View ibCollectView;

  private View ibBrowserView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or the required lookups fail.
   */
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // missing, and the AsType and castView forms also reject a view of the wrong class.
    target.pWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'pWebView'", AdProgressWebView.class);
    target.ivSearchLeft = Utils.findRequiredViewAsType(source, R.id.iv_favicon, "field 'ivSearchLeft'", ImageView.class);
    target.ivSearchRight = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivSearchRight'", ImageView.class);
    // et_content is both stored as etSearch and made clickable, so one lookup serves both; the
    // local view variable is reused for each such pair.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etSearch' and method 'myClicked'");
    target.etSearch = Utils.castView(view, R.id.et_content, "field 'etSearch'", EditText.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'myClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_forward, "field 'ibForward' and method 'myClicked'");
    target.ibForward = Utils.castView(view, R.id.ib_forward, "field 'ibForward'", ImageButton.class);
    ibForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
    // From here on the views are bound only for clicks; the activity has no field for them, so
    // myClicked sees them only as its argument.
    view = Utils.findRequiredView(source, R.id.fl_search_left, "method 'myClicked'");
    flSearchLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search_right, "method 'myClicked'");
    flSearchRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'myClicked'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_collect, "method 'myClicked'");
    ibCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_browser, "method 'myClicked'");
    ibBrowserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field, so the activity's views can still
    // be cleared after the binding marks itself unbound.
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pWebView = null;
    target.ivSearchLeft = null;
    target.ivSearchRight = null;
    target.etSearch = null;
    target.ibBack = null;
    target.ibForward = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures the activity and would keep it reachable from any view that outlives it.
    etContentView.setOnClickListener(null);
    etContentView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibForwardView.setOnClickListener(null);
    ibForwardView = null;
    flSearchLeftView.setOnClickListener(null);
    flSearchLeftView = null;
    flSearchRightView.setOnClickListener(null);
    flSearchRightView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    ibCollectView.setOnClickListener(null);
    ibCollectView = null;
    ibBrowserView.setOnClickListener(null);
    ibBrowserView = null;
  }
}
