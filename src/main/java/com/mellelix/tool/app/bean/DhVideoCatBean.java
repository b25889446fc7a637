/*
 * Holds an Integer cid, a string nc and a title through plain accessors; cid is boxed, so it stays
 * null when never set instead of defaulting to zero.
 */
package com.mellelix.tool.app.bean;

import java.io.Serializable;

public class DhVideoCatBean implements Serializable {

    private Integer cid;
    private String nc;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }
}
