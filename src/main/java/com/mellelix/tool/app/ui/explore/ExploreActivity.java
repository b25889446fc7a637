/*
 * Screen with only a navigation bar: it pads the title bar under the status bar with dark status
 * icons, and its back item closes the activity.
 */
package com.mellelix.tool.app.ui.explore;

import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseActivity;

/**
 * 发现页面
 */
public class ExploreActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore;
    }

    @Override
    public void initView() {

    }


    @Override
    protected void initImmersionBar() {
        // The base setup runs first; the title-bar settings here are applied on top of it.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.my_navbar)
                .statusBarDarkFont(true)
                .init();

     }

    @OnClick(R.id.fl_nav_leftItem)
    public void onBackClicked(View v) {
        finish();
    }

}
