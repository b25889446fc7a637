/*
 * Searches videos by keyword and shows paged results with express ads mixed into the list. Every
 * load goes through loadAdList, whether it comes from loadData, a search, a tab change,
 * pull-to-refresh or load-more. loadAdList asks the ad SDK for up to three ads and, whether that
 * fails or not, calls loadResult, which fetches the video page and interleaves the ads. mListData
 * is shared with the adapter. mPageIndex, sourceType, keyword and mAdPosition are the state these
 * calls read and update. Tapping a normal row opens FkDetailActivity with that row.
 */
package com.mellelix.tool.app.ui.ifkdy;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.mellelix.tool.app.adapter.FkResultAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.FkVideoBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.common.ScreenUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FkResultActivity extends BaseActivity {
    @BindView(R.id.menu)
    TabLayout menuView;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_content)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    private String keyword;
    private List<FkVideoBean> mListData;
    /**
     * The 1-based page sent to the server. Each reset to 1 also clears the list in loadAdList.
     */
    private int mPageIndex = 1;
    private FkResultAdapter adapter;

    private TTAdNative mTTAdNative;
    private int mAdFirstPosition = 0;   //首个广告位置
    private int mAdDistance = 5;      //广告距离
    /**
     * Index of the last ad slot used. It carries over between pages, so later pages continue the
     * spacing.
     */
    private int mAdPosition;    //广告出现的位置

    private int sourceType = 0;//0：全部  2：在线   3：下载

    @Override
    public void getIntentValues() {
        // May be null. initView shows it in the search box, and loadResult sends it as the query.
        keyword = getIntent().getStringExtra("keyword");

    }

    @Override
    public void initData() {
        mListData = new ArrayList<>();
    }

    @Override
    public void initView() {
        etSearch.setText(keyword);
        adapter = new FkResultAdapter(mListData);
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setNestedScrollingEnabled(true);
        // This must exist before any loadAdList call, which uses it.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("在线");
        titles.add("下载");
        // The order of the tabs here must match the position checks in onTabSelected.
        for (int i=0;i<titles.size();i++){
            menuView.addTab(menuView.newTab().setText(titles.get(i)));
        }

        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true)
                .init();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ad rows share this list, so the type check keeps taps on ads from opening the
                // detail screen.
                FkVideoBean videoBean = mListData.get(position);
                // item type 0 is a video entry, ads use another type
                if (videoBean.getItemType() == FkVideoBean.NORMAL) {
                    Intent intent = new Intent(getContext(),FkDetailActivity.class);
                    intent.putExtra("bean",videoBean);
                    startActivity(intent);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchAction();
                    return true;
                }
                return false;
            }
        });

        menuView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Example: the second tab (position 1) sets sourceType to 2. Any position other
                // than 1 or 2 falls back to 0.
                if (position == 1) {
                    sourceType = 2;
                } else if (position == 2) {
                    sourceType = 3;
                } else {
                    sourceType = 0;
                }
                // A new filter restarts from page 1, so the list is cleared rather than appended
                // to.
                mPageIndex = 1;
                loadAdList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, because the callbacks read mPageIndex to decide
                // whether to append.
                mPageIndex++;
                loadAdList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                loadAdList();
            }
        });
    }

    @OnClick(R.id.iv_search_right)
    public void searchAction(){
        // On empty input the old keyword and the list are kept.
        if (StringUtils.isEmpty(etSearch.getText().toString())){
            ToastUtils.showShort(getContext(),"请出入影视关键词");
            return;
        }

        keyword = etSearch.getText().toString();
        mPageIndex = 1;
        loadAdList();
    }

    @Override
    public void loadData() {
        loadAdList();

    }

    private void loadAdList(){
        // Requests up to three ads sized to the screen width with height 0, one for each slot that
        // loadResult can fill.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.Ad_Code_Id_FK_Video_List) //广告位id
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(getContext()),0) //期望模板广告view的size
                .setAdCount(3) //请求广告数量
                .build();
        // Page 1 empties the list and the adapter's rows before any request, so an empty first
        // page shows no leftover rows.
        if (mPageIndex == 1) {
            mListData.clear();
            adapter.notifyDataSetChanged();
        }
        //调用模板广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error message is shown, yet the video page still loads, only without ads.
                ToastUtils.showShort(getContext(),message);
                loadResult(null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Null and empty are both passed on as null, so loadResult takes its no-ad branch.
                if (ads == null || ads.isEmpty()) {
                    loadResult(null);
                } else {
                    loadResult(ads);
                }
            }
        });
    }

    private void loadResult(List<TTNativeExpressAd> ads) {
        // Example: keyword "cat" on the download tab, page 2, sends keyword=cat, source_type=3 and
        // page=2. On the first tab, source_type is left out.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        if (sourceType != 0) {
            map.put("source_type", sourceType + "");
        }
        map.put("page", mPageIndex + "");
        RequestTool.httpGetFkVideo(map, new HttpCallBack<ResponseBean<List<FkVideoBean>>>() {
            @Override
            public void success(ResponseBean<List<FkVideoBean>> bean) {
                finishRefresh(refreshLayout);
                List<FkVideoBean> listBeans = bean.getData();
                // An empty page after the first marks the end for load-more. An empty first page
                // leaves the list empty, since loadAdList already cleared it.
                if (null == listBeans || listBeans.size() == 0) {
                    if (mPageIndex != 1) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Page 1 clears the list again here and resets the no-more flag, so a new
                    // search can page again after an earlier end.
                    if (mPageIndex == 1) {
                        refreshLayout.setNoMoreData(false);
                        mListData.clear();
                    }
                    mListData.addAll(listBeans);
                    // With no ads, the slot counter still moves as if three ads were placed, which
                    // keeps the spacing for later pages. Example: page 1 leaves mAdPosition at 10,
                    // and page 2 then moves it to 25.
                    if (null == ads || ads.size() == 0) {
                        for (int i = 0; i < 3; i++) {
                            if (mPageIndex == 1) {
                                mAdPosition = mAdFirstPosition + mAdDistance * i;
                            } else {
                                mAdPosition += mAdDistance;
                            }
                        }

                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // On page 1 the slots repeat every mAdDistance rows from mAdFirstPosition. On
                    // later pages they continue from the last slot.
                    for (int i = 0; i < ads.size(); i++) {
                        if (mPageIndex == 1) {
                            mAdPosition = mAdFirstPosition + mAdDistance * i;
                        } else {
                            mAdPosition = mAdPosition + mAdDistance;
                        }
                        // The position advances before this check, so an ad that is skipped still
                        // uses up its slot. Example: page 1 with 8 rows places ads at 0 and 5,
                        // skips 10, and ends with mAdPosition at 10. The position counts the rows
                        // of every page, so it is held against the list less this page's i ads.
                        if (mListData.size() - i >= mAdPosition) {
                            FkVideoBean videoBean = new FkVideoBean();
                            // item type 100 marks an ad entry
                            videoBean.setItemType(FkVideoBean.AD);
                            TTNativeExpressAd ad = ads.get(i);
                            videoBean.setFeedAd(ad);
                            // The ad row holds the ad and is inserted at mAdPosition, which shifts
                            // every row after it down by one.
                            mListData.add(mAdPosition, videoBean);
                            // The callbacks are empty. The listener is set before render is
                            // called.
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
                            ad.render();
                        }
                    }


                    // One full refresh covers both the new rows and the inserted ads.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String msg) {
                // On failure only the refresh indicator stops; the list is left as it was.
                finishRefresh(refreshLayout);
            }
        });

    }


    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fk_result;
    }
}
