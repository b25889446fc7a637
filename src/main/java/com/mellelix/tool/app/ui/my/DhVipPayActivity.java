/*
 * Lets the user pay for one DhGoodsBean, passed in as the "bean" extra, by WeChat Pay or Alipay
 * while a countdown runs on screen. The chosen method is held in pay_type. The pay button creates
 * a server order, and startPayWithBean branches on the pay type the server returns. The Alipay
 * result comes back through mAlipayHandler and the WeChat result as a PayResultEvent over
 * EventBus; each handler posts a VipBuyEvent. The EventBus registration in initData is paired with
 * unregistration in onDestroy, which also stops the countdown timer.
 */
package com.mellelix.tool.app.ui.my;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.base.DhApplication;
import com.mellelix.tool.app.bean.DhAddOrderResultBean;
import com.mellelix.tool.app.bean.DhGoodsBean;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.messageEvent.PayResultEvent;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.eventbus.VipBuyEvent;
import com.mellelix.tool.app.utils.loading.DialogUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DhVipPayActivity extends BaseActivity {
    /**
     * Message.what value that tags the Alipay results sent to mAlipayHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.stv_wepay)
    SuperTextView stvWepay;
    @BindView(R.id.stv_alipay)
    SuperTextView stvAlipay;
    @BindView(R.id.tv_activity_second)
    TextView tvSecond;
    @BindView(R.id.tv_activity_minute)
    TextView tvMinute;
    @BindView(R.id.sb_pay)
    SuperButton sbPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    Timer mTimer;
    TimerTask mTimerTask;
    private DhGoodsBean mGoodsBean;
    /**
     * Remaining time in milliseconds, reduced by 1000 on each tick.
     */
    long countdownTime = 36000000;
    /**
     * 2 selects WeChat Pay and 1 selects Alipay; it starts at 2 and is sent to the server as
     * pay_type.
     */
    private int pay_type = 2;

    @Override
    public void getIntentValues() {
        // mGoodsBean must be set before checkboxChanged runs, because that method reads the price
        // from it.
        mGoodsBean = (DhGoodsBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        checkboxChanged(pay_type);
    }

    @Override
    public void initListener() {
        // Taps on the whole row switch the method, and setCbClickable(false) keeps the checkbox
        // from toggling on its own, so the checked state changes only through checkboxChanged.
        stvWepay.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                checkboxChanged(2);
            }
        }).setCbClickable(false);

        stvAlipay.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                checkboxChanged(1);
            }
        }).setCbClickable(false);


    }

    private void checkboxChanged(int type) {
        // Exactly one box ends up checked: type 2 checks WeChat, and any other value checks
        // Alipay.
        stvWepay.setCbChecked((type == 2));
        stvAlipay.setCbChecked(!(type == 2));
        this.pay_type = type;
        // The stored price is divided by 100 for display, e.g. 1990 becomes 19.9f before
        // StringUtils.decimalM2 formats it, while pay sends the undivided value.
        String price = StringUtils.decimalM2(mGoodsBean.getPrice() / 100f);
        tvPrice.setText("¥"+price);
        String btnStr = (pay_type == 2 ? "微信支付" : "支付宝支付");
        sbPay.setText(btnStr + price + "元");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            // Cancelling the timer stops further ticks from updating views of a destroyed
            // activity.
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void loadData() {
        // Together with the immediate first tick, this extra decrement makes the first value shown
        // 2000 ms below the initial countdownTime.
        countdownTime -= 1000;
        startGroupCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dh_vip_pay;
    }

    /***
     * 点击返回
     */
    @OnClick(R.id.fl_nav_leftItem)
    public void OnBack() {
        // Cancels every pending OkGo request, including an order creation still in flight, before
        // leaving.
        OkGo.getInstance().cancelAll();
        finish();
    }

    @OnClick(R.id.sb_pay)
    public void OnButtonClicked(View v) {
        if (v.getId() == R.id.sb_pay) {
            pay(pay_type);
        }
    }

    private void pay(int pay_type) {
        Map<String, String> params = new HashMap<>();
        // pay_amount is the raw stored price, not the divided value shown on screen, and pay_type
        // is the current selection.
        params.put("mobile", "1");
        params.put("goods_id", "" + mGoodsBean.getId());
        params.put("pay_amount", "" + mGoodsBean.getPrice());
        params.put("pay_type", "" + pay_type);
        DialogUtils.show(getContext(), "创建订单", false);
        // The dialog is dismissed on both outcomes before anything else runs.
        RequestTool.httpUserOrderAdd(UserBean.getDhToken(), params, new HttpCallBack<ResponseBean<DhAddOrderResultBean>>() {
            @Override
            public void success(ResponseBean<DhAddOrderResultBean> bean) {
                DialogUtils.dismiss();
                DhAddOrderResultBean resultBean = bean.getData();
                startPayWithBean(resultBean);
            }

            @Override
            public void error(int ttt, String msg) {
                DialogUtils.dismiss();
                ToastUtils.showShort(getContext(), "创建订单失败，请联系管理员");
            }
        });
    }

    private void startPayWithBean(DhAddOrderResultBean bean) {
        // The branch follows the pay type in the server's reply, not the local pay_type; any value
        // other than 1 or 2 does nothing.
        if (bean.getPay_type() == 1) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, so it runs on this separate thread,
                    // and its result map is passed to the main-looper handler for the UI work.
                    PayTask alipay = new PayTask(DhVipPayActivity.this);

                    Map<String, String> result = alipay.payV2(bean.getPay_info(), true);

                    Log.v("alipay110 :", result.toString());
                    Log.v("alipay110 __me:", bean.getPay_info());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mAlipayHandler.sendMessage(msg);
                }
            };

            // 在子线程中发起支付宝支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if (bean.getPay_type() == 2) {
            // Fields are copied one to one from the order reply; the outcome arrives later as a
            // PayResultEvent handled by onWxPaySuccess.
            PayReq req = new PayReq();
            req.appId = bean.getAppid();
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            req.packageValue = bean.getPackage_value();
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            req.sign = bean.getSign();
            DhApplication.mWebChat.sendReq(req);
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).navigationBarAlpha(0.0f).titleBar(R.id.my_navbar).statusBarDarkFont(true).init();
    }

    private void startGroupCountDown() {
        // Any earlier timer and task are cancelled first, so only one countdown runs even if this
        // is called again.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {

                // A TimerTask runs on the Timer's own thread, so the view update is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCountDown();
                    }
                });
            }
        };
        // No initial delay, then one tick every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void setCountDown() {
        countdownTime -= 1000;
        // At or below zero the display shows 00:00 and the screen closes.
        if (countdownTime <= 0) {
            tvMinute.setText("00");
            tvSecond.setText("00");
            finish();
        } else {

            // Formats the remaining milliseconds as a time of day and keeps only the minutes and
            // seconds, so hours are dropped. For example, 35,998,000 ms gives "59:58" in a time
            // zone whose offset is a whole number of hours.
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            String dateString = sdf.format(countdownTime);

            // Splitting on ":" puts the minutes at index 0 and the seconds at index 1.
            String[] numbers = dateString.split(":");
            tvSecond.setText(numbers[1]);
            tvMinute.setText(numbers[0]);

        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread, where the toasts and
     * finish are called.
     */
    private Handler mAlipayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultInfo = result.get("result");
                    String resultStatus = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(getContext(), "支付成功");
                        // Success and failure both post a VipBuyEvent, but only success closes the
                        // screen.
                        EventBus.getDefault().post(new VipBuyEvent(true));
                        finish();
                    } else {
                        EventBus.getDefault().post(new VipBuyEvent(false));
                        ToastUtils.showShort(getContext(), "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(PayResultEvent event) {
        // The result is forwarded as a VipBuyEvent for both outcomes; on failure the screen stays
        // open and no toast is shown.
        EventBus.getDefault().post(VipBuyEvent.getInstance(event.isSuccess()));
        if (event.isSuccess()) {
            ToastUtils.showShort(getContext(), "支付成功");
            finish();
        }
    }
}
