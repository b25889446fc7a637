/*
 * Shows one category's sites as a sectioned two-column grid, with top tabs for the categories and
 * vertical tabs that jump to a section. The category list and start index come from the intent.
 * Choosing a top tab rebuilds the vertical tabs and loads that category's sections, which are
 * fetched once by its id and then cached on its DhCatBean. convertSectionData flattens each answer
 * into header and site rows, plus the header positions the vertical tabs scroll to. Clicking a
 * charged site first checks login and membership, a successful VIP purchase forces a refetch, and
 * a banner ad loads alongside.
 */
package com.mellelix.tool.app.ui.dh;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.DhCatSectionAdapter;
import com.mellelix.tool.app.adapter.VerticalMenuAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.DhCatBean;
import com.mellelix.tool.app.bean.DhCatSectionBean;
import com.mellelix.tool.app.bean.SiteBean;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.decoration.GridSectionAverageGapItemDecoration;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.ui.my.MyActivity;
import com.mellelix.tool.app.utils.AdUtils;
import com.mellelix.tool.app.utils.eventbus.VipBuyEvent;
import com.mellelix.tool.app.utils.loading.DialogUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.mellelix.tool.app.widget.NeedVipDialog;
import com.mellelix.tool.app.widget.OpenUrlDialog;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class DhCatActivity extends BaseActivity {

    @BindView(R.id.tl_menu)
    TabLayout tlMenu;
    @BindView(R.id.vtl_sub_cat)
    VerticalTabLayout vtlSubCat;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.layout_ad_view)
    FrameLayout layoutAd;

    /**
     * Top categories passed in under the intent key "list". Once fetched, each element also caches
     * its own built rows and header positions.
     */
    private ArrayList<DhCatBean> dhCatBeanList;
    /**
     * Index into dhCatBeanList of the shown category, from the intent key "selected" with default
     * 0. It must be a valid index, because initView, updateVerticalUI and loadClassifyWebsiteList
     * all read dhCatBeanList.get(selected).
     */
    private int selected;
    private DhCatSectionAdapter dhCatSectionAdapter;
    /**
     * Rows the grid adapter shows, with headers and sites mixed. It is assigned once in initData
     * and afterwards only cleared and refilled in place, so the list handed to the adapter in
     * initView stays the one being updated.
     */
    private ArrayList<DhCatSectionBean> dhCatSectionBeanList;
    /**
     * Grid row index of each section header for the shown category, in section order. The vertical
     * tab listeners read it by tab index.
     */
    private ArrayList<Integer> sectionPostions;
    private TTAdNative mBannerAd;
    /**
     * The banner ad last loaded, kept so onDestroy can destroy it; it is null until an ad arrives.
     */
    private TTNativeExpressAd mTTAd;
    private GridSectionAverageGapItemDecoration itemDecoration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dh_cat;
    }

    @Override
    public void getIntentValues() {
        Intent intent = getIntent();
        dhCatBeanList = (ArrayList<DhCatBean>) intent.getSerializableExtra("list");
        selected = intent.getIntExtra("selected",0);
    }

    @Override
    public void initData() {
        // Lets onGetVipEvent receive purchase events until onDestroy unregisters this activity.
        EventBus.getDefault().register(this);
        dhCatSectionBeanList = new ArrayList<>();
        sectionPostions = new ArrayList<>();
        mBannerAd = TTAdSdk.getAdManager().createAdNative(getContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(mTTAd != null){
            mTTAd.destroy();
        }
    }

    /**
     * Runs on the main thread because it ends in adapter updates. The forced load refetches even
     * when the category already has cached rows, and it shows no loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVipEvent(VipBuyEvent event) {  // 会员购买成功
        if(event.isSuccess()) {
            loadClassifyWebsiteList(true);
            Log.v("loadData110","success");
        }
    }

    @Override
    public void initView() {
        // Adds one top tab per category in list order, so a tab's position equals its index in
        // dhCatBeanList.
        for(int i = 0;i < dhCatBeanList.size();i++){
            DhCatBean dhCatBean = dhCatBeanList.get(i);
            TabLayout.Tab tab = tlMenu.newTab();
            tlMenu.addTab(tab);
            tab.setText(dhCatBean.getName());
        }
        // The top tab listener is added in initListener, which needs dhCatSectionAdapter from this
        // method. Until that listener exists, this selection fires nothing, and the first load
        // comes from loadData.
        tlMenu.selectTab(tlMenu.getTabAt(selected));
        updateVerticalUI();

        // The adapter uses separate layouts for site rows and header rows. It shares
        // dhCatSectionBeanList, which stays empty until a load fills it.
        dhCatSectionAdapter = new DhCatSectionAdapter(R.layout.item_dh_cat_section_site, R.layout.item_dh_cat_section_header, dhCatSectionBeanList);
        rvContent.setLayoutManager(new GridLayoutManager(getContext(),2));
        rvContent.setAdapter(dhCatSectionAdapter);

        itemDecoration = new GridSectionAverageGapItemDecoration(10, 10,15,10);
        rvContent.addItemDecoration(itemDecoration);
    }

    private void updateVerticalUI() {
        // Rebuilds the vertical tabs from the children of the selected category, so it must follow
        // every change of selected.
        VerticalMenuAdapter adapter = new VerticalMenuAdapter(dhCatBeanList.get(selected).getChildren());
        vtlSubCat.setTabAdapter(adapter);
    }

    @Override
    public void initListener() {
        tlMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reselecting the current tab does nothing here. A different tab resets the
                // vertical tabs and scrolls the grid to the top. It then loads the new category,
                // from its cache when it has rows, otherwise by a fetch with a loading dialog.
                if(position != selected){
                    selected = position;
                    updateVerticalUI();
                    GridLayoutManager layoutManager = (GridLayoutManager) rvContent.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0,0);

                    loadClassifyWebsiteList(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vtlSubCat.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                GridLayoutManager layoutManager = (GridLayoutManager) rvContent.getLayoutManager();
                // position is the vertical tab index into sectionPostions, one header position per
                // child tab. A tab past its end (sections not loaded yet, or children left out)
                // does not scroll.
                if (position < sectionPostions.size()) {
                    layoutManager.scrollToPositionWithOffset(sectionPostions.get(position),0);
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
                Log.v("ttt111", "select111");
                // Reselecting a vertical tab repeats the scroll, so tapping it again returns to
                // that section's header.
                GridLayoutManager layoutManager = (GridLayoutManager) rvContent.getLayoutManager();
                if (position < sectionPostions.size()) {
                    layoutManager.scrollToPositionWithOffset(sectionPostions.get(position),0);
                }
            }
        });

        dhCatSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is a grid row index, which matches dhCatSectionBeanList because that
                // list backs the adapter. Header rows ignore clicks.
                DhCatSectionBean dhCatSectionBean = dhCatSectionBeanList.get(position);
                if(!dhCatSectionBean.isHeader()){
                    SiteBean siteBean = (SiteBean) dhCatSectionBean.getObject();
                    // A charged site (is_charge 1) needs a valid login, or else a toast shows and
                    // MyActivity opens. It then needs membership, or else a toast shows and
                    // NeedVipDialog opens. Other sites open directly.
                    if(siteBean.getIs_charge() == 1){
                        if (!UserBean.isValid()) {
                            ToastUtils.showShort(getContext(), "请先登录");
                            Intent intent = new Intent(getContext(), MyActivity.class);
                            startActivity(intent);
                            return;
                        }

                        if (!UserBean.isMember()) {
                            ToastUtils.showShort(getContext(), "赞助会员可浏览");
                            new NeedVipDialog(DhCatActivity.this, getContext()).show();
                            return;
                        }
                    }

                    // The site's tips text goes to the dialog next to its url.
                    String tips = siteBean.getTips();
                    new OpenUrlDialog(DhCatActivity.this,getContext(),siteBean.getUrl(),tips).show();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Both loads are asynchronous, so the rows and the banner arrive independently of each
        // other.
        loadClassifyWebsiteList(false);
        loadBannerAd();
    }

    private void loadBannerAd() {

        // Asks for one express banner under the category ad code, accepting a 300 by 45 view, with
        // deep links allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.Ad_Code_Id_DH_CAT)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300,45)
                .build();

        mBannerAd.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged, and layoutAd stays empty.
                Log.v("videoDetail110  ", message + "---code:" + code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used; a null or empty answer leaves mTTAd unchanged.
                if(ads == null || ads.size() <= 0) return;
                TTNativeExpressAd ad = ads.get(0);
                if (ad == null) {
                    return;
                }
                mTTAd = ad;
                AdUtils.bindAdListener(mTTAd,layoutAd);
            }
        });
    }

    private void loadClassifyWebsiteList(boolean isForce) {
        // Read once at call time, so the answer below is tied to the category that was requested,
        // even if the user switches tabs before it arrives.
        DhCatBean dhCatBean = dhCatBeanList.get(selected);
        // Fetches when forced, or when the cached rows are null or empty. Otherwise the else
        // branch reuses the cache without any request.
        if(isForce || dhCatBean.getSectionBeans() == null || dhCatBean.getSectionBeans().size() <= 0) {
            int fid = dhCatBean.getId();

            Map<String, String> params = new HashMap<>();
            params.put("fid", "" + fid);
            // The dialog shows only on non-forced loads. If the user dismisses it, every pending
            // OkGo request is cancelled, not just this one.
            if(!isForce){
                DialogUtils.show(getContext(), new DialogUtils.Callback() {
                    @Override
                    public void close(DialogInterface dialog, boolean userDismissed) {
                        if (userDismissed) {
                            OkGo.getInstance().cancelAll();
                        }
                    }
                });
            }

            RequestTool.httpGetHomeClassifyList(params, new HttpCallBack<ResponseBean<List<DhCatBean>>>() {
                @Override
                public void success(ResponseBean<List<DhCatBean>> response) {
                    DialogUtils.dismiss();
                    List<DhCatBean> list = response.getData();
                    // dhCatBean is the category captured above, which may no longer be the
                    // selected one; convertSectionData checks that.
                    convertSectionData(dhCatBean,list);
                }

                @Override
                public void error(int code, String errorMsg) {
                    // Nothing is cached on error, so the next non-forced load of this category
                    // fetches again.
                    DialogUtils.dismiss();
                    ToastUtils.showShort(getContext(), errorMsg);
                }
            });
        }else{
            // Cache hit: copies the stored header positions and rows into the shared lists and
            // redraws.
            sectionPostions.clear();
            sectionPostions.addAll(dhCatBean.getSectionPostions());

            dhCatSectionBeanList.clear();
            dhCatSectionBeanList.addAll(dhCatBean.getSectionBeans());
            dhCatSectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only children whose fid equals dhCatBean's id become sections. Each adds one header row,
     * then one row per site from getWeb, which must not be null there. position counts rows, so
     * header positions are row indexes. Example: child A with 3 sites, child B with another fid,
     * and child C with 2 sites give headers at 0 and 4, seven rows, and positions [0, 4].
     */
    private void convertSectionData(DhCatBean dhCatBean,List<DhCatBean> list) {
        ArrayList<DhCatSectionBean> sectionBeans = new ArrayList<>();
        ArrayList<Integer> sectionPositions = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            DhCatBean childBean = list.get(i);
            if (dhCatBean.getId() == childBean.getFid()) {
                sectionPositions.add(new Integer(position));
                sectionBeans.add(new DhCatSectionBean(true, childBean));
                position++;
                List<SiteBean> subLists = childBean.getWeb();
                for(int k=0;k<subLists.size();k++){
                    SiteBean bean = subLists.get(k);
                    sectionBeans.add(new DhCatSectionBean(false, bean));
                    position++;
                }
            }
        }
        // Stored before the selection check, so even a late answer spares a later fetch for its
        // category.
        dhCatBean.setSectionBeans(sectionBeans);
        dhCatBean.setSectionPostions(sectionPositions);
        // A late answer for a category no longer selected is only cached.
        if (dhCatBean != dhCatBeanList.get(selected)) {
            return;
        }

        sectionPostions.clear();
        sectionPostions.addAll(sectionPositions);

        dhCatSectionBeanList.clear();
        dhCatSectionBeanList.addAll(sectionBeans);
        dhCatSectionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.my_navbar).statusBarDarkFont(false).init();
    }

    @OnClick({R.id.fl_nav_leftItem})
    public void onBackClicked(View view) {
        finish();
    }

    /**
     * Returns the activity itself, which the dialogs, toasts, loaders and ad manager use as their
     * Context.
     */
    @Override
    public Activity getContext() {
        return this;
    }
}
