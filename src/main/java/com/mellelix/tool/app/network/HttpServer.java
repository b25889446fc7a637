/*
 * Sends form POST requests asynchronously and parses each reply into a BaseResponseBean envelope,
 * keeping the raw text. Network errors, non-2xx statuses, and empty or unparsable bodies all end
 * in error on the main thread, with code -1 unless there is an HTTP status. Success goes through
 * the same main-thread Handler, so callbacks can touch views directly.
 */
package com.mellelix.tool.app.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.mellelix.tool.app.utils.StringUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form fields to the server with OkGo's OkHttp client (so OkGo.cancelAll reaches the calls)
 * and hands the answer to the callback on the main thread. The token, when there is one, goes both as the "token" header and as a form field.
 */
public class HttpServer {

    public void post(String url, Map<String, String> body, HttpCallBack<BaseResponseBean> callBack) {
        // A null token means neither the token header nor the token field is sent.
        post(null, url, body, callBack);
    }

    public void post(String token, String url, Map<String, String> body, final HttpCallBack<BaseResponseBean> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        Request.Builder request = new Request.Builder().url(url);
        if (!StringUtils.isEmpty(token)) {
            request.header("token", token);
            form.add("token", token);
        }
        if (body != null) {
            for (Map.Entry<String, String> entry : body.entrySet()) {
                // Null values are skipped because a form field needs a value; a null map sends
                // only the token, if there is one.
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Log.v("http110", url + " " + body);
        // Bound to the main looper, so callbacks reach the main thread whichever thread calls
        // post.
        final Handler handler = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(request.post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures, timeouts and cancellations arrive here with code -1.
                postError(handler, callBack, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx statuses report the HTTP code and reason phrase without reading the
                    // body.
                    if (!response.isSuccessful()) {
                        postError(handler, callBack, response.code(), response.message());
                        return;
                    }
                    String text = response.body().string();
                    final BaseResponseBean bean = new Gson().fromJson(text, BaseResponseBean.class);
                    // Gson returns null for an empty body, which becomes an error instead of a
                    // null success.
                    if (bean == null) {
                        postError(handler, callBack, -1, "empty response");
                        return;
                    }
                    // The full JSON is kept so its data part can be parsed into a specific type
                    // later.
                    bean.setResponseText(text);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(bean);
                        }
                    });
                } catch (Exception e) {
                    // JSON syntax errors and body read failures end here with code -1.
                    postError(handler, callBack, -1, e.getMessage());
                } finally {
                    // Runs on every path, including the early returns, so the response is always
                    // released.
                    response.close();
                }
            }
        });
    }

    private static void postError(Handler handler, final HttpCallBack<BaseResponseBean> callBack, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.error(code, msg);
            }
        });
    }
}
