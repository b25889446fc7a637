// Stand-in for the AMap search package's WeatherSearch (the served package talks only HTTPS to AMap's hosts, which are not here):
// asks the AMap web service over plain HTTP (the app sets ServiceSettings.HTTP) for the live weather (v3/weather/weatherInfo, extensions=base) with the key from the manifest and
// answers the listener on the main thread, as the package does.
package com.amap.api.services.weather;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeatherSearch {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String key;
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) throws AMapException {
        if (!ServiceSettings.isPrivacyAgreed()) {
            throw new AMapException("隐私合规校验未通过");
        }
        try {
            key = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.amap.api.v2.apikey", "");
        } catch (Exception e) {
            key = "";
        }
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final Handler handler = new Handler(Looper.getMainLooper());
        FormBody form = new FormBody.Builder().add("city", query.getCity()).add("extensions", "base")
                .add("output", "JSON").add("key", key).build();
        Request request = new Request.Builder().url("http://restapi.amap.com/v3/weather/weatherInfo").post(form).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(handler, null, 1806); // CODE_AMAP_CLIENT_NETWORK_EXCEPTION
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (!"1".equals(json.get("status").getAsString())) {
                        // Any status other than "1" becomes 1200 here, while the package maps the
                        // service's infocode to separate error codes.
                        answer(handler, null, 1200); // CODE_AMAP_SERVICE_INVALID_PARAMS
                        return;
                    }
                    LocalWeatherLive live = null;
                    // The weather type of the query is never read and extensions is fixed to base,
                    // so only live weather comes back; the package also answers forecast queries.
                    if (json.getAsJsonArray("lives").size() > 0) {
                        live = new Gson().fromJson(json.getAsJsonArray("lives").get(0), LocalWeatherLive.class);
                    }
                    answer(handler, new LocalWeatherLiveResult(live), AMapException.CODE_AMAP_SUCCESS);
                } catch (Exception e) {
                    answer(handler, null, 1902); // CODE_AMAP_CLIENT_IO_EXCEPTION
                } finally {
                    response.close();
                }
            }
        });
    }

    private void answer(Handler handler, final LocalWeatherLiveResult result, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWeatherLiveSearched(result, code);
            }
        });
    }

    /**
     * The package's listener also has onWeatherForecastSearched; this stub has only the live
     * callback.
     */
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);
    }
}
