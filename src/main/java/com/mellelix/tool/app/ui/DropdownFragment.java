/*
 * Builds a home panel with a sideways row of common sites, a tabbed pager of top-news categories,
 * a weather strip and a row of shortcut buttons. initData registers on the default EventBus and
 * creates the site list. initView and initListener wire the RecyclerView to that same list.
 * loadData fetches sites and news categories through RequestTool and starts location when
 * permitted. Weather arrives only as a WeatherEvent, which fills the strip and sets the
 * mWeatherLive field that the weather click needs, while a HomeRefreshEvent reruns loadData.
 */
package com.mellelix.tool.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.weather.LocalWeatherLive;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.CommonSiteAdapter;
import com.mellelix.tool.app.adapter.MenuViewPagerAdapter;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.bean.SiteBean;
import com.mellelix.tool.app.bean.TopNewsCatBean;
import com.mellelix.tool.app.decoration.CommonSiteDecoration;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.ui.topnews.HomeTopNewsFragment;
import com.mellelix.tool.app.ui.txnews.TxNewsActivity;
import com.mellelix.tool.app.ui.video.TxVideoActivity;
import com.mellelix.tool.app.ui.weather.WeatherActivity;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.LocationUtils;
import com.mellelix.tool.app.utils.PrefsUtils;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.eventbus.HomeRefreshEvent;
import com.mellelix.tool.app.utils.eventbus.WeatherEvent;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.mellelix.tool.app.utils.widget.WMMenuView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class DropdownFragment extends BaseFragment implements  EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_common_site)
    RecyclerView rvCommonSite;
    /**
     * Shared by reference with commonSiteAdapter, so loadCommonSite refills it in place and item
     * clicks index into it directly.
     */
    private ArrayList<SiteBean> commonSiteList;
    private CommonSiteAdapter commonSiteAdapter;

    @BindView(R.id.tl_rank)
    WMMenuView tlRank;
    @BindView(R.id.vp_topnews)
    ViewPager vpTopNews;


    @BindView(R.id.tv_weather_temperature)
    TextView tvWeatherTemperature;
    @BindView(R.id.tv_weather_info)
    TextView tvWeatherInfo;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R.id.tv_weather_day)
    TextView tvWeatherDay;

    /**
     * Last non-null live weather received; it stays null until the first WeatherEvent that carries
     * data, and the weather click refuses to open WeatherActivity while it is null.
     */
    private LocalWeatherLive mWeatherLive;
    /**
     * hasPermissions is true only when both are granted, so holding just the coarse permission
     * still counts as missing.
     */
    private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        commonSiteList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Depends on commonSiteList having been created in initData; the adapter is given that
        // list itself rather than a copy made here.
        commonSiteAdapter = new CommonSiteAdapter(commonSiteList);
        rvCommonSite.setAdapter(commonSiteAdapter);
        rvCommonSite.addItemDecoration(new CommonSiteDecoration(getContext()));
        // A horizontal, non-reversed layout makes the sites scroll sideways in a single row.
        rvCommonSite.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvCommonSite.setNestedScrollingEnabled(true);
    }

    @Override
    public void initListener() {
        commonSiteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position comes from the adapter built on commonSiteList, so it indexes the same
                // list that loadCommonSite refills.
                ActivityUtils.openSite(getContext(),commonSiteList.get(position));
            }
        });
    }

    @Override
    public void loadData() {
        // Runs on every refresh: sites always reload, the news tabs are built only once, and
        // location is tried again each time.
        loadCommonSite();
        loadTopNews();

        if (EasyPermissions.hasPermissions(getContext(), locationPermissions)) {
            getLocation();
        } else {
            // Ask only while the user has not opted out (a refusal records that in onPermissionsDenied).
            if (PrefsUtils.needLocation()) {
                EasyPermissions.requestPermissions(this, "天气预报需要定位权限", 0, locationPermissions);
            }
        }
    }

    private void loadCommonSite(){
        RequestTool.httpGetHomeCommon(new HttpCallBack<ResponseBean<List<SiteBean>>>() {
            @Override
            public void success(ResponseBean<List<SiteBean>> bean) {
                // Clearing before addAll replaces rather than appends, so repeated refreshes do
                // not duplicate sites; on error the previous list stays on screen.
                commonSiteList.clear();
                commonSiteList.addAll(bean.getData());
                commonSiteAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    private void loadTopNews(){
        // Once tabs exist the pager is kept as it is, so a refresh does not rebuild the news
        // fragments.
        if(tlRank.getTabCount()>0){
            return;
        }
        RequestTool.httpGetTopNewsHeaderList(new HttpCallBack<ResponseBean<List<TopNewsCatBean>>>() {
            @Override
            public void success(ResponseBean<List<TopNewsCatBean>> bean) {
                createTopNewsUI(bean.getData());
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    /**
     * Builds one HomeTopNewsFragment and one tab title per category, in the order received, then
     * attaches the pager to the tab view; an empty list gives an empty pager.
     */
    private void createTopNewsUI(List<TopNewsCatBean> data){
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TopNewsCatBean catBean = data.get(i);
            tabTitles.add(data.get(i).getTop_name_short());

            Bundle arguments = new Bundle();
            arguments.putSerializable("list",catBean);
            // Each page gets its own category, the full category list and its index, e.g. the
            // third of five categories receives select_index 2; the cast requires the list
            // returned by getData to be Serializable.
            arguments.putSerializable("top_list",(Serializable) data);
            arguments.putInt("select_index",i);
            HomeTopNewsFragment fragment = new HomeTopNewsFragment();
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        MenuViewPagerAdapter pagerAdapter = new MenuViewPagerAdapter(getChildFragmentManager(),fragments,tabTitles);
        vpTopNews.setAdapter(pagerAdapter);
        tlRank.setupWithViewPager(vpTopNews);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFromMain(HomeRefreshEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherMain(WeatherEvent event) {
        // An event without weather is ignored, leaving any earlier weather on screen.
        if(event.getWeatherLive()==null){
            return;
        }
        mWeatherLive = event.getWeatherLive();
        tvWeatherDay.setText(mWeatherLive.getWeather());
        String temperature = mWeatherLive.getTemperature();
        if (!StringUtils.isEmpty(temperature)) {
            tvWeatherTemperature.setText(temperature + "°C");
        }
        // Builds the detail line, e.g. direction 东, power 3 and humidity 60 give 东风 3级 | 湿度 60%;
        // wind is added only when both direction and power are present, and 风 is appended only
        // when the direction lacks it.
        String sub = "";
        String windDirection = mWeatherLive.getWindDirection();
        String windPower = mWeatherLive.getWindPower();
        if (!StringUtils.isEmpty(windDirection) && !StringUtils.isEmpty(windPower)) {
            //风向
            if (!windDirection.contains("风")) {
                windDirection += "风";
            }
            //风力
            sub = windDirection + " " + windPower + "级 | ";
        }
        //湿度
        String humidity = mWeatherLive.getHumidity();
        if (!StringUtils.isEmpty(humidity)) {
            sub = sub + "湿度 " + humidity + "%";
        }
        // The strip is made visible only here, so it keeps its layout state until real weather
        // arrives.
        llWeather.setVisibility(View.VISIBLE);
        tvWeatherInfo.setText(sub);
    }

    @OnClick({R.id.iv_zhibo, R.id.iv_explore, R.id.iv_news, R.id.iv_video, R.id.iv_lolbaicai, R.id.ll_weather, R.id.iv_waimai, R.id.iv_yhm})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_zhibo:
                ActivityUtils.openZhibo(getContext());
                break;
            case R.id.iv_yhm:
                ActivityUtils.openSite(getContext(),"https://www.yuque.com/docs/share/609ccd1f-9df4-48a7-bbd7-29f750dd7676");
                break;
            case R.id.iv_waimai:
                ActivityUtils.openSite(getContext(),"https://www.yuque.com/docs/share/8f688516-f215-4adf-8984-af194282a350");
                break;
            case R.id.iv_explore:
                ActivityUtils.openSite(getContext(),"http://m.navsite.example/explore");
                break;
            case R.id.iv_news:
                startActivity(new Intent(getContext(), TxNewsActivity.class));
                break;
            case R.id.iv_video:
                startActivity(new Intent(getContext(), TxVideoActivity.class));
                break;
            case R.id.iv_lolbaicai:
                ActivityUtils.openSite(getContext(),"https://buy.shop.example/");
                break;
            case R.id.ll_weather:
                // Without received weather there is no city to pass, so a toast is shown instead.
                if(mWeatherLive==null){
                    ToastUtils.showShort(getContext(),"获取天气失败");
                    return;
                }
                Intent intent = new Intent(getContext(), WeatherActivity.class);
                intent.putExtra("city",mWeatherLive.getCity());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        Log.v("has110", "xxx requestCode: " + requestCode + "  permiss:" + permissions.toString());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.v("has110", "requestCode: " + requestCode + "  permiss:" + perms.toString());
        // The granted callback may report only part of the request, so both permissions are
        // checked again before locating.
        if (EasyPermissions.hasPermissions(getContext(), locationPermissions)) {
            getLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.v("has110", "d requestCode: " + requestCode + "  permiss:" + perms.toString());
        ToastUtils.showShort(getContext(), "如果需要获得天气信息，请打开位置信息权限");
        // Records the refusal so loadData stops asking on later refreshes.
        PrefsUtils.nonNeedLocation();
    }

    private void getLocation(){
        // The fragment's weather views are updated only in onWeatherMain, not from this call.
        LocationUtils.getInstance().getLocation(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with register in initData: a destroyed page must not reload on a refresh.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dropdown;
    }

    @Override
    public boolean repeatView() {
        return false;
    }
}
