package com.mellelix.tool.app.network;

/**
 * Answer with its data parsed: {"error_code":0,"msg":"","data":...}.
 */
public class ResponseBean<T> {

    private int error_code;
    private String msg;
    private T data;

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
