/*
 * Plays one video and fills the screen around it with ads and two lists of related videos.
 * initData reads the DhVideoBean passed under "video" and builds the player and three ad loaders.
 * When the network is up, loadData starts the banner ad and two list ads, whose callbacks each
 * fetch videos by the video's cid and mix the ads in, then starts playback. Tapping a listed video
 * fetches its web page on a worker thread, extracts the stream address and posts it to handler,
 * which opens a new detail screen and closes this one.
 */
package com.mellelix.tool.app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.ali.auth.third.core.util.NetworkUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.VideoDetailAdapter;
import com.mellelix.tool.app.adapter.VideoReplayAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.DhVideoBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.ClickUtils;
import com.mellelix.tool.app.utils.loading.DialogUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TxVideoDetailActivity extends BaseActivity {

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.video_view)
    VideoPlayerView videoView;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    /**
     * The video shown on this screen; its cid keys both list requests, and its url feeds the
     * player.
     */
    private DhVideoBean mVideoBean;
    /**
     * Backing list for the recommend adapter, where ads sit among videos as items of type 100.
     */
    private List<DhVideoBean> mRecommendList;
    private VideoDetailAdapter mVideoDetailAdapter;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Each ad slot has its own loader: banner, recommend list and replay row.
     */
    private TTAdNative mBannerAd;
    private TTAdNative mVideoRecommendAd;

    @BindView(R.id.layout_ad)
    FrameLayout layoutAd;
    @BindView(R.id.layout_ad_container)
    FrameLayout layoutAdContainer;
    @BindView(R.id.rv_video_replay)
    RecyclerView mRvVideoReplay;

    private VideoReplayAdapter mVideoReplayAdapter;
    private TTAdNative mReplayAd;
    /**
     * Player wrapper; the activity's resume, pause, destroy, configuration and back events are
     * forwarded to it.
     */
    private ExoUserPlayer mExoPlayerManager;

    /**
     * 视频是否暂停
     */
    private boolean mIsPause;


    @Override
    public void getIntentValues() {

    }

    @Override
    public Activity getContext() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tx_video_detail;
    }

    @Override
    public void initData() {
        // Reads the same "video" key that handler writes when it opens the next screen; initView
        // and loadData use the bean without a null check, so the extra must be present.
        mVideoBean = (DhVideoBean) getIntent().getSerializableExtra("video");
        mBannerAd = TTAdSdk.getAdManager().createAdNative(getContext());
        mVideoRecommendAd = TTAdSdk.getAdManager().createAdNative(getContext());
        mReplayAd = TTAdSdk.getAdManager().createAdNative(getContext());
        mRecommendList = new ArrayList<>();
        // Built on videoView, so that view must already be bound.
        mExoPlayerManager = new VideoPlayerManager.Builder(0, videoView).create();
    }

    @Override
    public void initView() {
        tvVideoTitle.setText(mVideoBean.getTitle());
        videoView.setVerticalFullScreen(false);
        mVideoDetailAdapter = new VideoDetailAdapter(mRecommendList);
        // Nested scrolling is off so the list moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        rvRecommend.setNestedScrollingEnabled(false);
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecommend.setAdapter(mVideoDetailAdapter);

        // Starts empty; loadReplayVideoList appends items later.
        mVideoReplayAdapter = new VideoReplayAdapter(null);
        mRvVideoReplay.setNestedScrollingEnabled(false);
        mRvVideoReplay.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvVideoReplay.setAdapter(mVideoReplayAdapter);
    }

    @Override
    public void initListener() {
        // Both lists open a tapped item through start, with ClickUtils.canClick gating repeated
        // taps; this needs initView to have built both adapters.
        mVideoReplayAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.canClick()) {
                start(getContext(), mVideoReplayAdapter.getData().get(position));
            }
        });
        mVideoDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.canClick()) {
                start(getContext(), mVideoDetailAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void loadData() {
        // All three ad requests and playback start only when a network is available.
        if (NetworkUtils.isNetworkAvaiable(getContext())) {
            //头部广告
            loadVideoBannerAd();
            //推荐列表广告
            loadRecommendAd();
            //回放列表广告
            loadReplayAd();

            mExoPlayerManager.setPlayUri(mVideoBean.getVideo_url());
            // mIsPause turns true on a loading change, an error or the end of playback, and
            // otherwise follows isPlaying.
            mExoPlayerManager.addVideoInfoListener(new VideoInfoListener() {
                @Override
                public void onLoadingChanged() {
                    mIsPause = true;
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    mIsPause = true;
                }

                @Override
                public void onPlayEnd() {
                    mIsPause = true;
                }

                @Override
                public void onPlayStart(long position) {
                }

                @Override
                public void isPlaying(boolean isPlaying) {
                    mIsPause = !isPlaying;
                }
            });


            mExoPlayerManager.startPlayer();
        } else {
            // Without a network the content is hidden and a toast is shown; no ads or lists are
            // requested.
            scrollView.setVisibility(View.GONE);
            ToastUtils.showShort(getContext(),"网络连接失败，请检查您的网络~");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mIsPause follows the lifecycle: false on resume, true on pause, and each call is passed
        // on to the player.
        mIsPause = false;
        mExoPlayerManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
        mExoPlayerManager.onPause();
    }

    @Override
    public void onDestroy() {
        if (null != mExoPlayerManager) {
            mExoPlayerManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (null != mRvVideoReplay) {
            mRvVideoReplay.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
        }
        if (null != mExoPlayerManager) {
            // The replay row shows only in landscape; after the player adapts, leaving landscape
            // scrolls the page back to the top.
            mExoPlayerManager.onConfigurationChanged(newConfig);
        }

        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            scrollView.scrollTo(0, 0);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player handles the press first; the screen closes only when it returns true,
        // otherwise the press is consumed.
        if (mExoPlayerManager.onBackPressed()) {
            finish();
        }
    }

    /**
     * Wraps getVideoData so that a tapped video's page is fetched off the main thread, where
     * Android forbids network access.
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

    private void start(Context context, DhVideoBean dhVideoBean) {
        // Shows the loading dialog, which handler dismisses on every outcome, then fetches on a
        // new thread.
        DialogUtils.show(context, "正在加载...");
        new Thread(new LoadVideoThread(dhVideoBean)).start();
    }


    private void loadVideoBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.Ad_Code_Id_Video_Banner)
                .setImageAcceptedSize(600, 0)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        // Asks for one banner ad and shows only the first one returned.
        mBannerAd.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("videoDetail110", message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // scrollView is null once the bindings are cleared, so a late callback touches no
                // views.
                if (scrollView == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    TTNativeExpressAd ad = list.get(0);
                    if (ad == null) return;
                    View view = ad.getExpressAdView();
                    if (view == null) {
                        return;
                    }
                    // The ad area becomes visible only after a usable view arrives; emptying the
                    // container first keeps a single banner.
                    layoutAd.setVisibility(View.VISIBLE);
                    layoutAdContainer.removeAllViews();
                    layoutAdContainer.addView(view);
                    //设置广告互动监听回调
                    ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }
                    });
                    //调用render开始渲染广告
                    ad.render();
                }
            }
        });
    }

    private void loadRecommendAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.Ad_Code_Id_Video_Recommend_List)
                .setImageAcceptedSize(600, 0)
                .setSupportDeepLink(true)
                .build();
        // An error and an empty result both still load the recommend list without ads, so the list
        // does not depend on the ad request succeeding.
        mVideoRecommendAd.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (scrollView == null) {
                    return;
                }
                Log.v("videoDetail110-2", message);
                loadRecommendVideoList(null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (scrollView == null) {
                    return;
                }
                //如果没有广告
                if (list == null || list.isEmpty()) {
                    loadRecommendVideoList(null);
                    return;
                }
                loadRecommendVideoList(list);
            }
        });
    }

    /**
     * 加载推荐视频列表
     */
    private void loadRecommendVideoList(List<TTNativeExpressAd> adList) {
        Map<String, String> mapData = new HashMap<>();
        // The cid is sent as a string, so cid 7 goes out as "7".
        mapData.put("cid", "" + mVideoBean.getCid());
        RequestTool.httpGetRecommendVideoList(mapData, new HttpCallBack<ResponseBean<List<DhVideoBean>>>() {
            @Override
            public void success(ResponseBean<List<DhVideoBean>> response) {
                if (scrollView == null) {
                    return;
                }
                List<DhVideoBean> recommendList = response.getData();
                // An empty result returns before layoutRecommend is shown, so the section keeps
                // its layout visibility.
                if (recommendList.size() == 0) {
                    return;
                }
                layoutRecommend.setVisibility(View.VISIBLE);
                //如果有推荐广告数据
                if (null != adList) {
                    for (int i = 0; i < adList.size() && i * 3 + 2 <= recommendList.size(); i++) {
                        DhVideoBean dhVideoBean = new DhVideoBean();
                        dhVideoBean.setItemType(100);
                        TTNativeExpressAd ttNativeExpressAd = adList.get(i);
                        dhVideoBean.setTtAd(ttNativeExpressAd);
                        // Puts ad i at index 3i+2: ad 0 at 2, ad 1 at 5, ad 2 at 8, giving two
                        // videos and then an ad, over and over. The index must not exceed the
                        // current size, so the loop stops at the first ad with no room left.
                        recommendList.add(i * 3 + 2, dhVideoBean);
                        ttNativeExpressAd.render();
                    }
                }
                // Items are appended to the adapter's backing list, and then the whole list is
                // refreshed.
                mRecommendList.addAll(recommendList);
                mVideoDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * 加载回放视频列表广告
     */
    private void loadReplayAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setImageAcceptedSize(600, 300)
                .setSupportDeepLink(true)
                .build();
        // As with the recommend ads, an error or an empty result still loads the replay list,
        // without ads.
        mReplayAd.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadReplayVideoList(null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                //如果没有广告
                if (list == null || list.isEmpty()) {
                    loadReplayVideoList(null);
                    return;
                }
                loadReplayVideoList(list);
            }
        });
    }

    /**
     * Calls the same recommend endpoint with the same cid as loadRecommendVideoList, but shows the
     * results in the horizontal replay row.
     */
    private void loadReplayVideoList(List<TTNativeExpressAd> adList) {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("cid", "" + mVideoBean.getCid());
        RequestTool.httpGetRecommendVideoList(mapData, new HttpCallBack<ResponseBean<List<DhVideoBean>>>() {
            @Override
            public void success(ResponseBean<List<DhVideoBean>> response) {
                List<DhVideoBean> recommendList = response.getData();
                // Without ads the videos are shown alone.
                if (null != adList) {
                    // Uses the same 3i+2 placement: with four videos and three ads, ad 0 goes to
                    // index 2 (size 5), ad 1 to index 5 (5 ≤ 5, size 6), and ad 2 would need 8 ≤
                    // 6, so it is left out.
                    for (int i = 0; i < adList.size() && i * 3 + 2 <= recommendList.size(); i++) {
                        DhVideoBean dhVideoBean = new DhVideoBean();
                        dhVideoBean.setItemType(100);
                        dhVideoBean.setTtAd(adList.get(i));
                        recommendList.add(i * 3 + 2, dhVideoBean);
                    }
                }
                // addData appends, so the results are added after any items already in the row.
                mVideoReplayAdapter.addData(recommendList);
                mVideoReplayAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Runs on the worker thread. It downloads the page at playUrl, takes the first source element
     * under a video element of class main_video, and stores its src as the video's url. Any
     * exception ends in an empty message, including no match (first() returns null and attr then
     * throws), and handler treats that as a failed load.
     */
    private void getVideoData(DhVideoBean video) {
        try {
            //请求网络，得到Document对象
            Document document = Jsoup.connect(video.playUrl()).get();
            Elements elements = document.select("video.main_video");
            Element videoItem = elements.select("source").first();
            video.setVideo_url(videoItem.attr("src"));
            // 创建消息对象，交给主线程的 handler 处理
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            // The bean goes under "data", the key handler reads back.
            bundle.putSerializable("data", video);
            message.setData(bundle);
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            // 通知主线程加载失败
            handler.sendMessage(Message.obtain());
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message without data yields null here, which selects the failure toast.
            DhVideoBean video = (DhVideoBean) msg.getData().getSerializable("data");
            // A screen destroyed while the page loaded opens nothing; only the dialog closes.
            if (isDestroyed()) {
                DialogUtils.dismiss();
                return;
            }
            if (video != null) {
                // A new detail screen opens for the chosen video and this one closes, so detail
                // screens replace each other instead of stacking.
                startActivity(new Intent(getContext(), TxVideoDetailActivity.class).putExtra("video", video));
                finish();
            } else {
                ToastUtils.showShort(getContext(),"加载失败，请检查网络");
            }
            // The loading dialog is dismissed on every branch.
            DialogUtils.dismiss();
        }
    };
}
