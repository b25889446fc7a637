/*
 * Shows a paged list of videos for one category with ads mixed in at fixed intervals, and opens a
 * detail screen when a video row is tapped. Every load (first, refresh, load more) first asks the
 * ad SDK for up to three ads, then fetches that page of videos whether ads arrived or not, and
 * splices the ads into the shared listData. mPageIndex and mAdPosition carry over between loads:
 * page 1 restarts both, and later pages continue from where the previous page ended. A tap starts
 * a background thread that scrapes the video's play page with Jsoup for its source URL and hands
 * the bean to handler on the main thread, which opens the detail activity.
 */
package com.mellelix.tool.app.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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
import com.mellelix.tool.app.adapter.NewsVideoAdapter;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.bean.DhVideoBean;
import com.mellelix.tool.app.bean.DhVideoCatBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.common.ScreenUtils;
import com.mellelix.tool.app.utils.loading.DialogUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 视频列表页
 */

public class TxVideoListFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_content)
    SmartRefreshLayout refreshLayout;

    private NewsVideoAdapter adapter;
    /**
     * Category id sent as the "cid" request parameter; stays "0" until initData reads it from the
     * arguments.
     */
    private String cid = "0";
    /**
     * Backing list shared with the adapter; it holds video rows (item type 0) and ad rows (item
     * type 100), and click positions index straight into it.
     */
    private List<DhVideoBean> listData;
    private int mPageIndex = 1;//页码

    private TTAdNative mTTAdNative;
    private int mAdFirstPosition = 3;//第一条在第四个位置
    private int mAdDistance = 5;//广告的距离
    /**
     * Index in listData of the latest ad slot: on page 1 the slots are 3, 8 and 13 for ads 0 to 2,
     * and later pages add 5 per ad from the last value.
     */
    private int mAdPosition;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tx_video_list;
    }

    @Override
    public boolean repeatView() {
        return false;
    }


    @Override
    public void initData() {
        // Requires a "list" argument holding a DhVideoCatBean; its id is turned into the string
        // kept in cid.
        cid = ((DhVideoCatBean) getArguments().getSerializable("list")).getCid() + "";
        listData = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request on the shared OkGo instance, not only the ones this
        // fragment started.
        OkGo.getInstance().cancelAll();
    }

    @Override
    public void initView() {
        // The adapter keeps this same listData instance, so later edits to the list only need
        // notifyDataSetChanged.
        adapter = new NewsVideoAdapter(listData);
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setNestedScrollingEnabled(true);
        // loadAdsFlow calls this loader, so no load may start before initView has run.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DhVideoBean videoBean = listData.get(position);
                // Only video rows react; ad rows (type 100) ignore taps. The dialog shown here is
                // closed by handler once the scrape finishes or fails.
                if (videoBean.getItemType() == 0) {
                    DialogUtils.show(getContext(), "正在加载...");
                    new Thread(new LoadVideoThread(videoBean)).start();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request; the error path in loadVideos
                // takes it back.
                mPageIndex++;
                loadAdsFlow();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 1;
                loadAdsFlow();
            }
        });
    }

    @Override
    public void loadData() {
        loadAdsFlow();
    }

    private void loadAdsFlow() {
        // Asks for up to three ads sized to the screen width; both callbacks end in loadVideos, so
        // the video page loads even when no ad comes back.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.Ad_Code_Id_Video_List) //广告位id
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(getContext()), 0)
                .setAdCount(3) //请求广告数量为1到3条
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // refreshLayout is nulled by the view binding's unbind, so a null here means the
                // view is gone and the result is dropped.
                if (refreshLayout == null) {
                    return;
                }
                ToastUtils.showShort(getContext(), message);
                loadVideos(null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (refreshLayout == null) {
                    return;
                }
                if (ads == null || ads.isEmpty()) {
                    loadVideos(null);
                    return;
                }

                loadVideos(ads);
            }
        });
    }

    private void loadVideos(final List<TTNativeExpressAd> ads) {
        // The request carries the current page number and the category id.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", mPageIndex + "");
        parameter.put("cid", cid);
        RequestTool.httpGetVideoList(parameter, new HttpCallBack<ResponseBean<List<DhVideoBean>>>() {
            @Override
            public void success(ResponseBean<List<DhVideoBean>> response) {
                if (refreshLayout == null) {
                    return;
                }
                // The refresh or load-more indicator is stopped before the empty check, so it also
                // stops when the page has no rows.
                finishRefresh(refreshLayout);
                List<DhVideoBean> beans = response.getData();
                // An empty first page leaves the list as it was; an empty later page only turns
                // off further loading.
                if (beans == null || beans.size() == 0) {
                    if (mPageIndex != 1) {
                        refreshLayout.setNoMoreData(true);
                    }
                    return;
                }
                if (mPageIndex == 1) {
                    refreshLayout.setNoMoreData(false);
                    listData.clear();
                }

                listData.addAll(beans);

                //加载广告
                if (ads == null || ads.size() == 0) {
                    // Without ads, mAdPosition still moves as if three ads were placed: on page 1
                    // it ends at 13 (3 + 5 × 2), on a later page it grows by 15.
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
                // Example, page 1 with 10 videos and 3 ads: ad 0 goes in at 3 (size 11), ad 1 at 8
                // since 11 − 1 ≥ 8 (size 12), ad 2 wants 13 but 12 − 2 < 13, so it is skipped.
                for (int i = 0; i < ads.size(); i++) {
                    if (mPageIndex == 1) {
                        mAdPosition = mAdFirstPosition + mAdDistance * i;
                    } else {
                        mAdPosition += mAdDistance;
                    }

                    // An ad whose slot lies past the list's rows (less the i ads placed on this
                    // page) is skipped, but mAdPosition has already advanced.
                    if (listData.size() - i < mAdPosition) {
                        continue;
                    }
                    DhVideoBean adBean = new DhVideoBean();
                    // Type 100 marks an ad row; it carries the ad object and is skipped by the
                    // click listener.
                    adBean.setItemType(100);
                    TTNativeExpressAd ad = ads.get(i);
                    adBean.setTtAd(ad);
                    // Inserting shifts every later row down by one, so ad positions count earlier
                    // ads as rows.
                    listData.add(mAdPosition, adBean);
                    //模板广告需要设置交互监听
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
                    // All interaction callbacks are empty, so rendering never changes listData;
                    // the row holding the ad is already in place.
                    ad.render();
                }
                // One full refresh after all inserts, since indices moved during the loop.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String error) {
                if (refreshLayout == null) {
                    return;
                }
                finishRefresh(refreshLayout);
                ToastUtils.showShort(getContext(), error);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (mPageIndex != 1) {
                    mPageIndex--;
                }
            }
        });
    }

    private void getVideoData(DhVideoBean videoBean) {
        // Runs on the worker thread because Jsoup performs a blocking network fetch; a page with
        // no source inside a video.main_video element throws on the null element and ends in the
        // catch branch.
        try {
            Document doc = Jsoup.connect(videoBean.playUrl()).get();
            Elements elements = doc.select("video.main_video");
            Element element = elements.select("source").first();
            videoBean.setVideo_url(element.attr("src"));
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            // The bean goes under the key "data", the same key handler reads back.
            bundle.putSerializable("data", videoBean);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            // 无数据的消息：提示加载失败并关闭加载框
            handler.sendMessage(Message.obtain());
        }
    }

    /**
     * One thread is started per tap, each holding the bean it was made for.
     */
    class LoadVideoThread implements Runnable {

        private DhVideoBean dhVideoBean;

        public LoadVideoThread(DhVideoBean dhVideoBean) {
            this.dhVideoBean = dhVideoBean;
        }

        @Override
        public void run() {
            getVideoData(dhVideoBean);
        }
    }

    /**
     * Created with the fragment, so messages are handled on the looper of the thread that built
     * it, where showing dialogs and starting activities is done.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message sent from the catch branch has an empty bundle, so this reads null.
            DhVideoBean dhVideoBean = (DhVideoBean) msg.getData().getSerializable("data");
            // Once the fragment has left its activity, nothing opens and only the dialog closes.
            if (!isAdded()) {
                DialogUtils.dismiss();
                return;
            }
            if (dhVideoBean != null) {
                // The detail screen receives the bean, now with its video URL set, under the extra
                // "video".
                startActivity(new Intent(getContext(), TxVideoDetailActivity.class).putExtra("video", dhVideoBean));
            } else {
                ToastUtils.showShort(getContext(), "加载失败，请检查网络");
            }
            DialogUtils.dismiss();
        }
    };

}
