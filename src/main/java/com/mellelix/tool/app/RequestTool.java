/*
 * Each static method here wraps one backend endpoint. It posts a form body through a new
 * HttpServer, decodes the raw response text with Gson into a typed ResponseBean, and hands the
 * result to the caller's HttpCallBack. Every wrapper installs an inner
 * HttpCallBack<BaseResponseBean>. Its success path either checks the envelope with isSuccess
 * before decoding or decodes without any check, and its error path logs through handleError and
 * then passes the code and message on unchanged. Some endpoints send a token through a separate
 * post overload, and the three user endpoints save the returned UserBean before the caller is
 * told. The last methods keep search history and hot keywords in preferences as JSON string lists;
 * history is reordered, deduplicated and capped on each add.
 */
package com.mellelix.tool.app;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellelix.tool.app.bean.DhAddOrderResultBean;
import com.mellelix.tool.app.bean.DhCatBean;
import com.mellelix.tool.app.bean.DhGoodsBean;
import com.mellelix.tool.app.bean.DhVideoBean;
import com.mellelix.tool.app.bean.DhVideoCatBean;
import com.mellelix.tool.app.bean.ExploreBean;
import com.mellelix.tool.app.bean.ExploreClassBean;
import com.mellelix.tool.app.bean.FkVideoBean;
import com.mellelix.tool.app.bean.SearchCatBean;
import com.mellelix.tool.app.bean.SiteBean;
import com.mellelix.tool.app.bean.TopNewsCatBean;
import com.mellelix.tool.app.bean.TvCatBean;
import com.mellelix.tool.app.bean.TxHealthBean;
import com.mellelix.tool.app.bean.TxNewsBean;
import com.mellelix.tool.app.bean.TxNewsCatBean;
import com.mellelix.tool.app.bean.TxWeatherBean;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.network.BaseResponseBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.HttpServer;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.PrefsUtils;
import com.mellelix.tool.app.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so no state is shared between requests apart from what PrefsUtils and UserBean
 * persist. Each call builds its own HttpServer and Gson instances.
 */
public class RequestTool {

    /**
     * Returns true only when an envelope exists and its error_code is exactly 0. Any other code,
     * negative ones included, sends the wrapper to its failure branch.
     */
    private static boolean isSuccess(BaseResponseBean baseResponseBeen){
        return baseResponseBeen != null && baseResponseBeen.getError_code() == 0;
    }

    /**
     * Only writes a verbose log line tagged "error_code". For example, inputs 404 and "Not Found"
     * give "code:404  msg: Not Found". It never consumes the error; every caller forwards the same
     * values right after logging.
     */
    private static void handleError(int errorcode,String msg){
        Log.v("error_code","code:" + errorcode + "  msg: " + msg);
    }

    /**
     * Sends no body and no token. When the envelope code is 0, the response text is decoded as a
     * list of SearchCatBean. The first several wrappers follow this pattern: check the envelope,
     * decode inside a try, report a decode failure as code 0, and report a server failure with the
     * server's own code and message.
     */
    public static void httpGetHomeSearchSite(final HttpCallBack<ResponseBean<List<SearchCatBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/home/HomeSearchSite",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    try{
                        // The anonymous TypeToken subclass keeps the full generic type, which Gson
                        // needs. With a plain Class, erasure would leave the list elements as
                        // generic maps instead of SearchCatBean instances.
                        ResponseBean<List<SearchCatBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<SearchCatBean>>>() {}.getType());
                        callBack.success(mResponseBean);
                    }catch (Exception e){
                        // On this path, code 0 means the text could not be decoded into the
                        // expected shape. It does not mean success, even though isSuccess treats 0
                        // as success on the envelope.
                        callBack.error(0,e.getMessage());
                    }
                }else{
                    // The server answered but reported a nonzero code. That code and message reach
                    // the caller directly, and handleError is skipped, so only transport-level
                    // errors get logged.
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                // Logging comes first so the failure is recorded even if the caller's error
                // handler throws.
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Same flow as the search-site wrapper, but the decoded element type is DhCatBean. The request
     * carries no body and no token.
     */
    public static void httpGetHomeClass(final HttpCallBack<ResponseBean<List<DhCatBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/home/appClassList",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    try{
                        // A decode failure here is caught and reported as code 0, like the wrapper
                        // above, so a list element that doesn't match DhCatBean never reaches the
                        // caller's success handler.
                        ResponseBean<List<DhCatBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<DhCatBean>>>() {}.getType());
                        callBack.success(mResponseBean);
                    }catch (Exception e){
                        callBack.error(0,e.getMessage());
                    }
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Fetches the common site list with no body or token. Decoding and error reporting match the
     * two wrappers above.
     */
    public static void httpGetHomeCommon(final HttpCallBack<ResponseBean<List<SiteBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/home/common",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    try{
                        ResponseBean<List<SiteBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<SiteBean>>>() {}.getType());
                        callBack.success(mResponseBean);
                    }catch (Exception e){
                        callBack.error(0,e.getMessage());
                    }
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Unlike the other wrappers, this one fetches the token itself. UserBean.getDhToken() is read
     * when the method is called, not when the response arrives, so a token that changes during the
     * request does not affect it. The caller's body map is passed through as given.
     */
    public static void httpGetHomeClassifyList(Map<String,String> body,final HttpCallBack<ResponseBean<List<DhCatBean>>> callBack){
        HttpServer hs = new HttpServer();
        // This four-argument post overload takes the token first. The three-argument overload used
        // elsewhere sends no token.
        hs.post(UserBean.getDhToken(),"https://api.navsite.example/navig/classify/list",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    try {
                        ResponseBean<List<DhCatBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<DhCatBean>>>() {}.getType());
                        callBack.success(mResponseBean);
                    } catch (Exception e) {
                        callBack.error(0,e.getMessage());
                    }
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Fetches the explore categories with no body or token. A decode failure is caught and
     * reported as code 0.
     */
    public static void httpGetExploreClass(final HttpCallBack<ResponseBean<List<ExploreClassBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/explore/class",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    try {
                        ResponseBean<List<ExploreClassBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<ExploreClassBean>>>() {}.getType());
                        callBack.success(mResponseBean);
                    } catch (Exception e) {
                        callBack.error(0,e.getMessage());
                    }
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Takes the token and body from the caller. Unlike the wrappers above, decoding is not wrapped
     * in a try. If the text doesn't fit ResponseBean<ExploreBean>, the exception leaves success()
     * and the caller gets neither success nor error.
     */
    public static void httpGetExplore(String token,Map<String,String> body,final HttpCallBack<ResponseBean<ExploreBean>> callBack){
        HttpServer hs = new HttpServer();
        hs.post(token,"https://api.navsite.example/navig/explore/explore",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    // The data here is a single ExploreBean, not a list. A response whose data is
                    // a JSON array fails to decode.
                    ResponseBean<ExploreBean> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<ExploreBean>>() {}.getType());
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Same as httpGetExplore except that the data is decoded as a list of ExploreBean. Decoding is
     * not guarded by a try.
     */
    public static void httpGetExploreList(String token,Map<String,String> body,final HttpCallBack<ResponseBean<List<ExploreBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post(token,"https://api.navsite.example/navig/explore/exploreList",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<List<ExploreBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<ExploreBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Builds its own one-entry body. The int is turned into text by string concatenation, so type
     * 7 is sent as "type" = "7". No token is sent.
     */
    public static void httpGetTopNewsType(int type,final HttpCallBack<ResponseBean<TopNewsCatBean>> callBack){
        Map<String,String> body = new HashMap<String, String>();
        body.put("type",type + "");
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/topnews/getType",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    try{
                        // Expects a single TopNewsCatBean object even though the same type is
                        // decoded as a list by the next two wrappers.
                        ResponseBean<TopNewsCatBean> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<TopNewsCatBean>>() {}.getType());
                        callBack.success(mResponseBean);
                    }catch (Exception e){
                        callBack.error(0,e.getMessage());
                    }
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Sends no body or token. Decoding is unguarded, so a body that doesn't fit throws out of
     * success() without notifying the caller.
     */
    public static void httpGetTopNewsList(final HttpCallBack<ResponseBean<List<TopNewsCatBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/topnews/list",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<List<TopNewsCatBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<TopNewsCatBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Same shape as httpGetTopNewsList with a different endpoint. The response is also decoded as
     * a list of TopNewsCatBean.
     */
    public static void httpGetTopNewsHeaderList(final HttpCallBack<ResponseBean<List<TopNewsCatBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/topnews/listHeader",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<List<TopNewsCatBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<TopNewsCatBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }

        });
    }

    /**
     * Passes the caller's body straight through with no token. Which keys the body must hold is
     * left to the server. The envelope is checked, but decoding is unguarded.
     */
    public static void httpGetWeather(
            Map<String,String> body,final HttpCallBack<ResponseBean<List<TxWeatherBean>>> callBack) {
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/txapi/tianqi",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<List<TxWeatherBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<TxWeatherBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Authenticates and then persists the user. The order is decode, take data, attach the token,
     * save, record an analytics sign-in, and finally notify the caller. Because of this order,
     * anything the caller reads from the saved user in its success handler already reflects this
     * response.
     */
    public static void httpUserAuth(String token,Map<String,String> body,final HttpCallBack<ResponseBean<UserBean>> callBack){
        HttpServer hs = new HttpServer();
        hs.post(token,"https://api.navsite.example/auth/app",body, new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<UserBean> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<UserBean>>() {}.getType());
                    UserBean mUserBean = mResponseBean.getData();
                    // The token returned by the server is replaced with the caller's token only
                    // when the caller's token is not empty. With an empty or null token, whatever
                    // token the decoded bean carries is kept.
                    if (!StringUtils.isEmpty(token))
                        mUserBean.setToken(token);
                    mUserBean.save();
                    // The analytics sign-in uses the user id turned into text. An id of 42, for
                    // example, is sent as "42". This call happens only in this wrapper, not in the
                    // other two that save a user.
                    MobclickAgent.onProfileSignIn(mUserBean.getId() + "");
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Refreshes the stored user with the given token. It attaches the token and saves exactly as
     * httpUserAuth does, but skips the analytics sign-in.
     */
    public static void httpGetUserInfo(String token,final HttpCallBack<ResponseBean<UserBean>> callBack){
        HttpServer hs = new HttpServer();
        hs.post(token,"https://api.navsite.example/navig/user/getUserInfo",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<UserBean> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<UserBean>>() {}.getType());
                    // getData() is used directly. The envelope check above is the only guard
                    // before setToken and save are called on it.
                    UserBean mUserBean = mResponseBean.getData();
                    if (!StringUtils.isEmpty(token))
                        mUserBean.setToken(token);
                    mUserBean.save();
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Posts "auth_type" together with the token, then saves the returned user the same way as
     * httpGetUserInfo. The body value comes from string concatenation, so an authType of 2 is sent
     * as "2" and a null Integer is sent as the text "null".
     */
    public static void httpUnbindUser(String token,Integer authType,final HttpCallBack<ResponseBean<UserBean>> callBack){
        HttpServer hs = new HttpServer();
        Map<String,String> body = new HashMap<String, String>();
        body.put("auth_type",authType + "");
        hs.post(token,"https://api.navsite.example/navig/index/unbind",body, new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<UserBean> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<UserBean>>() {}.getType());
                    UserBean mUserBean = mResponseBean.getData();
                    if (!StringUtils.isEmpty(token))
                        mUserBean.setToken(token);
                    mUserBean.save();
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Skips isSuccess entirely and decodes whatever text arrives. A nonzero envelope code
     * therefore still reaches success(), and the caller must check the decoded ResponseBean
     * itself. Decode failures are reported as code 100.
     */
    public static void httpGetTvData(final HttpCallBack<ResponseBean<List<TvCatBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/tvzhibo/list",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try
                {
                    ResponseBean<List<TvCatBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<TvCatBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }
                catch (Exception e)
                {
                    // This group reports decode failures as code 100 and uses the localized
                    // exception message. The check-first wrappers report the same kind of failure
                    // as code 0 with the plain message.
                    callBack.error(100,e.getLocalizedMessage());
                }

            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Lists goods using the caller's token with no body. There is no envelope check, and decode
     * failures are reported as code 100.
     */
    public static void httpGetDhGoods(String token,final HttpCallBack<ResponseBean<List<DhGoodsBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post(token,"https://api.navsite.example/navig/order/goodsList", null, new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try{
                    ResponseBean<List<DhGoodsBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<DhGoodsBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }catch (Exception e){
                    callBack.error(100,e.getLocalizedMessage());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Submits the caller's body with the token and returns a single DhAddOrderResultBean. Because
     * the envelope is not checked, a server-side rejection is delivered through success(), and the
     * caller must read the code inside the decoded bean.
     */
    public static void httpUserOrderAdd(String token, Map<String,String> body, final HttpCallBack<ResponseBean<DhAddOrderResultBean>> callBack){
        HttpServer hs = new HttpServer();
        hs.post(token,"https://api.navsite.example/navig/order/add", body, new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try{
                    ResponseBean<DhAddOrderResultBean> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<DhAddOrderResultBean>>() {}.getType());
                    callBack.success(mResponseBean);
                }catch (Exception e){
                    callBack.error(100,e.getLocalizedMessage());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Fetches news categories with no body or token. Decoding is wrapped in a try but the envelope
     * is not checked, so decode failures arrive as code 100.
     */
    public static void httpGetNewsCats(final HttpCallBack<ResponseBean<List<TxNewsCatBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/txapi/newsCats",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try
                {
                    ResponseBean<List<TxNewsCatBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<TxNewsCatBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }
                catch (Exception e)
                {
                    callBack.error(100,e.getLocalizedMessage());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Uses the envelope check, but decoding is not in a try. A list element that doesn't match
     * TxNewsBean throws out of success() and the caller is not notified.
     */
    public static void httpGetNews(Map<String,String> body,final HttpCallBack<ResponseBean<List<TxNewsBean>>> callBack) {
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/txapi/news",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<List<TxNewsBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<TxNewsBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Fetches video categories with no envelope check. Decode failures are reported as code 100.
     */
    public static void httpGetVideoCats(final HttpCallBack<ResponseBean<List<DhVideoCatBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/txapi/videoCat",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try{
                    ResponseBean<List<DhVideoCatBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<DhVideoCatBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }catch (Exception e){
                    callBack.error(100,e.getLocalizedMessage());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Posts the caller's body and decodes the result as a list of DhVideoBean once the envelope
     * check passes. There is no try around the decode.
     */
    public static void httpGetVideoList(Map<String,String> body,final HttpCallBack<ResponseBean<List<DhVideoBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/txapi/videoList",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<List<DhVideoBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<DhVideoBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Same decoding and error handling as httpGetVideoList, but against the recommendation
     * endpoint.
     */
    public static void httpGetRecommendVideoList(Map<String,String> body,final HttpCallBack<ResponseBean<List<DhVideoBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/txapi/recommendVideo",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                if (isSuccess(baseResponseBeen)){
                    ResponseBean<List<DhVideoBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<DhVideoBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }else{
                    callBack.error(baseResponseBeen.getError_code(), baseResponseBeen.getMsg());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Returns a single TxHealthBean. There is no envelope check, and a decode failure is reported
     * as code 100.
     */
    public static void httpGetHealthTip(final HttpCallBack<ResponseBean<TxHealthBean>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("https://api.navsite.example/navig/txapi/health",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try{
                    ResponseBean<TxHealthBean> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<TxHealthBean>>() {}.getType());
                    callBack.success(mResponseBean);
                }catch (Exception e){
                    callBack.error(100,e.getLocalizedMessage());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Calls a separate video host, not the main API host used above. The data is decoded as a
     * plain list of strings, so elements that are JSON objects would fail and be reported as code
     * 100.
     */
    public static void httpGetFkHotwords(final HttpCallBack<ResponseBean<List<String>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("http://videoapi.example/ifkdy/index/getHot",null,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try{
                    ResponseBean<List<String>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<String>>>() {}.getType());
                    callBack.success(mResponseBean);
                }catch (Exception e){
                    callBack.error(100,e.getLocalizedMessage());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Posts the caller's body to the separate video host and decodes a list of FkVideoBean. There
     * is no envelope check, and decode failures are reported as code 100.
     */
    public static void httpGetFkVideo(Map<String,String> body,final HttpCallBack<ResponseBean<List<FkVideoBean>>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("http://videoapi.example/ifkdy/index/index",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try{
                    ResponseBean<List<FkVideoBean>> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<List<FkVideoBean>>>() {}.getType());
                    callBack.success(mResponseBean);
                }catch (Exception e){
                    callBack.error(100,e.getLocalizedMessage());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Same host and error handling as httpGetFkVideo, but the data is a single FkVideoBean. A JSON
     * array in the data would fail to decode.
     */
    public static void httpGetFkVideoDetail(Map<String,String> body,final HttpCallBack<ResponseBean<FkVideoBean>> callBack){
        HttpServer hs = new HttpServer();
        hs.post("http://videoapi.example/ifkdy/index/getInfo",body,new HttpCallBack<BaseResponseBean>() {
            @Override
            public void success(BaseResponseBean baseResponseBeen) {
                try{
                    ResponseBean<FkVideoBean> mResponseBean = new Gson().fromJson(baseResponseBeen.getResponseText(), new TypeToken<ResponseBean<FkVideoBean>>() {}.getType());
                    callBack.success(mResponseBean);
                }catch (Exception e){
                    callBack.error(100,e.getLocalizedMessage());
                }
            }
            @Override
            public void error(int errorcode, String msg) {
                handleError(errorcode,msg);
                callBack.error(errorcode, msg);
            }
        });
    }

    /**
     * Preferences keep the history oldest first. This method reverses it so the newest entry comes
     * first; a stored ["a","b","c"] is returned as ["c","b","a"]. A missing or empty entry gives a
     * new empty mutable list, so callers can always modify the result.
     */
    public static List<String> getHistoryList(){
        String json = PrefsUtils.get("historywords");
        if (json == null || json.length() == 0)
            return new ArrayList<String>();
        List<String> histories =  new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
        // The reversal happens in place on the freshly decoded list. The stored JSON keeps its
        // oldest-first order.
        Collections.reverse(histories);
        return histories;
    }

    /**
     * Removes the whole entry. The next getHistoryList call then takes the empty-list branch.
     */
    public static void clearHistoryList(){
        PrefsUtils.clear("historywords");
    }

    /**
     * Reads the history and restores oldest-first order. It then moves the word to the end as the
     * newest entry and keeps only the last 20 before writing back.
     */
    public static void addHistoryKeyword(String word){
        List<String> histories = getHistoryList();
        // stored oldest first, getHistoryList returns newest first
        Collections.reverse(histories);
        // remove(Object) drops the first equal entry, so a repeated keyword moves to the newest
        // position instead of appearing twice. Matching is case-sensitive string equality, so
        // "Cat" and "cat" are kept as separate entries.
        histories.remove(word);
        histories.add(word);
        // Keeps the newest 20 entries. With 21 entries after the add, subList(1, 21) drops only
        // the oldest. With exactly 20, subList(0, 20) keeps all of them. The list is written right
        // away, so Gson serializes the subList view before anything else can change the list
        // underneath it.
        if (histories.size() >= 20)
            histories = histories.subList(histories.size() - 20, histories.size());
        PrefsUtils.set("historywords", new Gson().toJson(histories));
    }

    /**
     * Returns hot keywords in their stored order, without the reversal used for history. A missing
     * or empty entry gives an empty list.
     */
    public static List<String> getKeywords(){
        String json = PrefsUtils.get("hotkeywords");
        if (json == null || json.length() == 0)
            return new ArrayList<String>();
        return new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
    }

    /**
     * Replaces the whole stored list with the given one. The new JSON is written under
     * "hotkeywords", the same key getKeywords reads.
     */
    private static void setKeywords(List<String> keywords){
        PrefsUtils.set("hotkeywords", new Gson().toJson(keywords));
    }
}
