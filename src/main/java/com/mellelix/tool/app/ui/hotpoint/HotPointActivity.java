/*
 * Shows a tabbed pager of hot news categories: the caller passes the category list as the
 * "top_list" extra and the tab to open as "select_index". getIntentValues reads both. initView
 * then builds one HotPointFragment per category, giving each its category under the "list"
 * argument, and a matching title list, and hands both to the pager adapter. The tab strip mirrors
 * the pager and jumps to the requested tab, and the nav bar's left item closes the screen.
 */
package com.mellelix.tool.app.ui.hotpoint;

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
import com.mellelix.tool.app.adapter.MenuViewPagerAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.TopNewsCatBean;

import java.util.ArrayList;
import java.util.List;

public class HotPointActivity extends BaseActivity {

    private List<TopNewsCatBean> catsBeans;

    @BindView(R.id.tl_menu)
    TabLayout tlMenu;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private Integer mSelectIndex;

    @Override
    public void getIntentValues() {
        // The extra must be present, because initView reads its size.
        catsBeans = (List<TopNewsCatBean>) getIntent().getSerializableExtra("top_list");
        // Defaults to 0, the first tab, when the extra is absent.
        mSelectIndex = getIntent().getIntExtra("select_index",0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Titles and fragments are filled at the same index, so tab i names fragment i.
        for (int i=0;i<catsBeans.size();i++){
            TopNewsCatBean catsBean = catsBeans.get(i);
            titles.add(catsBean.getTop_name());
            HotPointFragment fragment = new HotPointFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list",catsBean);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        MenuViewPagerAdapter adapter = new MenuViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpContent.setAdapter(adapter);
        tlMenu.setupWithViewPager(vpContent);

        // This must run after setupWithViewPager, which creates the tabs. The index must lie
        // within the category count, since getTabAt returns null otherwise.
        tlMenu.getTabAt(mSelectIndex).select();


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.my_navbar).statusBarDarkFont(false).init();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.fl_nav_leftItem})
    public void onBackClicked(View v){
        finish();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_point;
    }
}
