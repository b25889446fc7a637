// Stand-in for the AMap search package's LocalWeatherLive (the served package talks only HTTPS to AMap's hosts, which are not here): one entry of "lives" in the web service's answer.
package com.amap.api.services.weather;

public class LocalWeatherLive {

    private String city;
    private String weather;
    private String temperature;
    private String winddirection;
    private String windpower;
    private String humidity;

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return winddirection;
    }

    public String getWindPower() {
        return windpower;
    }

    public String getHumidity() {
        return humidity;
    }
}
