/*
 * Binds one item_weather row for each TxWeatherBean day, showing the weekday, date, weather text
 * and temperature range, plus an icon loaded from a URL built from the item.
 */
package com.mellelix.tool.app.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.TxWeatherBean;
import com.mellelix.tool.app.utils.GlideUtils;

import java.util.List;

public class WeatherAdapter extends BaseQuickAdapter<TxWeatherBean, BaseViewHolder> {

    public WeatherAdapter(List<TxWeatherBean> data) {
        super(R.layout.item_weather, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxWeatherBean item) {
        // The range is the lowest then the highest joined by a tilde, so 12 and 20 show as 12~20.
        helper.setText(R.id.tv_weekday, item.getWeek())
                .setText(R.id.tv_monthday, item.getDate())
                .setText(R.id.tv_weather_info, item.getWeather())
                .setText(R.id.tv_weather_temp_range, item.getLowest() + "~" + item.getHighest());
        ImageView iv = helper.getView(R.id.iv_weather_item);
        // The icon name from getWeatherimg() is appended to a fixed base address, and the full URL
        // is logged before it is loaded.
        String img = "http://img.sample-images.example/weather/" +item.getWeatherimg();
        Log.v("image110",img);

        GlideUtils.load(getContext(),img,iv,R.drawable.placeholder_site);
    }
}
