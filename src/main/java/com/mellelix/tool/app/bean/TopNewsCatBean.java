package com.mellelix.tool.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A top-news category. top_content is its full ranking (navig/topnews/getType), top_content_header
 * the first few entries shown on the home page (navig/topnews/listHeader). It goes into Bundles.
 */
public class TopNewsCatBean implements Serializable {

    private int type;
    private String top_name;
    private String top_name_short;
    private List<TopNewsBean> top_content;
    private List<TopNewsBean> top_content_header;

    public int getType() {
        return type;
    }

    public String getTop_name() {
        return top_name;
    }

    public String getTop_name_short() {
        return top_name_short;
    }

    public List<TopNewsBean> getTop_content() {
        return top_content;
    }

    public List<TopNewsBean> getTop_content_header() {
        return top_content_header;
    }
}
