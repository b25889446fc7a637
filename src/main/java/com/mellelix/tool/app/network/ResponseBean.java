package com.mellelix.tool.app.network;

/**
 * Answer with its data parsed: the data of {"error_code":0,"msg":"","data":...} (BaseResponseBean
 * has the code and msg).
 */
public class ResponseBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
