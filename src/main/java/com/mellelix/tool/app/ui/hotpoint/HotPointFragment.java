/*
 * Shows one news category as a list, plus a banner ad. initData takes the category from the "list"
 * argument and creates the empty item list and the ad loader. initView hands that same list to the
 * adapter, so later edits only need a notify. loadData fetches the category's items by its type,
 * replaces the list contents and starts the banner request, whose first ad is bound into the ad
 * container. Tapping a row opens its URL, and onDestroy releases the loaded ad.
 */
package com.mellelix.tool.app.ui.hotpoint;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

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
import com.mellelix.tool.app.adapter.HotPointAdapter;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.bean.TopNewsBean;
import com.mellelix.tool.app.bean.TopNewsCatBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.AdUtils;

import java.util.ArrayList;
import java.util.List;

public class HotPointFragment extends BaseFragment {
    @BindView(R.id.rv_topnew_content)
    RecyclerView rvContent;
    @BindView(R.id.layout_ad_view)
    FrameLayout layoutAd;

    private List<TopNewsCatBean> catsBeans;
    private HotPointAdapter hotPointAdapter;
    private List<TopNewsBean> topNewsItemBeans;

    TopNewsCatBean mTopNewsCatBean;

    @Override
    public void initData() {
        // Set by HotPointActivity. getArguments must be non-null, so the fragment has to be
        // created with its bundle.
        TopNewsCatBean catBean = (TopNewsCatBean) getArguments().getSerializable("list");
        this.topNewsItemBeans = new ArrayList<>();
        this.mTopNewsCatBean = catBean;

        // Created here so that it exists before loadData calls loadBannerAd.
        this.mBannerAd = TTAdSdk.getAdManager().createAdNative(getContext());
    }

    @Override
    public void getBundle() {

    }

    @Override
    public void initView() {
        // The adapter shares topNewsItemBeans, so the clear and addAll in success show up once
        // notifyDataSetChanged runs.
        hotPointAdapter = new HotPointAdapter(topNewsItemBeans);
        rvContent.setAdapter(hotPointAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setNestedScrollingEnabled(true);
    }

    @Override
    public void initListener() {
        hotPointAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked position is used directly as an index into the shared list.
                TopNewsBean topNewsBean = topNewsItemBeans.get(position);
                ActivityUtils.openSite(getContext(), topNewsBean.getUrl());
            }
        });
    }

    @Override
    public void loadData() {
        RequestTool.httpGetTopNewsType(mTopNewsCatBean.getType(), new HttpCallBack<ResponseBean<TopNewsCatBean>>() {
            @Override
            public void success(ResponseBean<TopNewsCatBean> bean) {
                // Clearing first makes a reload replace the rows rather than append to them. On
                // error the list is left unchanged.
                topNewsItemBeans.clear();
                topNewsItemBeans.addAll(bean.getData().getTop_content());
                hotPointAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
        loadBannerAd();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_point;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean repeatView() {
        return false;
    }

    /**
     * Held so that onDestroy can destroy it; it stays null until a banner loads.
     */
    private TTNativeExpressAd mTTAd;

    private TTAdNative mBannerAd;

    /**
     * Asks for a single banner with an accepted image size of 600 by 0. Load errors are only
     * logged.
     */
    private void loadBannerAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.Ad_Code_Id_HotPoint)
                .setImageAcceptedSize(600, 0)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        //请求Banner模板广告，加载成功后绑定到广告容器
        mBannerAd.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("videoDetail110", message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty ad list means there is nothing to show, so the container is left
                // as it is.
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                if (ttNativeExpressAd == null) {
                    return;
                }
                mTTAd = ttNativeExpressAd;
                AdUtils.bindAdListener(mTTAd, layoutAd);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no banner ever loaded, so only a loaded ad is destroyed.
        if (this.mTTAd != null) {
            this.mTTAd.destroy();

        }
    }
}
