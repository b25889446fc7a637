/*
 * An explore category as an id and a display name, read-only once parsed.
 */
package com.mellelix.tool.app.bean;

public class ExploreClassBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
