/*
 * Binds MainActivity's views and clicks. The constructor looks up srlRefresh and llCats by id and
 * stores them on the target. It wires six entry views to onEntryClicked and keeps them in fields
 * so unbind can detach their listeners later. findRequired* throws when the layout lacks one of
 * these ids. unbind may be called only once.
 */
package com.mellelix.tool.app.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvSearch;
  private View tvMy;
  private View tvDownload;
  private View tvExplore;
  private View tvFkVideo;
  private View tvLive;

  public MainActivity_ViewBinding(MainActivity target) {
    // The single-argument form searches the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The single local is reused for each entry view before it is saved into its own field.
    View view;
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.llCats = Utils.findRequiredViewAsType(source, R.id.ll_cats, "field 'llCats'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onEntryClicked'");
    tvSearch = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not start
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my, "method 'onEntryClicked'");
    tvMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onEntryClicked'");
    tvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explore, "method 'onEntryClicked'");
    tvExplore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fk_video, "method 'onEntryClicked'");
    tvFkVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onEntryClicked'");
    tvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEntryClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here. this.target is set to null before the fields are cleared, so the
    // guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.llCats = null;

    // Each listener is removed before the reference is dropped, so the views stop holding the
    // activity through their listeners.
    tvSearch.setOnClickListener(null);
    tvSearch = null;
    tvMy.setOnClickListener(null);
    tvMy = null;
    tvDownload.setOnClickListener(null);
    tvDownload = null;
    tvExplore.setOnClickListener(null);
    tvExplore = null;
    tvFkVideo.setOnClickListener(null);
    tvFkVideo = null;
    tvLive.setOnClickListener(null);
    tvLive = null;
  }
}
