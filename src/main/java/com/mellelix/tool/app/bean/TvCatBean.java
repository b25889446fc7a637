package com.mellelix.tool.app.bean;

import java.util.List;

/**
 * A TV category with its channels.
 */
public class TvCatBean {

    private String cat_name;
    private List<TvBean> list;

    public String getCat_name() {
        return cat_name;
    }

    public List<TvBean> getList() {
        return list;
    }

    public void setList(List<TvBean> list) {
        this.list = list;
    }

    /**
     * A channel: name, icon address (i) and live page address (r).
     */
    public static class TvBean {

        private String name;
        private String i;
        private String r;

        public String getName() {
            return name;
        }

        public String getI() {
            return i;
        }

        public String getR() {
            return r;
        }
    }
}
