package com.mellelix.tool.app.bean;

import java.io.Serializable;

/**
 * A web site. search_url holds @key@ where the search words go; is_charge 1 marks a site for
 * members only.
 */
public class SiteBean implements Serializable {

    private String name;
    private String url;
    private String search_url;
    private String icon;
    private String tips;
    private int is_charge;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getSearch_url() {
        return search_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getTips() {
        return tips;
    }

    public int getIs_charge() {
        return is_charge;
    }
}
