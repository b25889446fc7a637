package com.mellelix.tool.app.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.mellelix.tool.app.R;

/**
 * Binds nine views. All are required, so a missing id fails at bind time with the field name in
 * the message.
 */
public class TxVideoDetailActivity_ViewBinding implements Unbinder {
  private TxVideoDetailActivity target;

  public TxVideoDetailActivity_ViewBinding(TxVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxVideoDetailActivity_ViewBinding(TxVideoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of the wrong type, so the fields are
    // never left null after binding.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoPlayerView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", FrameLayout.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'layoutAdContainer'", FrameLayout.class);
    target.mRvVideoReplay = Utils.findRequiredViewAsType(source, R.id.rv_video_replay, "field 'mRvVideoReplay'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws. After one call every view field on the activity is null.
    TxVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoTitle = null;
    target.tvTips = null;
    target.videoView = null;
    target.rvRecommend = null;
    target.layoutRecommend = null;
    // The ad and recommended-list callbacks check this field for null to skip updates that arrive
    // after unbinding.
    target.scrollView = null;
    target.layoutAd = null;
    target.layoutAdContainer = null;
    target.mRvVideoReplay = null;
  }
}
