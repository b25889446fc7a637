package com.mellelix.tool.app.network;

/**
 * Envelope of every answer: {"error_code":0,"msg":"","data":...}. responseText keeps the raw JSON
 * so RequestTool can parse data into its own type.
 */
public class BaseResponseBean {

    private int error_code;
    private String msg;
    private transient String responseText;

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }
}
