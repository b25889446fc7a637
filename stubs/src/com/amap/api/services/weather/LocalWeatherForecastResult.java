// Stand-in for the AMap search package's LocalWeatherForecastResult (the served package talks only HTTPS to AMap's hosts, which are not here): only named by the listener, never searched.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
