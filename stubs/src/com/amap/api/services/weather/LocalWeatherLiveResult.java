// Stand-in for the AMap search package's LocalWeatherLiveResult (the served package talks only HTTPS to AMap's hosts, which are not here).
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private LocalWeatherLive live;

    LocalWeatherLiveResult(LocalWeatherLive live) {
        this.live = live;
    }

    public LocalWeatherLive getLiveResult() {
        return live;
    }
}
