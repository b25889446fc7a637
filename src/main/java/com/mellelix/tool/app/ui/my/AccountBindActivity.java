/*
 * Lets a signed-in user bind or unbind QQ, Weibo and WeChat accounts, each identified by a code of
 * 1, 2 or 3 that indexes the three rows, icon arrays and names. Tapping an unbound row shows a
 * loading dialog and runs that platform's SDK authorization. For QQ and Weibo the token then goes
 * to the server via httpUserAuth; WeChat results arrive as an AuthEvent on EventBus. Each outcome
 * ends in successAuth, errorAuth or cancelAuth, which dismiss the dialog and clear authWB. Tapping
 * a bound row confirms, then requests unbinding.
 */
package com.mellelix.tool.app.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.base.DhApplication;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.eventbus.AuthEvent;
import com.mellelix.tool.app.utils.loading.DialogUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindActivity extends BaseActivity {


    /**
     * A new instance is created on each QQ tap, and its login result returns through
     * onActivityResult.
     */
    private Tencent mTencent;
    /**
     * initWB sets this up in initData; both the Weibo tap and onActivityResult depend on it.
     */
    private IWBAPI mWeibo;
    /**
     * True only while a Weibo authorization is pending. onActivityResult forwards results to the
     * Weibo SDK only when this is set, and each end handler clears it.
     */
    private boolean authWB;
    /**
     * QQ result handler, fed by onActivityResult. Only a reply that carries access_token leads to
     * the bind request, which is sent with auth_type "1"; any other reply fails the bind.
     */
    DefaultUiListener loginListener = new DefaultUiListener() {
        @Override
        public void onComplete(Object o) {
            super.onComplete(o);
            //成功登录中返回Json格式的数据
            JSONObject jsonObject = (JSONObject) o;
            try {
                // 判断是否包含 access_token
                if (jsonObject.has("access_token")) {
                    //获取对应字段值
                    String accessToken = jsonObject.getString("access_token");
                    // getString throws when openid is missing, which lands in the catch below and
                    // fails the bind with the exception's message.
                    String openId = jsonObject.getString("openid");
                    // 获取onActivityResult传递过来的access_token，openid
                    Map<String,String> userMap = new HashMap<>();
                    userMap.put("access_token",accessToken);
                    userMap.put("openid",openId);
                    userMap.put("qudao","Android");
                    userMap.put("auth_type","1");
                    // Sent with the current user's token so the server links this account to that
                    // user; the reply's isValidAuth decides success.
                    RequestTool.httpUserAuth(UserBean.getDhToken(), userMap, new HttpCallBack<ResponseBean<UserBean>>() {
                        @Override
                        public void success(ResponseBean<UserBean> info) {
                            if (info.getData().isValidAuth()) {
                                successAuth();
                            }else{
                                errorAuth("授权绑定失败");
                            }
                        }
                        @Override
                        public void error(int code, String des) {
                            errorAuth(des);
                        }
                    });
                }else{
                    errorAuth("授权绑定失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorAuth(e.getLocalizedMessage());
            }

        }
        @Override
        public void onError(UiError uiError) {
            super.onError(uiError);

            errorAuth(uiError.errorMessage);
        }
        @Override
        public void onCancel() {
            super.onCancel();
            cancelAuth();
        }
    };

    @BindView(R.id.stv_qq)
    SuperTextView stvQQ;
    @BindView(R.id.stv_wb)
    SuperTextView stvWB;
    @BindView(R.id.stv_wx)
    SuperTextView stvWX;

    private void initWB(){
        // The app id, redirect URL and requested permission scopes identify this app to the Weibo
        // SDK.
        AuthInfo authInfo = new AuthInfo(this, Constant.WB_AppID, Constant.WB_REDIRECT_URL,
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        //通过WBAPIFactory创建WBAPI对象
        mWeibo = WBAPIFactory.createWBAPI(this);
        // Registration must happen before authorize is called in OnBindItemClicked, which is why
        // it runs from initData.
        mWeibo.registerApp(this, authInfo);
    }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroy; this registration is what lets onGetAuthEvent
        // receive WeChat results.
        EventBus.getDefault().register(this);
        initWB();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void getIntentValues() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void loadData() {

       loadBindState();
    }

    @OnClick(R.id.fl_nav_leftItem)
    public void OnBack() {
        finish();
    }

    private void loadBindState(){
        // A missing stored user, or one whose auth is not valid, counts as having no bindings, so
        // all three rows show as unbound.
        UserBean user = UserBean.getUser();
        List<Integer> bindTypeLists = null;
        List<String> bindNickNameLists = null;
        if (user != null && user.isValidAuth()) {
            bindTypeLists = user.getBind_type();
            bindNickNameLists = user.getBind_nickname();
        }
        if (bindTypeLists == null) {
            bindTypeLists = new ArrayList<>();
        }

        if(bindNickNameLists == null){
            bindNickNameLists = new ArrayList<>();
        }

        List<Integer> validBindType = new ArrayList<>();
        // 绑定状态
        for (int i=1; i <=3;i++){ //1：QQ; 2：微博；3：微信
            if (bindTypeLists.contains(i)) {
                validBindType.add(i);
            }else{
                configBindState(null,i);
            }
        }

        // A bound type whose nickname is empty or missing is still drawn as unbound by
        // configBindState.
        for (int i=0;i < bindTypeLists.size();i++) {
            Integer type = bindTypeLists.get(i);
            // Nicknames match types by position, and a shorter nickname list gives null for the
            // extra types. Example: with bind_type [1, 3] and nicknames ["a"], QQ is drawn bound
            // as "a", Weibo unbound by the first loop, and WeChat unbound because its nickname is
            // null.
            String nickName = i < bindNickNameLists.size() ? bindNickNameLists.get(i) : null;
            configBindState(nickName,type);
        }
    }

    /**
     * Same rule as loadBindState: true only for a stored, valid user whose bind_type contains the
     * code.
     */
    private boolean checkBind(Integer authType){
        boolean bindState = false;
        UserBean user = UserBean.getUser();
        if (user != null && user.isValidAuth()) {
            List<Integer> bindTypeLists = user.getBind_type();
            if(bindTypeLists != null && bindTypeLists.contains(authType)){
                bindState = true;
            }
        }
        return bindState;
    }

    @OnClick({R.id.stv_qq, R.id.stv_wb, R.id.stv_wx})
    public void OnBindItemClicked(View v) {
        // Each case overwrites this with the tapped row's code.
        Integer authType = 1;//1：QQ; 2：微博；3：微信

        switch (v.getId()) {
            case R.id.stv_qq:
                authType = 1;
                // For an unbound account the loading dialog opens before the QQ login screen, and
                // the result reaches loginListener through onActivityResult. A bound account goes
                // to unbindAlert instead.
                if (!checkBind(authType)) {
                    // 启动授权界面

                    startAuth();
                    // QQ 互联的 AppID
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext(), "com.mellelix.tool.app.fileprovider");
                    // 登录结果回调 loginListener
                    mTencent.login(this, "all", loginListener);
                }else{
                    // 取消绑定
                    unbindAlert(authType);
                }
                break;
            case R.id.stv_wb:
                authType = 2;
                if (!checkBind(authType)) {
                    startAuth();
                    // Set before authorize so that onActivityResult passes the Weibo result on to
                    // authorizeCallback.
                    authWB = true;
                    mWeibo.authorize(this, new WbAuthListener() {
                        @Override
                        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                            Log.v("weibo110", oauth2AccessToken.getUid() + oauth2AccessToken.getScreenName());
                            String accessToken = oauth2AccessToken.getAccessToken(); // 用户授权码
                            String uid = oauth2AccessToken.getUid(); // 唯一ID

                            Map<String,String> userMap = new HashMap<>();
                            userMap.put("access_token",accessToken);
                            userMap.put("openid",uid);
                            userMap.put("qudao","Android");
                            userMap.put("auth_type","2");
                            // Same server bind as the QQ path, but with auth_type "2" and the
                            // Weibo uid as openid.
                            RequestTool.httpUserAuth(UserBean.getDhToken(), userMap, new HttpCallBack<ResponseBean<UserBean>>() {
                                @Override
                                public void success(ResponseBean<UserBean> info) {
                                    if (info.getData().isValidAuth()) {
                                        successAuth();
                                    }else{
                                        errorAuth("授权绑定失败");
                                    }
                                }
                                @Override
                                public void error(int code, String des) {
                                    errorAuth(des);
                                }
                            });
                        }

                        @Override
                        public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                            errorAuth(uiError.errorMessage);
                        }

                        @Override
                        public void onCancel() {
                            cancelAuth();
                        }
                    });
                }else{
                    // 取消绑定
                    unbindAlert(authType);
                }
                break;
            case R.id.stv_wx:
                authType = 3;
                if (!checkBind(authType)) {
                    // WeChat's reply does not come back to this method; it is posted as an
                    // AuthEvent and handled by onGetAuthEvent.
                    startAuth();
                    //微信登录  通过 sendReq 之后 会开启一个授权页面 即微信与软件授权页面
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "lxdh";
                    DhApplication.mWebChat.sendReq(req);
                }else{
                    // 取消绑定
                    unbindAlert(authType);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 微信授权登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAuthEvent(AuthEvent wxAuthEvent){
        // A SUCCESS event goes straight to successAuth, with no bind request sent from this class.
        // ERROR passes null, so no toast is shown.
        int type = wxAuthEvent.getEventType();
        if(type == AuthEvent.CANCEL){
            cancelAuth();
        }else if(type == AuthEvent.ERROR){
            errorAuth(null);
        }else if(type == AuthEvent.SUCCESS){
            successAuth();
        }
    }

    private void unbindAlert(Integer authType){
        UserBean user = UserBean.getUser();
        List<Integer> bindTypeLists = null;
        if (user != null && user.isValidAuth()) {
            bindTypeLists = user.getBind_type();
        }
        // Unbinding is refused when fewer than two accounts are bound, so the user keeps at least
        // one login method; a missing or invalid user also ends up here.
        if (bindTypeLists == null || bindTypeLists.size() <= 1) {
            ToastUtils.showShort(getContext(), "至少保留一种登录方式");
            return;
        }
        // The names follow code order, so authType - 1 picks the label.
        String authTypeName[] = {"QQ","微博","微信"}; //1：QQ; 2：微博；3：微信
        BasePopupView basePopupView = new XPopup.Builder(getContext())
                .hasNavigationBar(false)
                .asConfirm(null, "确定要解除" + authTypeName[authType - 1] +"绑定", "取消", "解除绑定", new OnConfirmListener() {
            @Override
            public void onConfirm() {

                // Cancel has no listener, so only confirm sends the request.
                unbindRequest(authType);
            }
        }, null, false);
        // The content text of the built popup is left-aligned before the popup is shown.
        TextView textView = basePopupView.findViewById(R.id.tv_content);
        textView.setGravity(Gravity.LEFT);
        basePopupView.show();
    }

    private void unbindRequest(Integer authType){
        // A loading dialog covers the request, and both outcomes dismiss it.
        DialogUtils.show(getContext(), null, false);
        RequestTool.httpUnbindUser(UserBean.getDhToken(), authType, new HttpCallBack<ResponseBean<UserBean>>() {
            @Override
            public void success(ResponseBean<UserBean> info) {
                DialogUtils.dismiss();
                ToastUtils.showShort(getContext(), "解绑成功");
                // Redraws the rows from UserBean.getUser(), the stored user.
                loadBindState();
            }

            @Override
            public void error(int code, String des) {
                DialogUtils.dismiss();
                ToastUtils.showShort(getContext(), "解绑失败：" + des);
            }
        });
    }

    private void configBindState(String nickName, Integer authType){
        // Row order is QQ, Weibo, WeChat, matching codes 1 to 3, so authType must be 1, 2 or 3 for
        // views.get and the icon arrays.
        List<SuperTextView> views = new ArrayList<>();
        views.add(stvQQ);
        views.add(stvWB);
        views.add(stvWX);
        SuperTextView stv = views.get(authType -1); // 1：QQ; 2：微博；3：微信
        int icon = 0;
        // An empty or null nickname shows the row as unbound, with a gray icon and a blue action
        // label, whatever the bind list says.
        if (!StringUtils.isEmpty(nickName)) {
            int boundIcons[] = {R.drawable.my_qq,R.drawable.my_weibo,R.drawable.my_weixin};// 已绑定的图标
            icon = boundIcons[authType -1];
            stv.setRightString("已绑定");
            stv.setLeftBottomString(nickName);
            stv.setRightTextColor(ContextCompat.getColor(getContext(), R.color.title_gray));

        }else{
            int grayIcons[] = {R.drawable.my_qq_gray,R.drawable.my_weibo_gray,R.drawable.my_weixin_gray};// 未绑定的图标
            icon = grayIcons[authType -1];
            stv.setRightString("去绑定");
            stv.setLeftBottomString("未绑定");
            stv.setRightTextColor(ContextCompat.getColor(getContext(), R.color.color_theme_blue));

        }
        stv.setLeftIcon(icon);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Makes the navigation bar transparent and the status text dark, and pads my_navbar below
        // the status bar.
        ImmersionBar.with(this).navigationBarAlpha(0f)
                .titleBar(R.id.my_navbar).statusBarDarkFont(true).init();
    }

    private void startAuth(){
        // 显示loading
        DialogUtils.show(getContext(), "正在绑定...",false);
    }

    private void errorAuth(String msg){
        // A null or empty message skips the toast but still closes the dialog.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(this, msg);
        }
        DialogUtils.dismiss();
        authWB = false;
    }

    private void cancelAuth(){
        ToastUtils.showShort(this, "登录取消");
        DialogUtils.dismiss();
        authWB = false;
    }

    private void successAuth(){
        // The toast uses the application context, then loadBindState redraws the rows from the
        // stored user.
        ToastUtils.showShort(getApplicationContext(), "绑定成功");
        DialogUtils.dismiss();
        loadBindState(); // 刷新绑定状态
        authWB = false;

    }

    //当回掉到该方法时表示登录完成，在该方法里面获取QQ对应的token等
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("back110","recode: "+requestCode + "resultCode: "+resultCode);
        // Request code 11101 is handed to the QQ SDK, which calls loginListener. Other codes reach
        // the Weibo SDK only while authWB is set.
        if (requestCode == 11101) { //返回为QQ登录
            Tencent.onActivityResultData(requestCode,resultCode,data,loginListener);
        }else if(mWeibo != null && authWB){ // 微博授权回调
            mWeibo.authorizeCallback(this, requestCode, resultCode, data);
        }
        // super runs after either SDK has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
