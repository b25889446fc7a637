/*
 * Lists TV channel sites grouped by category, with a vertical tab per category beside a two-column
 * grid. loadData fetches the categories, and convertSectionData flattens them into header and site
 * rows, records where each header lands, and builds the tabs. Choosing a tab scrolls the grid to
 * its header, and tapping a site row opens its address. initData must run before initView, because
 * the adapter is created on the list that initData allocates.
 */
package com.mellelix.tool.app.ui.zhibo;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.TvCatSectionAdapter;
import com.mellelix.tool.app.adapter.TvVerticalMenuAdapter;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.bean.DhCatSectionBean;
import com.mellelix.tool.app.bean.TvCatBean;
import com.mellelix.tool.app.decoration.GridSectionAverageGapItemDecoration;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class TvFragment extends BaseFragment {
    @BindView(R.id.vtl_sub_cat)
    VerticalTabLayout vtlSubCat;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Flattened header and site rows. The adapter was built on this same list instance, so it is
     * only cleared and refilled, never reassigned.
     */
    private List<DhCatSectionBean> dhCatSectionBeanList;
    private GridSectionAverageGapItemDecoration itemDecoration;
    /**
     * Row index of each category header in dhCatSectionBeanList, in tab order; set together with
     * the tabs in convertSectionData.
     */
    private List<Integer> sectionPositions;

    @Override
    public void initData() {
        dhCatSectionBeanList = new ArrayList<>();
    }

    TvCatSectionAdapter tvCatSectionAdapter;
    TvVerticalMenuAdapter tvVerticalMenuAdapter;

    @Override
    public void initView() {

        // Depends on initData having created dhCatSectionBeanList, since the adapter keeps that
        // list reference.
        tvCatSectionAdapter = new TvCatSectionAdapter(R.layout.item_dh_cat_section_site, R.layout.item_dh_cat_section_header, dhCatSectionBeanList);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(tvCatSectionAdapter);
        itemDecoration = new GridSectionAverageGapItemDecoration(10, 10, 15, 10);
        rvContent.addItemDecoration(itemDecoration);
    }

    @Override
    public void initListener() {
        vtlSubCat.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                GridLayoutManager layoutManager = ((GridLayoutManager) rvContent.getLayoutManager());
                // Tab n scrolls so that header row sectionPositions[n] sits at the top. Tabs only
                // exist after convertSectionData, which sets sectionPositions in the same call, so
                // the indices line up.
                layoutManager.scrollToPositionWithOffset(sectionPositions.get(position), 0);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
                GridLayoutManager layoutManager = ((GridLayoutManager) rvContent.getLayoutManager());
                layoutManager.scrollToPositionWithOffset(sectionPositions.get(position), 0);
            }
        });
        tvCatSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the shared row list; header rows are ignored, and only site
                // rows open their getR() address.
                DhCatSectionBean dhCatSectionBean = dhCatSectionBeanList.get(position);
                if (!dhCatSectionBean.isHeader()) {
                    TvCatBean.TvBean tvBean = (TvCatBean.TvBean) dhCatSectionBean.getObject();
                    Log.v("tag", tvBean.getName());
                    ActivityUtils.openSite(getContext(), tvBean.getR());
                }
            }
        });
    }

    /**
     * Puts one header row per category, followed by its sites. Example: category A with 3 sites
     * and B with 2 gives A at 0, its sites at 1 to 3, B at 4 and its sites at 5 and 6, so
     * sectionPositions is [0, 4].
     */
    private void convertSectionData(List<TvCatBean> datas) {
        List<DhCatSectionBean> newDhCatBeanList = new ArrayList<>();
        List<Integer> sectionPositions = new ArrayList<>();
        List<TvCatBean> catBeanList = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < datas.size(); i++) {
            TvCatBean tvCatBean = datas.get(i);
            List<TvCatBean.TvBean> list = tvCatBean.getList();
            // Strips the site list off the category object itself, so the header rows and tab
            // adapter hold categories without lists. Each category's list must be non-null for the
            // inner loop.
            tvCatBean.setList(null);
            catBeanList.add(tvCatBean);
            sectionPositions.add(position);
            newDhCatBeanList.add(new DhCatSectionBean(true, tvCatBean));
            position += 1;
            for (int j = 0; j < list.size(); j++) {
                TvCatBean.TvBean item = list.get(j);
                newDhCatBeanList.add(new DhCatSectionBean(false, item));
                position += 1;
            }
        }
        // Rows are built in a separate list and then copied into the adapter's list before
        // notifyDataSetChanged, so the adapter never sees a half-built list.
        this.sectionPositions = sectionPositions;
        dhCatSectionBeanList.clear();
        dhCatSectionBeanList.addAll(newDhCatBeanList);
        tvCatSectionAdapter.notifyDataSetChanged();

        // A new tab adapter replaces the old one on each load, so the tabs always match the latest
        // sectionPositions.
        tvVerticalMenuAdapter = new TvVerticalMenuAdapter(catBeanList);
        vtlSubCat.setTabAdapter(tvVerticalMenuAdapter);
    }

    @Override
    public void loadData() {
        // On error nothing happens, so any rows and tabs already shown stay as they were.
        RequestTool.httpGetTvData(new HttpCallBack<ResponseBean<List<TvCatBean>>>() {
            @Override
            public void success(ResponseBean<List<TvCatBean>> response) {
                convertSectionData(response.getData());
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    @Override
    public boolean repeatView() {
        return false;
    }

    public void OnTest() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
