/*
 * Shows explore cards in a ViewPager, one category at a time, with one tab for each category
 * fetched from the server. loadData fetches the categories. On success the tabs are rebuilt, and
 * loadList requests page 1 for the tab whose index currentSelectedIndex holds. The adapter is
 * built on the exploreBeans list itself, so loadList changes that list in place and then calls
 * notifyDataSetChanged. A LoadSir service wrapped around the pager shows the error view on failure
 * and runs loadMenu again on reload.
 */
package com.mellelix.tool.app.ui.explore;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.CardPagerAdapter;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.bean.ExploreBean;
import com.mellelix.tool.app.bean.ExploreClassBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.common.ScreenUtils;
import com.mellelix.tool.app.utils.loading.ErrorCallback;
import com.mellelix.tool.app.utils.loading.LoadingCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExploreFragment extends BaseFragment {

    private List<ExploreBean> exploreBeans;
    private CardPagerAdapter mCardAdapter;

    private List<ExploreClassBean> exploreClassBeans;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore;
    }


    @Override
    public void initData() {
        // initView hands exploreBeans to the adapter, so the list must exist before it runs and
        // must later be changed in place rather than replaced.
        exploreClassBeans = new ArrayList<>();
        exploreBeans = new ArrayList<>();
    }

    @Override
    public void initView() {
        mCardAdapter = new CardPagerAdapter(exploreBeans);
        mViewPager.setAdapter(mCardAdapter);
        // The gap between pages is 22 dp converted to pixels for this screen.
        mViewPager.setPageMargin(ScreenUtils.dp2px(getContext(), 22));
        // The reload listener shows the loading view, then fetches the categories again.
        loadService = LoadSir.getDefault().register(mViewPager, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadMenu();
            }
        });

    }

    private int currentSelectedIndex = 0;

    @Override
    public void initListener() {
        tlMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A newly selected tab always loads its category from page 1.
                currentSelectedIndex = tab.getPosition();
                loadList(true);
                Log.v("tttt123bb", "currentIndex: " + currentSelectedIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void loadData() {
        loadMenu();
    }


    @Override
    public boolean repeatView() {
        return false;
    }

    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.tl_menu)
    TabLayout tlMenu;


    private LoadService loadService;

    private void loadMenu() {
        RequestTool.httpGetExploreClass(new HttpCallBack<ResponseBean<List<ExploreClassBean>>>() {
            @Override
            public void success(ResponseBean<List<ExploreClassBean>> bean) {
                // The tabs are removed and rebuilt from the new list. Adding the first tab to the
                // empty TabLayout selects it, which runs the tab listener and with it loadList.
                List<ExploreClassBean> data = bean.getData();
                exploreClassBeans.clear();
                tlMenu.removeAllTabs();
                exploreClassBeans.addAll(data);
                createMenu();
                loadList(true);
            }

            @Override
            public void error(int code, String msg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    private void createMenu() {
        for (int i = 0; i < exploreClassBeans.size(); i++) {
            ExploreClassBean bean = exploreClassBeans.get(i);
            TabLayout.Tab tab = tlMenu.newTab();
            tlMenu.addTab(tab);
            tab.setText(bean.getName());
        }
    }


    private int currentPage = 1;

    private void loadList(boolean refresh) {
        if (refresh) {
            // A refresh resets paging; otherwise the request uses the page held in currentPage.
            currentPage = 1;
        }

        // With no categories there is nothing to request, so the content view is shown as it is.
        // This also keeps get(currentSelectedIndex) from running on an empty list.
        if (exploreClassBeans.size() == 0) {
            loadService.showSuccess();
            return;
        }

        // The category is captured now, so the callback can check whether it is still the selected
        // one when the answer arrives.
        ExploreClassBean bean = exploreClassBeans.get(currentSelectedIndex);

        Map<String, String> queryData = new HashMap<>();
        // For example, page 1 of a category with id 7 sends page=1 and class_id=7 as strings.
        queryData.put("page", "" + currentPage);
        queryData.put("class_id", "" + bean.getId());

        RequestTool.httpGetExploreList("", queryData, new HttpCallBack<ResponseBean<List<ExploreBean>>>() {
            @Override
            public void success(ResponseBean<List<ExploreBean>> response) {
                // An answer for a tab no longer selected is dropped.
                if (exploreClassBeans.indexOf(bean) != currentSelectedIndex) {
                    return;
                }
                // A refresh replaces the cards; otherwise the new page is appended to them.
                if (refresh) {
                    exploreBeans.clear();
                }
                exploreBeans.addAll(response.getData());
                Log.v("notifiy110", "111");
                mCardAdapter.notifyDataSetChanged();
                loadService.showSuccess();
            }

            @Override
            public void error(int code, String msg) {
                Log.v("error_code", "code:" + code + "  msg: " + msg);
                // A failed page replaces the pager with the error view; reloading from there
                // fetches the categories again.
                loadService.showCallback(ErrorCallback.class);
            }
        });

    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
