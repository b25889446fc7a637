// Stand-in for the AMap search package's WeatherSearchQuery (the served package talks only HTTPS to AMap's hosts, which are not here): the city and the kind of weather.
package com.amap.api.services.weather;

public class WeatherSearchQuery {

    public static final int WEATHER_TYPE_LIVE = 1;

    private String city;
    private int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public int getType() {
        return type;
    }
}
