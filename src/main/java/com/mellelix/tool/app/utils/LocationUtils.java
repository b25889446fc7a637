package com.mellelix.tool.app.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.mellelix.tool.app.utils.eventbus.WeatherEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 定位城市并查询实时天气: the device's last known location, its city from Geocoder, then the
 * live weather of that city from AMap. The answer is posted as WeatherEvent, with null on any
 * failure.
 */
public class LocationUtils {

    private static final LocationUtils instance = new LocationUtils();

    public static LocationUtils getInstance() {
        return instance;
    }

    public void getLocation(Context context) {
        final Context appContext = context.getApplicationContext();
        // Geocoder asks a server and blocks, so the city is looked up off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = getCity(appContext);
                Log.v("location110", "city: " + city);
                if (StringUtils.isEmpty(city)) {
                    EventBus.getDefault().post(new WeatherEvent(null));
                    return;
                }
                searchWeather(appContext, city);
            }
        }).start();
    }

    private String getCity(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : locationManager.getAllProviders()) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location == null) {
                return null;
            }
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return addresses.get(0).getLocality();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void searchWeather(Context context, String city) {
        // The user accepted the privacy agreement before the home page; AMap refuses to search
        // without being told so.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        ServiceSettings.getInstance().setProtocol(ServiceSettings.HTTP);
        try {
            WeatherSearch weatherSearch = new WeatherSearch(context);
            weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult result, int code) {
                    Log.v("location110", "weather code: " + code);
                    // On failure AMap may hand back an older result, so only the code counts.
                    if (code == AMapException.CODE_AMAP_SUCCESS && result != null) {
                        EventBus.getDefault().post(new WeatherEvent(result.getLiveResult()));
                    } else {
                        EventBus.getDefault().post(new WeatherEvent(null));
                    }
                }
            });
            weatherSearch.setQuery(new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE));
            weatherSearch.searchWeatherAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new WeatherEvent(null));
        }
    }
}
