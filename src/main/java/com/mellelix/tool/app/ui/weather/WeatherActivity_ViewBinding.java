/*
 * Connects WeatherActivity's annotated fields to views found by id under a root view, wires the
 * two nav buttons to refreshWeather and onBackClicked, and undoes all of it in unbind. Every
 * lookup is required: a missing id or a view of another type throws while binding, so the layout
 * must contain all of them. After unbind the activity's bound fields are null, and the nav buttons
 * no longer call back into it.
 */
package com.mellelix.tool.app.ui.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View viewRightItem;

  private View viewLeftItem;

  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    this.target = target;

    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather_day, "field 'tvWeather'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'", ImageView.class);
    target.tvWeatherTempRange = Utils.findRequiredViewAsType(source, R.id.tv_weather_temp_range, "field 'tvWeatherTempRange'", TextView.class);
    target.tvWeatherTemperature = Utils.findRequiredViewAsType(source, R.id.tv_weather_temperature, "field 'tvWeatherTemperature'", TextView.class);
    target.tvFengli = Utils.findRequiredViewAsType(source, R.id.tv_fengli, "field 'tvFengli'", TextView.class);
    target.tvFengsu = Utils.findRequiredViewAsType(source, R.id.tv_fengsu, "field 'tvFengsu'", TextView.class);
    target.tvShidu = Utils.findRequiredViewAsType(source, R.id.tv_shidu, "field 'tvShidu'", TextView.class);
    target.tvLifeTips = Utils.findRequiredViewAsType(source, R.id.tv_life_tips, "field 'tvLifeTips'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvHealthTips = Utils.findRequiredViewAsType(source, R.id.tv_health_tips, "field 'tvHealthTips'", TextView.class);
    target.layoutAdContainerMid = Utils.findRequiredViewAsType(source, R.id.layout_ad_banner_mid, "field 'layoutAdContainerMid'", FrameLayout.class);
    target.layoutAdContainerBot = Utils.findRequiredViewAsType(source, R.id.layout_ad_banner_bot, "field 'layoutAdContainerBot'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_nav_rightItem, "method 'refreshWeather'");
    viewRightItem = view;
    // The debouncing listener filters rapid repeat clicks, so one tap does not start
    // refreshWeather twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshWeather();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
    viewLeftItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, as onBackClicked takes a View.
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // Target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeather = null;
    target.tvPlace = null;
    target.ivWeatherIcon = null;
    target.tvWeatherTempRange = null;
    target.tvWeatherTemperature = null;
    target.tvFengli = null;
    target.tvFengsu = null;
    target.tvShidu = null;
    target.tvLifeTips = null;
    target.rvContent = null;
    target.tvHealthTips = null;
    target.layoutAdContainerMid = null;
    target.layoutAdContainerBot = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewRightItem.setOnClickListener(null);
    viewRightItem = null;
    viewLeftItem.setOnClickListener(null);
    viewLeftItem = null;
  }
}
