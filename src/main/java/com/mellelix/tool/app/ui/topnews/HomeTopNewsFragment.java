/*
 * Shows the header items of one top-news category as a vertical list, and opens HotPointActivity
 * when any item is tapped. initData copies the category's header items and keeps the full category
 * list and selected index from the arguments. initView builds the adapter over that copied list.
 * initListener passes the category list and index on to the new activity. initData must run before
 * initView, and initView before initListener, because each step uses fields that the previous one
 * sets.
 */
package com.mellelix.tool.app.ui.topnews;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.adapter.HomeTopNewsAdapter;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.bean.TopNewsBean;
import com.mellelix.tool.app.bean.TopNewsCatBean;
import com.mellelix.tool.app.ui.hotpoint.HotPointActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTopNewsFragment extends BaseFragment {

    @BindView(R.id.rv_topnew_content)
    RecyclerView rvContent;

    /**
     * Backs the adapter. It is a new list filled from the category's header items, so the bean's
     * own list is never handed to the adapter.
     */
    private List<TopNewsBean> topNewsItemBeans;

    private HomeTopNewsAdapter homeTopNewsAdapter;

    /**
     * This list and mSelectIndex are only carried through. They are never read here, only
     * forwarded unchanged to HotPointActivity on a tap.
     */
    private List<TopNewsCatBean> catsBeans;

    private Integer mSelectIndex;

    @Override
    public void getBundle() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_top_news;
    }

    @Override
    public boolean repeatView() {
        return false;
    }

    @Override
    public void initData() {
        // Requires arguments holding a TopNewsCatBean under "list"; a null header list would make
        // addAll throw.
        TopNewsCatBean bean = (TopNewsCatBean) getArguments().getSerializable("list");
        topNewsItemBeans = new ArrayList<>();
        topNewsItemBeans.addAll(bean.getTop_content_header());

        // Unchecked cast. getSerializable returns null when "top_list" is absent, and that null is
        // then forwarded as the extra.
        catsBeans = (List<TopNewsCatBean>) getArguments().getSerializable("top_list");
        // Falls back to 0 when no "select_index" argument was given.
        mSelectIndex = getArguments().getInt("select_index", 0);

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void initView() {
        homeTopNewsAdapter = new HomeTopNewsAdapter(topNewsItemBeans);
        rvContent.setAdapter(homeTopNewsAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setNestedScrollingEnabled(true);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

        homeTopNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position is ignored, so every item starts the same activity with the
                // same extras.
                Intent intent = new Intent(getContext(), HotPointActivity.class);
                intent.putExtra("top_list", (Serializable)catsBeans);
                intent.putExtra("select_index", mSelectIndex);
                startActivity(intent);
            }
        });
    }
}
