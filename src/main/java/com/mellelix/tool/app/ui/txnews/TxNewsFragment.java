/*
 * Shows a paged news list for one category, with up to three express ads spliced between the
 * items. Every load, whether first, refresh or more, first asks the ad SDK for ads, and only then
 * requests 20 news items for mPageIndex. An ad error or an empty ad result still loads the news,
 * just without ads. txNewsBeans is the adapter's data and is changed in place and then redrawn.
 * mPageIndex and mAdPosition carry state from one page to the next. initView must run before
 * loadData and initListener, since it creates both the adapter and mTTAdNative.
 */
package com.mellelix.tool.app.ui.txnews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.TxNewsAdapter;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.bean.TxNewsBean;
import com.mellelix.tool.app.bean.TxNewsCatBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.common.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxNewsFragment extends BaseFragment {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.refresh_content)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private TxNewsAdapter txNewsAdapter;

    /**
     * Read from the "list" argument that TxNewsActivity.createTab sets. Its colid picks the news
     * column requested.
     */
    private TxNewsCatBean txNewsCatBean;

    /**
     * 1-based. Page 1 replaces the list, and any higher page appends to it.
     */
    private int mPageIndex = 1;

    /**
     * The same list object the adapter displays. News and ad rows both live in it, so every change
     * is followed by notifyDataSetChanged.
     */
    private List<TxNewsBean> txNewsBeans;

    private TTAdNative mTTAdNative;

    private int mAdFirstPosition = 3; //开始位置
    private int mAdDistance = 5; //广告间距
    /**
     * Index in txNewsBeans of the most recent ad slot. It keeps growing across pages and is reset
     * only when page 1 loads.
     */
    private int mAdPosition; //广告位置

    @Override
    public void getBundle() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tx_news;
    }

    @Override
    public boolean repeatView() {
        return false;
    }

    @Override
    public void initData() {
        txNewsCatBean = (TxNewsCatBean) getArguments().getSerializable("list");
        txNewsBeans = new ArrayList<>();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void initView() {

        // The adapter holds txNewsBeans itself, so later additions appear without building a new
        // adapter.
        txNewsAdapter = new TxNewsAdapter(txNewsBeans);
        rvContent.setAdapter(txNewsAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setNestedScrollingEnabled(true);

        //创建TTAdNative对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());

    }

    @Override
    public void loadData() {
        loadAdsFlow();
    }

    @Override
    public void initListener() {

        txNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes txNewsBeans directly, and this works because ads are entries in
                // that same list.
                TxNewsBean item = txNewsBeans.get(position);
                // Only type 0 rows open a link. Ad rows, which are type 100, do nothing here.
                if (item.getItemType() == 0) {
                    String url = item.getUrl();
                    if (url.startsWith("//")) {
                        url = "http:" + url;
                    } else if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    ActivityUtils.openSite(getContext(), url);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before loading. A failed load rolls it back; an empty one
                // does not.
                mPageIndex++;
                // 加载广告
                loadAdsFlow();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes loadNews clear the list and allow loading more again.
                mPageIndex = 1;
                // 加载广告
                loadAdsFlow();
            }
        });


    }

    private void loadAdsFlow() {
        // Requests up to three ads at full screen width, which is how many slots loadNews fills
        // per page.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.Ad_Code_Id_News_List)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(getContext()), 0)
                .setAdCount(3)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // refreshLayout is nulled when the bindings are cleared, so a callback arriving
                // after that is ignored.
                if (refreshLayout == null) {
                    return;
                }
                loadNews(null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (refreshLayout == null) {
                    return;
                }
                // No ads is treated the same as an ad error: news still loads.
                if (ads == null || ads.isEmpty()) {
                    loadNews(null);
                } else {
                    loadNews(ads);
                }

            }
        });

    }

    private void loadNews(List<TTNativeExpressAd> ads) {

        HashMap<String, String> map = new HashMap<>();
        // Requests 20 items of page mPageIndex in the category's column.
        map.put("page", "" + mPageIndex);
        map.put("num", "20");
        map.put("col", "" + txNewsCatBean.getColid());
        RequestTool.httpGetNews(map, new HttpCallBack<ResponseBean<List<TxNewsBean>>>() {
            @Override
            public void success(ResponseBean<List<TxNewsBean>> response) {
                if (refreshLayout == null) {
                    return;
                }
                finishRefresh(refreshLayout);
                List<TxNewsBean> data = response.getData();
                // A null or empty page adds nothing and leaves mAdPosition untouched.
                if (data != null && data.size() != 0) {
                    // Page 1 replaces what was shown and clears any earlier no-more-data state.
                    if (mPageIndex == 1) {
                        refreshLayout.setNoMoreData(false);
                        txNewsBeans.clear();
                    }

                    // 添加数据
                    txNewsBeans.addAll(data);

                    // Even without ads, the slots still advance by three. For page 1, mAdPosition
                    // ends at 3+5*2 = 13, and each later page adds 15, so ad spacing stays the
                    // same when later pages do get ads.
                    if (ads == null || ads.size() == 0) {
                        // 没有广告时只推进广告位置
                        for (int i = 0; i < 3; i++) {
                            if (mPageIndex == 1) {
                                mAdPosition = mAdFirstPosition + mAdDistance * i;
                            } else {
                                mAdPosition += mAdDistance;
                            }
                        }
                        txNewsAdapter.notifyDataSetChanged();
                    } else {
                        // 添加广告
                        for (int i = 0; i < ads.size(); i++) {
                            if (mPageIndex == 1) {
                                mAdPosition = mAdFirstPosition + mAdDistance * i;
                            } else {
                                mAdPosition += mAdDistance;
                            }
                            // add accepts an index up to size, which appends at the end. A slot
                            // beyond that skips its ad, yet mAdPosition has still moved on.
                            if (txNewsBeans.size() >= mAdPosition) {
                                TxNewsBean adItem = new TxNewsBean();
                                // Type 100 marks the row as an ad, which the click handler
                                // ignores.
                                adItem.setItemType(100);
                                TTNativeExpressAd ad = ads.get(i);
                                adItem.setFeedAd(ad);
                                txNewsBeans.add(mAdPosition, adItem);
                                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {

                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {

                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {

                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {

                                    }
                                });
                                // The listener is attached before render, so it is in place for
                                // the render callbacks. Each of its methods is empty.
                                ad.render();
                            }
                        }
                        txNewsAdapter.notifyDataSetChanged();
                    }


                } else {
                    // An empty later page marks the end of the list. An empty page 1 keeps the old
                    // items and sets nothing.
                    if (mPageIndex != 1) {
                        refreshLayout.setNoMoreData(true);
                    }
                }

            }

            @Override
            public void error(int errorType, String errorMsg) {
                // Same late-callback guard as in loadAdsFlow.
                if (refreshLayout == null) {
                    return;
                }
                finishRefresh(refreshLayout);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (mPageIndex != 1) {
                    mPageIndex--;
                }
            }
        });
    }
}
