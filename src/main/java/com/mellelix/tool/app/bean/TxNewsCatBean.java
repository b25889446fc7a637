package com.mellelix.tool.app.bean;

import java.io.Serializable;

/**
 * A news column; it goes into a fragment's Bundle.
 */
public class TxNewsCatBean implements Serializable {

    private int colid;
    private String name;

    public int getColid() {
        return colid;
    }

    public String getName() {
        return name;
    }
}
