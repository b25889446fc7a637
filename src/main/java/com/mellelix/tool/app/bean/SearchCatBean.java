package com.mellelix.tool.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A search category with its search sites. It goes into an Intent, so it and SiteBean are
 * Serializable.
 */
public class SearchCatBean implements Serializable {

    private String name;
    private List<SiteBean> web;

    public String getName() {
        return name;
    }

    public List<SiteBean> getWeb() {
        return web;
    }
}
