package com.mellelix.tool.app.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;

/**
 * One row of a section grid: a header (a DhCatBean or TvCatBean) or an item (a SiteBean or
 * TvCatBean.TvBean) held in object.
 */
public class DhCatSectionBean extends JSectionEntity implements Serializable {

    private boolean isHeader;
    private Object object;

    public DhCatSectionBean(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
}
