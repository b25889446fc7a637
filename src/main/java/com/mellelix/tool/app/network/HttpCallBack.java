package com.mellelix.tool.app.network;

/**
 * Answer of a request, delivered on the main thread.
 */
public interface HttpCallBack<T> {

    void success(T t);

    void error(int code, String msg);
}
