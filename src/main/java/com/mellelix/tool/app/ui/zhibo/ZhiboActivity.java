/*
 * Hosts three pages in a ViewPager with a matching TabLayout: TV channels, Huya and Douyu, whose
 * titles and fragments sit at the same indexes of two parallel lists. The layout, status bar
 * styling and back button are set up here.
 */
package com.mellelix.tool.app.ui.zhibo;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.adapter.MenuViewPagerAdapter;
import com.mellelix.tool.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZhiboActivity extends BaseActivity {
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tl_menu)
    TabLayout tlMenu;

    @Override
    public void getIntentValues() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhibo;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // With three pages, a limit of 3 covers every neighbour, so no fragment is torn down while
        // swiping and each web view keeps its page.
        vpContent.setOffscreenPageLimit(3);
        List<String> titleList = new ArrayList<String>();
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        titleList.add("电视直播");
        fragmentList.add(new TvFragment());
        titleList.add("虎牙");
        fragmentList.add(new HuyaFragment());
        titleList.add("斗鱼");
        fragmentList.add(new DouyuFragment());

        for (int i = 0; i < titleList.size(); i++) {
            tlMenu.addTab(tlMenu.newTab().setText(titleList.get(i)));
        }
        MenuViewPagerAdapter menuViewPagerAdapter = new MenuViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpContent.setAdapter(menuViewPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, replacing the ones the loop
        // above added.
        tlMenu.setupWithViewPager(vpContent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads my_navbar below the status bar and keeps the status bar icons light.
        ImmersionBar.with(this).titleBar(R.id.my_navbar).statusBarDarkFont(false).init();
    }

    @OnClick(R.id.fl_nav_leftItem)
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
