/*
 * Shows the user's account page, with either a logged-in panel (nickname, avatar, membership
 * board) or a logged-out panel with login buttons, chosen by UserBean.isValid(). initData
 * registers for EventBus and builds the Weibo client; loadData and pull-to-refresh fetch user info
 * and redraw the panels through showOrHidePanel. Each login button opens a progress dialog via
 * startAuth and then starts a QQ, Weibo or WeChat flow; QQ and Weibo tokens are posted to
 * RequestTool.httpUserAuth. Results are funnelled into successAuth, errorAuth or cancelAuth, which
 * dismiss the dialog and clear authWB; successAuth also redraws and posts a VipBuyEvent.
 */
package com.mellelix.tool.app.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.base.DhApplication;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.ui.open.X5DebugAcitivity;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.GlideUtils;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.eventbus.AuthEvent;
import com.mellelix.tool.app.utils.eventbus.VipBuyEvent;
import com.mellelix.tool.app.utils.loading.DialogUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */
public class MyActivity extends BaseActivity {

    /**
     * Shown only while UserBean.isValid() is true; showOrHidePanel sets llMyNoLogin to the
     * opposite, so exactly one of the two is visible after each redraw.
     */
    @BindView(R.id.ll_my_login)
    LinearLayout llMyLogin;
    @BindView(R.id.ll_my_nologin)
    LinearLayout llMyNoLogin;

    @BindView(R.id.tv_nickyname)
    TextView tvNickyname;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    /**
     * Pulling it reloads user info; showOrHidePanel enables refresh only while logged in and turns
     * load-more off in both states.
     */
    @BindView(R.id.refresh_content)
    SmartRefreshLayout refreshLayout;
    /**
     * Its image switches between the renew and buy boards according to membership, and a tap opens
     * the VIP goods list either way.
     */
    @BindView(R.id.iv_buy_vip)
    ImageView ivBuyVip;
    @BindView(R.id.tv_expireTime)
    TextView tvExpireTime;

    // QQ 模块
    private Tencent mTencent;

    // 微博 模块
    private IWBAPI mWeibo;
    /**
     * Set only when a Weibo authorization starts, and cleared by errorAuth, cancelAuth and
     * successAuth; onActivityResult forwards results with other request codes to the Weibo client
     * only while it is true.
     */
    private boolean authWB;

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void getIntentValues() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
    }

    /**
     * Registration here is paired with the unregister in onDestroy; without it onGetAuthEvent
     * receives nothing. initWB must run before any Weibo tap, because that branch calls mWeibo
     * directly.
     */
    @Override
    public void initData() {
        //注册事件
        EventBus.getDefault().register(this);
        // 初始化授权信息
        initWB();
    }

    private void initWB() {
        // The app ID and redirect URL come from Constant, and the third argument is the
        // comma-separated list of permissions requested at authorization.
        AuthInfo authInfo = new AuthInfo(this, Constant.WB_AppID, Constant.WB_REDIRECT_URL,
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWeibo = WBAPIFactory.createWBAPI(this);
        mWeibo.registerApp(this, authInfo);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Each pull calls loadUserInfo, whose success and error callbacks both call finishRefresh,
        // so the spinner stops whatever the request outcome.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadUserInfo();
            }
        });
    }

    /**
     * The panels are drawn first from the stored user so the page shows at once; the network
     * refresh runs only when that user is valid, so a logged-out page makes no request.
     */
    @Override
    public void loadData() {
        // 判断是否有token - 是否登录
        showOrHidePanel();
        if (UserBean.isValid()) {
            // 刷新数据
            loadUserInfo();
        }
    }

    /**
     * Requests the user record with the stored token. The success path redraws from
     * UserBean.getUser() and does not read the response itself.
     */
    private void loadUserInfo() {
        RequestTool.httpGetUserInfo(UserBean.getDhToken(), new HttpCallBack<ResponseBean<UserBean>>() {
            @Override
            public void success(ResponseBean<UserBean> userBeanResponseBean) {
                showOrHidePanel();
                finishRefresh(refreshLayout);
            }

            @Override
            public void error(int code, String message) {
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Redraws the whole header from UserBean.getUser(). When logged in it fills nickname and
     * avatar (loaded with Glide), enables refresh, and chooses the membership display:
     * getIs_member() equal to 1 shows the renew board and expiry text, while any other value, for
     * example 0, shows the buy board with empty text. When logged out it swaps the panels and
     * disables refresh.
     */
    private void showOrHidePanel() {
        UserBean user = UserBean.getUser();
        if (UserBean.isValid()) {
            llMyLogin.setVisibility(View.VISIBLE);
            llMyNoLogin.setVisibility(View.GONE);
            tvNickyname.setText(user.getNickname());
            GlideUtils.load(getContext(), user.getAvatar(), ivHead);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(true);
            // 关于会员信息展示
            if(user.getIs_member() == 1){
                ivBuyVip.setImageResource(R.drawable.xufei_vip_board);
                // Only the first 10 characters of the expiry string are shown, so it must be at
                // least 10 characters long.
                tvExpireTime.setText("赞助会员到期时间：" + user.getMember_expire().substring(0, 10));
            }else{
                ivBuyVip.setImageResource(R.drawable.buy_vip_board);
                tvExpireTime.setText("");
            }
        } else {
            llMyLogin.setVisibility(View.GONE);
            llMyNoLogin.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * The base setup runs first, then a fully transparent navigation bar, my_navbar as the title
     * bar and dark status bar icons are applied.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .navigationBarAlpha(0.0f)
                .titleBar(R.id.my_navbar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * One handler for all twelve bound views, dispatched by view ID. The settings screen is
     * started for a result with Constant.LOGIN_OUT_CODE so onActivityResult can redraw after a
     * logout. The bind entry checks login first, and the link entries open fixed help pages.
     */
    @OnClick({
            R.id.fl_nav_leftItem,
            R.id.fl_nav_rightItem,
            R.id.iv_qq,
            R.id.iv_weibo,
            R.id.iv_weixin,
            R.id.stv_my_weibo,
            R.id.stv_my_weixin,
            R.id.stv_my_contact,
            R.id.stv_my_faq,
            R.id.stv_my_bind,
            R.id.iv_buy_vip,
            R.id.stv_my_x5
    })
    public void onItemClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_nav_leftItem:
                finish();
                break;
            case R.id.fl_nav_rightItem:
                // 设置按钮
                startActivityForResult(new Intent(getContext(), SettingsActivity.class), Constant.LOGIN_OUT_CODE);
                break;
            case R.id.iv_qq:
                // Each login branch opens the dialog before starting its flow, so every flow must
                // end in one of the three end handlers to dismiss it.
                startAuth();
                // QQ授权
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext(), "com.mellelix.tool.app.fileprovider");
                mTencent.login(this, "all", loginListener);
                break;
            case R.id.iv_weixin:
                startAuth();
                // No callback is registered here; onGetAuthEvent maps posted AuthEvent types to
                // the same end handlers.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "lxdh";
                DhApplication.mWebChat.sendReq(req);
                break;
            case R.id.iv_weibo:
                startAuth();
                // authWB is set before authorize so that onActivityResult hands the returned
                // result to mWeibo.authorizeCallback.
                authWB = true;
                mWeibo.authorize(this, new WbAuthListener() {
                    @Override
                    public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                        Log.v("weibo110", oauth2AccessToken.getUid() + oauth2AccessToken.getScreenName());
                        String accessToken = oauth2AccessToken.getAccessToken();
                        String uid = oauth2AccessToken.getUid();
                        // auth_type marks the token's source for the server, 2 here and 1 in the
                        // QQ listener; qudao is always sent as Android.
                        Map<String, String> params = new HashMap<>();
                        params.put("access_token", accessToken);
                        params.put("openid", uid);
                        params.put("qudao", "Android");
                        params.put("auth_type", "2"); //微博授权
                        RequestTool.httpUserAuth(UserBean.getDhToken(), params, new HttpCallBack<ResponseBean<UserBean>>() {
                            @Override
                            public void success(ResponseBean<UserBean> userBeanResponseBean) {
                                // Even after a successful HTTP call, getData().isValidAuth()
                                // decides the outcome; false shows the generic failure toast
                                // through errorAuth.
                                if (userBeanResponseBean.getData().isValidAuth()) {
                                    //  授权成功
                                    successAuth();
                                } else {
                                    //  授权失败
                                    errorAuth("授权失败");
                                }
                            }

                            @Override
                            public void error(int code, String msg) {
                                errorAuth(msg);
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
                break;
            case R.id.stv_my_weibo:
                // 打开客服微博地址
                ActivityUtils.openSite(getContext(), "https://social.example/u/support");
                break;
            case R.id.stv_my_contact:
                ActivityUtils.openSite(getContext(), "https://docs.example/help/contact");
                break;
            case R.id.stv_my_weixin:
                // 打开客服微信地址
                ActivityUtils.openSite(getContext(), "https://docs.example/help/wechat");
                break;
            case R.id.stv_my_faq:
                ActivityUtils.openSite(getContext(), "https://docs.example/help");
                break;
            case R.id.stv_my_bind:
                // Only logged-in users reach the binding screen; others get a toast and stay on
                // this page.
                if (!UserBean.isValid()) {
                    ToastUtils.showShort(getContext(), "请先登录");
                } else {
                    startActivity(new Intent(getContext(), AccountBindActivity.class));
                }
                break;
            case R.id.iv_buy_vip:
                startActivity(new Intent(getContext(), DhVipGoodsListActivity.class));
                break;
            case R.id.stv_my_x5:
                startActivity(new Intent(getContext(), X5DebugAcitivity.class));
                break;
            default:
                break;
        }
    }

    // 腾讯回调监听
    DefaultUiListener loginListener = new DefaultUiListener() {
        // Casts the QQ result to a JSONObject and posts access_token and openid with auth_type 1
        // to httpUserAuth; the server outcome is handled exactly as in the Weibo branch.
        @Override
        public void onComplete(Object o) {
            super.onComplete(o);
            JSONObject jsonObject = (JSONObject) o;
            try {
                // A response without access_token sends no request and fails the login. Once
                // access_token is present, a missing openid throws JSONException and is reported
                // through errorAuth.
                if (jsonObject.has("access_token")) {
                    String accessToken = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", accessToken);
                    params.put("openid", openid);
                    params.put("qudao", "Android");
                    params.put("auth_type", "1"); //QQ授权
                    RequestTool.httpUserAuth(UserBean.getDhToken(), params, new HttpCallBack<ResponseBean<UserBean>>() {
                        @Override
                        public void success(ResponseBean<UserBean> userBeanResponseBean) {
                            if (userBeanResponseBean.getData().isValidAuth()) {
                                //  授权成功
                                successAuth();
                            } else {
                                //  授权失败
                                errorAuth("授权失败");
                            }
                        }

                        @Override
                        public void error(int code, String msg) {
                            errorAuth(msg);
                        }
                    });
                } else {
                    errorAuth("授权失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorAuth(e.getLocalizedMessage());
            }
        }

        // SDK errors show their message through errorAuth, and a cancel shows the cancel toast;
        // both paths dismiss the dialog.
        @Override
        public void onError(UiError e) {
            super.onError(e);
            errorAuth(e.errorMessage);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            cancelAuth();

        }
    };


    /**
     * Routes results by request code: 11101 goes to the QQ SDK with loginListener,
     * Constant.LOGIN_OUT_CODE redraws the panels after settings returns, and any other code goes
     * to the Weibo client only while authWB is set. The base method runs last for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("back110", "recode: " + requestCode + "resultCode: " + resultCode);
        if (requestCode == 11101) {
            // QQ授权
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        } else if (requestCode == Constant.LOGIN_OUT_CODE) {
            // 设置页面退出登录
            showOrHidePanel();
        } else {
            // 微博授权
            if (mWeibo != null && authWB) {
                mWeibo.authorizeCallback(MyActivity.this, requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with initData so the bus no longer delivers events to this activity
        // after it is destroyed.
        super.onDestroy();
        // 注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handlers can touch views and dialogs. ERROR passes
     * null, which makes errorAuth dismiss without a toast; any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAuthEvent(AuthEvent event) {
        int eventType = event.getEventType();
        if (eventType == AuthEvent.CANCEL) {
            cancelAuth();
        } else if (eventType == AuthEvent.ERROR) {
            errorAuth(null);
        } else if (eventType == AuthEvent.SUCCESS) {
            successAuth();
        }
    }

    /**
     * 开始授权动作
     */
    private void startAuth() {
        // The dialog stays up until errorAuth, cancelAuth or successAuth dismisses it.
        DialogUtils.show(getContext(), "正在授权...", false);
    }

    /**
     * 授权错误提示
     *
     * @param msg 错误信息
     */
    private void errorAuth(String msg) {
        // A null or empty message skips the toast but still dismisses the dialog and clears
        // authWB; onGetAuthEvent relies on this when it passes null.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(MyActivity.this, msg);
        }
        DialogUtils.dismiss();
        authWB = false;
    }

    /**
     * 取消登录
     */
    private void cancelAuth() {
        ToastUtils.showShort(MyActivity.this, "登录取消");
        DialogUtils.dismiss();
        authWB = false;
    }

    /**
     * 成功提示
     */
    private void successAuth() {
        // The toast uses the application context. The panels are then redrawn from the stored
        // user, and VipBuyEvent.getInstance(true) is posted on the default bus for other
        // subscribers.
        ToastUtils.showShort(getApplicationContext(), "授权成功");
        DialogUtils.dismiss();
        showOrHidePanel();
        authWB = false;
        EventBus.getDefault().post(VipBuyEvent.getInstance(true));
    }
}
