/*
 * Fetches the news categories and builds one TxNewsFragment page per category in a ViewPager, with
 * tabs taken from a linked TabLayout. Control flows from loadData through loadCat to the request's
 * success callback, which calls createTab with the returned list. A failed request is ignored and
 * leaves the pager without pages. The navigation bar's left item finishes the activity.
 */
package com.mellelix.tool.app.ui.txnews;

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
import com.mellelix.tool.app.bean.TxNewsCatBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;

import java.util.ArrayList;
import java.util.List;

public class TxNewsActivity extends BaseActivity {

    @BindView(R.id.tl_menu)
    TabLayout tlMenu;

    @BindView(R.id.vp_content)
    ViewPager vpContent;


    @OnClick(R.id.fl_nav_leftItem)
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_news;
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

    private void loadCat() {
        RequestTool.httpGetNewsCats(new HttpCallBack<ResponseBean<List<TxNewsCatBean>>>() {
            @Override
            public void success(ResponseBean<List<TxNewsCatBean>> response) {
                // Bindings null out vpContent when they are cleared, so a response that arrives
                // after that is dropped rather than touching released views.
                if (vpContent == null) {
                    return;
                }
                // createTab reads tabList.size(), so it needs a non-null list here.
                createTab(response.getData());
            }

            @Override
            public void error(int errorType, String errorMsg) {

            }
        });
    }

    private void createTab(List<TxNewsCatBean> tabList) {
        List<String> tabTitleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles and fragments are added at the same index, so page i and tab title i always
        // describe the same category.
        for (int i = 0; i < tabList.size(); i++) {
            TxNewsCatBean catBean = tabList.get(i);
            //设置标题展示
            tabTitleList.add(catBean.getName());
            //创建分类对应的fragment
            TxNewsFragment newsFragment = new TxNewsFragment();
            Bundle bundle = new Bundle();
            // "list" is the key TxNewsFragment.initData reads its category from.
            bundle.putSerializable("list", catBean);
            newsFragment.setArguments(bundle);
            fragmentList.add(newsFragment);
        }
        //设置适配器
        MenuViewPagerAdapter menuViewPagerAdapter = new MenuViewPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitleList);
        vpContent.setAdapter(menuViewPagerAdapter);
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // pages and titles.
        tlMenu.setupWithViewPager(vpContent);

    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the status bar setup to the my_navbar title bar, with light status bar text.
        ImmersionBar.with(this)
                .titleBar(R.id.my_navbar)
                .statusBarDarkFont(false)
                .init();
    }

}
