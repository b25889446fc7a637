/*
 * Wraps a single content string, exposed only through its getter.
 */
package com.mellelix.tool.app.bean;

public class TxHealthBean {

    private String content;

    public String getContent() {
        return content;
    }
}
