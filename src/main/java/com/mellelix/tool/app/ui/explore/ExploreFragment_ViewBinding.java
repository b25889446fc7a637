/*
 * ButterKnife binding that finds the pager and the tab layout in the fragment's view, sets them on
 * ExploreFragment, and clears both on unbind.
 */
package com.mellelix.tool.app.ui.explore;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.R;

public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  /**
   * There is no activity constructor; source is the fragment's inflated view.
   */
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.tlMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tlMenu'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    // Clearing twice throws, because target is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tlMenu = null;
  }
}
