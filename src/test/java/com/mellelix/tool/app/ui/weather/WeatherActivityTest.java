/*
 * Opens the weather screen with a city extra, as the home panel does. It checks the fields and the
 * day list filled from the fake backend's weather reply, and a refresh that fills them again. It
 * also checks two cities whose replies must leave the screen blank.
 */
package com.mellelix.tool.app.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

public class WeatherActivityTest extends AppTestBase {

    /** Opened as the home weather panel opens it, with the city AMap named. */
    private static View open(String city) {
        // The city travels as the city extra. The title drops the trailing 市 and adds 天气, so 北京市
        // becomes 北京天气.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class).putExtra("city", city);
        // The decor view is returned so each field can be read from the whole window.
        return Robolectric.buildActivity(WeatherActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCitysWeatherAndRefreshes() {
        View screen = open("北京市");
        RecyclerView days = screen.findViewById(R.id.rv_content);
        // The title, the day list and the health tips are filled separately, so the wait covers
        // all three before any is checked.
        waitFor(() -> text(screen, R.id.tv_place).length() > 0 && days.getChildCount() > 0 && text(screen, R.id.tv_health_tips).length() > 0);
        assertEquals("北京天气", text(screen, R.id.tv_place));
        assertEquals("晴", text(screen, R.id.tv_weather_day));
        assertEquals("18℃~31℃", text(screen, R.id.tv_weather_temp_range));
        assertEquals("当前：26℃ 晴", text(screen, R.id.tv_weather_temperature));
        assertEquals("东南风2级", text(screen, R.id.tv_fengli));
        assertEquals("8km/h", text(screen, R.id.tv_fengsu));
        assertEquals("35%", text(screen, R.id.tv_shidu));
        assertEquals("天气炎热，注意防晒补水。", text(screen, R.id.tv_life_tips));
        // Four days: rows 0 and 1 read 今天 and 明天, and later rows show a weekday plus a date of two
        // two-digit parts joined by a dash.
        assertEquals(4, days.getAdapter().getItemCount());
        assertEquals("今天", text(days.getChildAt(0), R.id.tv_weekday));
        assertEquals("明天", text(days.getChildAt(1), R.id.tv_weekday));
        assertTrue(text(days.getChildAt(2), R.id.tv_weekday).startsWith("星期"));
        assertTrue(text(days.getChildAt(2), R.id.tv_monthday).matches("\\d\\d-\\d\\d"));
        assertEquals("雷阵雨", text(days.getChildAt(2), R.id.tv_weather_info));
        assertEquals("20℃~27℃", text(days.getChildAt(2), R.id.tv_weather_temp_range));

        // The refresh button asks again and replaces the days.
        ((TextView) screen.findViewById(R.id.tv_place)).setText("");
        screen.findViewById(R.id.fl_nav_rightItem).performClick();
        waitFor(() -> text(screen, R.id.tv_place).length() > 0);
        assertEquals(4, days.getAdapter().getItemCount());
        // The day rows are rebound after the refresh, so the first row is polled until it reads 今天
        // again.
        waitFor(() -> text(days.getChildAt(0), R.id.tv_weekday).equals("今天"));
        assertTrue(text(days.getChildAt(0), R.id.tv_monthday).matches("\\d\\d-\\d\\d"));
    }

    @Test
    public void unknownCityOrOneWithNoDaysLeavesTheScreenEmpty() {
        for (String city : new String[]{"拉萨市", "三沙市"}) {
            // reset clears the request log, so the wait sees this city's weather request and not
            // the previous city's.
            BackendServer.start().reset();
            View screen = open(city);
            // Filled health tips and a logged tianqi request show the screen has loaded and asked,
            // but the weather reply may still be on its way.
            waitFor(() -> text(screen, R.id.tv_health_tips).length() > 0
                    && BackendServer.start().getRequests().contains("api.navsite.example/navig/txapi/tianqi"));
            // Lhasa's "暂无该城市天气" error and Sansha's empty list both show nothing; give them time to arrive.
            long settled = System.currentTimeMillis() + 500;
            // Half a second of wall time passes first, so a late reply would already have filled
            // the title if it were going to.
            waitFor(() -> System.currentTimeMillis() > settled);
            assertEquals("", text(screen, R.id.tv_place));
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        }
    }
}
