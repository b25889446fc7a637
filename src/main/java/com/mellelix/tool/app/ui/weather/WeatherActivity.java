/*
 * Shows a forecast for the city passed in the intent, with a health tip and two banner ads.
 * loadData starts the weather request, which also starts the tip request, and one banner request
 * per ad container; each runs and finishes on its own. A weather reply replaces mResultList, which
 * WeatherAdapter shares, relabels the first two days, trims every date, then fills the header from
 * the first day. The right nav button repeats the weather and tip requests, and the left one
 * closes the screen.
 */
package com.mellelix.tool.app.ui.weather;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.WeatherAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.TxHealthBean;
import com.mellelix.tool.app.bean.TxWeatherBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天气预报Activity
 */
public class WeatherActivity extends BaseActivity {

    //-------------头部-------------
    @BindView(R.id.tv_weather_day)
    TextView tvWeather;//天气
    @BindView(R.id.tv_place)
    TextView tvPlace;//地区
    @BindView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;//天气图标
    @BindView(R.id.tv_weather_temp_range)
    TextView tvWeatherTempRange;//温度范围
    @BindView(R.id.tv_weather_temperature)
    TextView tvWeatherTemperature;//今天几度
    @BindView(R.id.tv_fengli)
    TextView tvFengli;//风力
    @BindView(R.id.tv_fengsu)
    TextView tvFengsu;//风速
    @BindView(R.id.tv_shidu)
    TextView tvShidu;//湿度
    @BindView(R.id.tv_life_tips)
    TextView tvLifeTips;//生活小贴士
    @BindView(R.id.tv_health_tips)
    TextView tvHealthTips;//健康提示
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.layout_ad_banner_mid)
    FrameLayout layoutAdContainerMid;//广告容器
    @BindView(R.id.layout_ad_banner_bot)
    FrameLayout layoutAdContainerBot;//广告容器

    /**
     * Forecast days, index 0 being today; the adapter shows this same list.
     */
    private List<TxWeatherBean> mResultList;
    private WeatherAdapter mWeatherAdapter;
    /**
     * Two loaders, one per banner container, each used for its own request.
     */
    private TTAdNative mBannerAdMid;
    private TTAdNative mBannerAdBot;

    private String city;

    @Override
    public void getIntentValues() {
        city = getIntent().getStringExtra("city");
    }

    /**
     * 修改星期
     */
    private void changeDay() {
        // The first entry becomes "今天" and the second "明天"; the rest keep the week sent by the
        // server. Every date loses its first five characters, so yyyy-MM-dd becomes MM-dd. This
        // runs once per fresh reply, after the list was cleared, so dates are trimmed only once.
        for (int i = 0; i < mResultList.size(); i++) {
            TxWeatherBean bean = mResultList.get(i);
            if (i == 0) {
                bean.setWeek("今天");
            } else if (i == 1) {
                bean.setWeek("明天");
            }
            bean.setDate(bean.getDate().substring(5));
        }
    }

    @Override
    public void initData() {
        mResultList = new ArrayList<>();
        // Both loaders are made here so they exist before loadData uses them.
        mBannerAdMid = TTAdSdk.getAdManager().createAdNative(getContext());
        mBannerAdBot = TTAdSdk.getAdManager().createAdNative(getContext());
    }

    /**
     * 加载横幅广告
     *
     * @param codeId 广告位id
     */
    private void loadBannerAd(String codeId, TTAdNative adNative, FrameLayout layoutAdContainer) {
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        float expressViewWidth = 320;
        float expressViewHeight = 50;
        // Asks for one 320 × 50 express banner; errors are only logged, so a failed banner leaves
        // its container as it was.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setImageAcceptedSize(600, 0)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdCount(1)
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.v("videoDetail110", message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                if (ad == null) {
                    return;
                }
                View adView = ad.getExpressAdView();
                if (adView == null) {
                    return;
                }
                //把Banner View 添加到容器中
                layoutAdContainer.removeAllViews();
                layoutAdContainer.addView(adView);
                //设置广告交互监听回调
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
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
                        //返回view的宽高 单位 dp
                    }

                    @Override
                    public void onAdDismiss() {
                    }
                });
                // Rendering is started only after the view is in its container.
                ad.render();
            }
        });
    }


    @Override
    public void initView() {
        mWeatherAdapter = new WeatherAdapter(mResultList);
        rvContent.setAdapter(mWeatherAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setNestedScrollingEnabled(true);
    }

    @Override
    public void initListener() {

    }

    /**
     * 加载天气信息
     */
    @OnClick(R.id.fl_nav_rightItem)
    public void refreshWeather() {
        // The tip is fetched again on every weather refresh; its reply fills tvHealthTips
        // regardless of when the weather reply arrives.
        loadHealthTip();
        Map<String, String> parameter = new HashMap<>();
        // Appending "" turns a missing city extra into the string "null".
        parameter.put("city", city + "");
        RequestTool.httpGetWeather(parameter, new HttpCallBack<ResponseBean<List<TxWeatherBean>>>() {
            @Override
            public void success(ResponseBean<List<TxWeatherBean>> data) {
                // renderWeather reads index 0, so an empty response only empties the list.
                mResultList.clear();
                mResultList.addAll(data.getData());
                changeDay();
                if (mResultList.isEmpty()) {
                    mWeatherAdapter.notifyDataSetChanged();
                    return;
                }
                renderWeather();
            }

            // On failure the list and header keep what the last successful reply showed.
            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * 加载健康提示
     */
    private void loadHealthTip() {
        RequestTool.httpGetHealthTip(new HttpCallBack<ResponseBean<TxHealthBean>>() {
            @Override
            public void success(ResponseBean<TxHealthBean> data) {
                tvHealthTips.setText(data.getData().getContent());
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    private void renderWeather() {
        // Needs at least one entry; success checks for an empty list before calling this.
        TxWeatherBean bean = mResultList.get(0);
        tvWeather.setText(bean.getWeather());
        tvPlace.setText(bean.getArea() + "天气");
        // The range reads lowest~highest, as sent by the server.
        tvWeatherTempRange.setText(bean.getLowest() + "~" + bean.getHighest());
        tvWeatherTemperature.setText("当前：" + bean.getReal() + " " + bean.getWeather());
        tvFengli.setText(bean.getWindsc());
        tvFengsu.setText(bean.getWindspeed() + "km/h");
        tvShidu.setText(bean.getHumidity() + "%");
        tvLifeTips.setText(bean.getTips());
        String imgUrl = "http://img.mellelix.com/weather/" + bean.getWeatherimg();
        // The icon file name from the reply is appended to a fixed base URL; placeholder_site is
        // passed for the image view.
        GlideUtils.load(getContext(), imgUrl, ivWeatherIcon, R.drawable.placeholder_site);
        // Also refreshes the list so the relabelled weeks and trimmed dates appear.
        mWeatherAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        // The three requests are independent; the banners do not wait for the weather.
        refreshWeather();
        loadBannerAd(Constant.Ad_Code_Id_WEATHER_MID_Banner, mBannerAdMid, layoutAdContainerMid);
        loadBannerAd(Constant.Ad_Code_Id_WEATHER_BOT_Banner, mBannerAdBot, layoutAdContainerBot);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the nav bar under the status bar and uses light status bar icons.
        ImmersionBar.with(this)
                .titleBar(R.id.my_navbar)
                .statusBarDarkFont(false)
                .init();
    }

    @OnClick(R.id.fl_nav_leftItem)
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather;
    }

}
