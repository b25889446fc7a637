/*
 * Shows a tabbed pager of video categories. loadData requests the category list. On success,
 * createTab builds one TxVideoListFragment per category, passing the category bean as its "list"
 * argument, then gives the fragments and titles to a MenuViewPagerAdapter and links the TabLayout
 * to the pager. A failed request is ignored, so the pager is left without an adapter. The
 * navigation bar's left item closes the screen.
 */
package com.mellelix.tool.app.ui.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.MenuViewPagerAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.DhVideoCatBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;

import java.util.ArrayList;
import java.util.List;

public class TxVideoActivity extends BaseActivity {
    @BindView(R.id.tl_menu)
    TabLayout tlMenu;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_video;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        loadCat();
    }

    /**
     * The success callback is the only place the tabs are built, so tabs appear only after a
     * successful response.
     */
    private void loadCat() {
        RequestTool.httpGetVideoCats(new HttpCallBack<ResponseBean<List<DhVideoCatBean>>>() {
            @Override
            public void success(ResponseBean<List<DhVideoCatBean>> response) {
                createTab(response.getData());
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Titles and fragments are filled in the same loop, so index i of both lists belongs to the
     * same category; three categories in the response give three tabs in that order.
     */
    private void createTab(List<DhVideoCatBean> catList) {
        List<String> titleList = new ArrayList<>();//Android List<String>Tab的标题
        List<Fragment> fragmentList = new ArrayList<>();//Android ListFragment
        // An empty category list still sets an adapter, but one with no pages and no tabs.
        for (int i = 0; i < catList.size(); i++) {
            DhVideoCatBean catBean = catList.get(i);
            //List<String> titleList加入
            titleList.add(catBean.getTitle());
            //添加Fragment数据源到List<Fragment> fragmentList
            TxVideoListFragment fragment = new TxVideoListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", catBean);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        MenuViewPagerAdapter adapter = new MenuViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpContent.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from the pager's adapter, so the adapter must be
        // set before this call.
        tlMenu.setupWithViewPager(vpContent);
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first; then my_navbar is fitted under the status bar, which keeps
        // light status-bar text.
        super.initImmersionBar();

        //设置共同沉浸式样式
        ImmersionBar.with(this).titleBar(R.id.my_navbar)
                .statusBarDarkFont(false)
                .init();
    }

    @OnClick({R.id.fl_nav_leftItem})
    public void onBackClicked(View view) {
        finish();
    }

}
