// Stand-in for the AMap search package's WeatherSearchQuery (the served package talks only HTTPS to AMap's hosts, which are not here): the city; the weather asked is always the live one.
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    public static final int WEATHER_TYPE_LIVE = 1;

    private String city;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
