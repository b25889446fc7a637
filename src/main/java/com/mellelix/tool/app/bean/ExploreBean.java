package com.mellelix.tool.app.bean;

/**
 * One explore card: a picture and a title, opening web_url.
 */
public class ExploreBean {

    private String title;
    private String description;
    private String images_url;
    private String web_url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImages_url() {
        return images_url;
    }

    public String getWeb_url() {
        return web_url;
    }
}
