/*
 * Runs the settings screen. It fills the version, cache-size and account-authorization rows when
 * the BaseActivity hooks run, and sends every row click through onListClicked. The cache and
 * authorization rows are refreshed again by loadCacheSize and loadTbStatus after an action changes
 * them, so the labels stay current. Logging out needs a confirm dialog. It signs off analytics,
 * deletes the stored UserBean, and hands Constant.LOGIN_OUT_CODE with a loginOut extra back to the
 * caller before closing.
 */
package com.mellelix.tool.app.ui.my;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.BaiChuanUtils;
import com.mellelix.tool.app.utils.DeviceUtils;
import com.mellelix.tool.app.utils.GlideCacheUtil;
import com.mellelix.tool.app.utils.loading.DialogUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.stv_userinfo)
    SuperTextView stvUserInfo;
    @BindView(R.id.stv_tbauth)
    SuperTextView stvTbAuth;
    @BindView(R.id.stv_about_us)
    SuperTextView stvAboutUs;
    @BindView(R.id.stv_share_app)
    SuperTextView stvShareApp;
    @BindView(R.id.stv_clear_cache)
    SuperTextView stvClearCache;
    /**
     * Right text shows the local version name with a "v" prefix.
     */
    @BindView(R.id.stv_version)
    SuperTextView stvVersion;
    /**
     * Shown only while UserBean.isValid() holds; initView sets this once, so it does not change
     * while the screen is open.
     */
    @BindView(R.id.sb_login_out)
    SuperButton sbLoginOut;

    @Override
    public SettingsActivity getContext() {
        return this;
    }

    @Override
    public void getIntentValues() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.my_navbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A version name such as 1.2.0 is shown as v1.2.0, the same form the about-us URL uses.
        stvVersion.setRightString("v" + DeviceUtils.getLocalVersionName(this));
        //根据用户登录状态显示退出账号按钮
        sbLoginOut.setVisibility(UserBean.isValid() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // Both rows depend on state that can change between visits (cache on disk, BaiChuanUtils
        // login), so they are read here rather than in initView.
        loadCacheSize();
        loadTbStatus();
    }

    /**
     * 刷新淘宝账号授权状态
     */
    private void loadTbStatus() {
        // The left and right labels come from one isLogin() read. When logged in, the row reads as
        // authorized and offers cancel. Otherwise it reads as unauthorized and offers to
        // authorize.
        boolean loginStatus = BaiChuanUtils.isLogin();
        stvTbAuth.setLeftString("淘宝账号" + (loginStatus ? "已授权" : "未授权"));
        stvTbAuth.setRightString(loginStatus ? "取消授权" : "去授权");
    }

    private void loadCacheSize() {
        //加载缓存大小
        stvClearCache.setRightString(GlideCacheUtil.getInstance().getCacheSize(getContext()));
    }

    /**
     * One handler serves seven rows; stv_zhuxiao has no field and is bound only for its click.
     */
    @OnClick({R.id.stv_userinfo, R.id.stv_zhuxiao, R.id.stv_tbauth, R.id.stv_about_us, R.id.stv_share_app, R.id.stv_clear_cache, R.id.stv_version})
    public void onListClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_about_us:
                // The page URL is Constant.ABOUT_US with "?version=v" and the version name
                // appended, e.g. ABOUT_US?version=v1.2.0.
                ActivityUtils.openNormalWeb(getContext(),
                        Constant.ABOUT_US + "?version=v" + DeviceUtils.getLocalVersionName(getContext()),
                        "关于我们");
                break;
            case R.id.stv_zhuxiao:
                // Shows a fixed toast only; no request is made.
                ToastUtils.showShort(getContext(), "将在15个工作日内联系给你处理,请耐心等待");
                break;
            case R.id.stv_tbauth:
                // The same row toggles: logged in means log out, otherwise log in. Success in
                // either direction re-runs loadTbStatus so both labels flip, and failure only
                // toasts the tip returned by BaiChuanUtils.
                if (BaiChuanUtils.isLogin()) {
                    BaiChuanUtils.loginOutWithCallback(this, new BaiChuanUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            loadTbStatus();
                        }

                        @Override
                        public void onFailure(String tip) {
                            ToastUtils.showShort(getContext(), tip);
                        }
                    });
                } else {
                    BaiChuanUtils.loginWithCallback(new BaiChuanUtils.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            loadTbStatus();
                        }

                        @Override
                        public void onFailure(String tip) {
                            ToastUtils.showShort(getContext(), tip);
                        }
                    });
                }
                break;
            case R.id.stv_share_app:
                if (!UserBean.isValid()){
                    ToastUtils.showShort(getContext(),"请先登录");
                    // Nothing follows the switch, so return here ends the handler just as break
                    // would.
                    return;
                }
                break;
            case R.id.stv_clear_cache:
                // The loading dialog stays up for 2500 ms. After that the Runnable, posted on the
                // row's view and so run on the main thread, clears the image cache, dismisses the
                // dialog and reloads the size label.
                DialogUtils.show(this, "清除缓存");
                stvClearCache.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        GlideCacheUtil.getInstance().clearImageAllCache(SettingsActivity.this);
                        DialogUtils.dismiss();
                        loadCacheSize();
                    }
                }, 2500);
                break;
            case R.id.stv_userinfo:
                if (!UserBean.isValid()) {
                    // Only the not-logged-in case has a visible effect here.
                    ToastUtils.showShort(getContext(), "请先登录");
                }
                break;
            case R.id.stv_version:
                // Asks the Bugly Beta library to check for an app upgrade.
                Beta.checkUpgrade();
                break;
            default:

        }
    }

    @OnClick(R.id.sb_login_out)
    public void onLoginOut() {
        // Builds a confirm popup with no title and "cancel"/"exit" buttons. Only the confirm
        // button has a listener; no cancel listener is passed.
        BasePopupView popupView = new XPopup.Builder(getContext())
                .hasNavigationBar(false)
                .asConfirm(null, "确定要退出当前账号吗",
                        "取消", "退出",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 友盟统计  退出账号
                                MobclickAgent.onProfileSignOff();
                                // 清除本地登录信息
                                UserBean.delUser();
                                Intent intent = new Intent();
                                intent.putExtra("loginOut", true);
                                // setResult must come before finish() so the calling screen
                                // receives LOGIN_OUT_CODE and the loginOut extra.
                                setResult(Constant.LOGIN_OUT_CODE, intent);
                                finish();
                            }
                        }, null, false);
        // The content TextView exists once asConfirm has built the popup, so it is left-aligned
        // before show().
        TextView textView = popupView.findViewById(R.id.tv_content);
        textView.setGravity(Gravity.LEFT);
        popupView.show();
    }

    @OnClick(R.id.fl_nav_leftItem)
    public void onBackClicked(View view) {
        if (view.getId() == R.id.fl_nav_leftItem) {
            // Closes the screen without setting a result.
            finish();
        }
    }
}
