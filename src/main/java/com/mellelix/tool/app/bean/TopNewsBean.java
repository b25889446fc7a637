/*
 * Holds an entry's rank, its word and its url, with getters only.
 */
package com.mellelix.tool.app.bean;

import java.io.Serializable;

/**
 * One ranked entry of a top-news list.
 */
public class TopNewsBean implements Serializable {

    private int rank;
    private String word;
    private String url;

    public int getRank() {
        return rank;
    }

    public String getWord() {
        return word;
    }

    public String getUrl() {
        return url;
    }
}
