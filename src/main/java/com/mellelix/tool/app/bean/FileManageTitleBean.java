/*
 * Pairs a path string with a nameState string through plain accessors; unlike the other beans
 * here, it is not Serializable.
 */
package com.mellelix.tool.app.bean;

public class FileManageTitleBean {

    private String path;
    private String nameState;

    public String getNameState() {
        return nameState;
    }

    public void setNameState(String nameState) {
        this.nameState = nameState;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
