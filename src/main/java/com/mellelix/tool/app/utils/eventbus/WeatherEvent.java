package com.mellelix.tool.app.utils.eventbus;

import com.amap.api.services.weather.LocalWeatherLive;

/**
 * 实时天气, null when locating or the weather search failed.
 */
public class WeatherEvent {

    private LocalWeatherLive weatherLive;

    public WeatherEvent(LocalWeatherLive weatherLive) {
        this.weatherLive = weatherLive;
    }

    public LocalWeatherLive getWeatherLive() {
        return weatherLive;
    }
}
