/*
 * Robolectric tests of the home screen's site list, top-news tabs and weather panel, run against
 * the test back end started by AppTestBase. A shadowed Geocoder returns a fixed city, and
 * startHome seeds a last known network location, so the app's location step resolves without a
 * real device. Permission answers are fed straight to onRequestPermissionsResult from the request
 * the activity recorded. Each test waits on the main looper for server answers before checking
 * views and the intents the app starts.
 */
package com.mellelix.tool.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.adapter.CommonSiteAdapter;
import com.mellelix.tool.app.ui.hotpoint.HotPointActivity;
import com.mellelix.tool.app.ui.weather.WeatherActivity;
import com.mellelix.tool.app.utils.eventbus.WeatherEvent;
import com.mellelix.tool.app.utils.widget.WMMenuView;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

/**
 * Installs the geocoder shadow for every test in this class.
 */
@Config(shadows = DropdownFragmentTest.ShadowCityGeocoder.class)
public class DropdownFragmentTest extends AppTestBase {

    /**
     * The two location permissions, granted up front by the test that skips the permission answer.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** The device's geocoder: every place lies in sCity. */
    @Implements(Geocoder.class)
    public static class ShadowCityGeocoder {
        /**
         * Static so startHome can set it before the activity starts; each test sets it again, so
         * no value carries over.
         */
        static String sCity = "北京市";

        /**
         * Ignores the coordinates and maxResults and always returns a single Address whose
         * locality is sCity.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(sCity);
            return Collections.singletonList(address);
        }
    }

    /** Agreed before, with a device that knows where it is. */
    private MainActivity startHome(String city) {
        ShadowCityGeocoder.sCity = city;
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A location timestamped now on the network provider; its coordinates stay at zero, which
        // the shadowed geocoder ignores anyway.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        MainActivity activity = startHome();
        // The permission request shows as a started activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /** ButterKnife's click debouncing lets the next click through only once the main looper ran. */
    @Test
    public void homeShowsSitesAndTopNewsFromServer() {
        MainActivity activity = startHome("北京市");
        RecyclerView sites = activity.findViewById(R.id.rv_common_site);
        WMMenuView tabs = activity.findViewById(R.id.tl_rank);
        // Both lists come from the server, so the test waits until site rows are laid out and all
        // four tabs exist.
        waitFor(() -> sites.getChildCount() > 0 && tabs.getTabCount() == 4);
        assertEquals("百度", ((TextView) sites.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("微博", tabs.getTabAt(0).getText().toString());
        assertEquals("抖音", tabs.getTabAt(3).getText().toString());

        // Tapping a site row opens BrowserActivity directly, with the site's address in the url
        // extra.
        sites.getChildAt(0).performClick();
        Intent site = nextStarted();
        assertEquals(BrowserActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("https://www.baidu.com", site.getStringExtra("url"));

        // Selecting the second tab loads its page's rows from the server, hence the wait below.
        tabs.getTabAt(1).select();
        ViewPager pager = activity.findViewById(R.id.vp_topnews);
        RecyclerView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_topnew_content);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("神舟飞船发射成功", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent hot = nextStarted();
        assertEquals(HotPointActivity.class.getName(), hot.getComponent().getClassName());
        // The hot-point screen gets the tapped tab's index and the whole list of four tabs, not
        // only the tapped row.
        assertEquals(1, hot.getIntExtra("select_index", -1));
        assertEquals(4, ((List<?>) hot.getSerializableExtra("top_list")).size());
    }

    @Test
    public void refreshReloadsSitesButBuildsTabsOnce() {
        MainActivity activity = startHome("北京市");
        RecyclerView sites = activity.findViewById(R.id.rv_common_site);
        WMMenuView tabs = activity.findViewById(R.id.tl_rank);
        // Eight sites and four tabs is the server's first answer; dropping one site makes a reload
        // visible as the count returning to 8.
        waitFor(() -> sites.getAdapter().getItemCount() == 8 && tabs.getTabCount() == 4);
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.vp_topnews)).getAdapter();
        CommonSiteAdapter adapter = (CommonSiteAdapter) sites.getAdapter();
        adapter.getData().remove(0);
        adapter.notifyDataSetChanged();

        ((SmartRefreshLayout) activity.findViewById(R.id.srl_refresh)).autoRefresh();
        waitFor(() -> adapter.getItemCount() == 8);
        // The tab count, the very same pager adapter object and a single listHeader request
        // together show that the refresh reloaded sites but never rebuilt the tabs.
        assertEquals(4, tabs.getTabCount());
        assertSame(pages, ((ViewPager) activity.findViewById(R.id.vp_topnews)).getAdapter());
        assertEquals(1, Collections.frequency(BackendServer.start().getRequests(), "api.navsite.example/navig/topnews/listHeader"));
    }

    @Test
    public void grantedLocationFillsWeatherPanel() {
        MainActivity activity = startHome("北京市");
        // The test answers the activity's recorded permission request itself, granting in the
        // shadow first so the app's own permission checks also pass.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        View panel = activity.findViewById(R.id.ll_weather);
        // The panel stays hidden until the weather answer arrives, so its visibility marks that
        // the load finished.
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("26°C", ((TextView) activity.findViewById(R.id.tv_weather_temperature)).getText().toString());
        assertEquals("晴", ((TextView) activity.findViewById(R.id.tv_weather_day)).getText().toString());
        // The info line joins wind direction, wind power and humidity, with a vertical bar before
        // the humidity part.
        assertEquals("东南风 ≤3级 | 湿度 35%", ((TextView) activity.findViewById(R.id.tv_weather_info)).getText().toString());

        // click idles the looper after the tap, so the started intent is already recorded when
        // nextStarted reads it.
        click(activity, R.id.ll_weather);
        Intent weather = nextStarted();
        assertEquals(WeatherActivity.class.getName(), weather.getComponent().getClassName());
        // The city extra is the geocoder's locality, here the one set by startHome.
        assertEquals("北京市", weather.getStringExtra("city"));
    }

    @Test
    public void deniedLocationToastsAndIsNotAskedAgain() {
        MainActivity activity = startHome("北京市");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Denying both permissions shows this toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("如果需要获得天气信息，请打开位置信息权限", ShadowToast.getTextOfLatestToast());

        // A second home screen in the same test requests nothing, so the denial is remembered
        // across activities.
        MainActivity again = startHome("北京市");
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    /** Collects the WeatherEvents LocationUtils posts. */
    public static class WeatherEvents {
        /**
         * Added on the main thread, which waitFor also runs on, so reading it after the wait needs
         * no locking.
         */
        final List<WeatherEvent> events = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onWeather(WeatherEvent event) {
            events.add(event);
        }
    }

    @Test
    public void unknownCityKeepsPanelHiddenAndItsTapOnlyToasts() {
        // Granting before start lets the home screen locate at once, with no permission answer
        // needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        WeatherEvents weather = new WeatherEvents();
        // Registered before startHome so the first WeatherEvent cannot be missed; AppTestBase
        // gives each test a fresh bus.
        EventBus.getDefault().register(weather);
        MainActivity activity = startHome("拉萨市");
        waitFor(() -> !weather.events.isEmpty());
        EventBus.getDefault().unregister(weather);
        // For this city the first event carries no weather, so the panel stays GONE.
        assertNull(weather.events.get(0).getWeatherLive());
        View panel = activity.findViewById(R.id.ll_weather);
        assertEquals(View.GONE, panel.getVisibility());
        click(activity, R.id.ll_weather);
        assertEquals("获取天气失败", ShadowToast.getTextOfLatestToast());
        // No screen starts: the tap on the hidden panel only toasts.
        assertNull(nextStarted());
    }
}
