/*
 * Holds one day's weather as strings, all filled by parsing. Only date and week have setters, so
 * they are the only fields callers can rewrite afterwards.
 */
package com.mellelix.tool.app.bean;

/**
 * One day of a city's weather. date is yyyy-MM-dd; the temperatures carry their unit (e.g. "18℃").
 */
public class TxWeatherBean {

    private String date;
    private String week;
    private String area;
    private String weather;
    private String weatherimg;
    private String real;
    private String lowest;
    /**
     * Like lowest, this includes the unit (e.g. "18℃"), so the unit must be stripped before any
     * numeric use.
     */
    private String highest;
    private String windsc;
    private String windspeed;
    private String humidity;
    private String tips;

    public String getDate() {
        return date;
    }

    /**
     * Keep the yyyy-MM-dd form when rewriting, since readers of date expect it.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getArea() {
        return area;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeatherimg() {
        return weatherimg;
    }

    public String getReal() {
        return real;
    }

    public String getLowest() {
        return lowest;
    }

    public String getHighest() {
        return highest;
    }

    public String getWindsc() {
        return windsc;
    }

    public String getWindspeed() {
        return windspeed;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getTips() {
        return tips;
    }
}
