/*
 * Tests the VIP pay screen reached from the first good in the goods list. It covers WeChat and
 * Alipay payments that fail or succeed, and paying while signed out. Outcomes are read three ways:
 * the toast, the VipBuyEvent flags collected by a subscriber on the default EventBus, and the
 * orders the backend recorded. A test sets the static paid flags on WXAPIFactory and PayTask when
 * it expects success, and both flags are cleared after each test along with the subscriber.
 */
package com.mellelix.tool.app.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.utils.eventbus.VipBuyEvent;
import com.mellelix.tool.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

public class DhVipPayActivityTest extends MyTestBase {

    /**
     * Records each VipBuyEvent's success flag in arrival order, so a test can compare the whole
     * sequence.
     */
    public static class Results {
        final List<Boolean> events = new ArrayList<>();

        @Subscribe
        public void onVipBuy(VipBuyEvent event) {
            events.add(event.isSuccess());
        }
    }

    private final Results mResults = new Results();

    @After
    public void unpaid() {
        if (EventBus.getDefault().isRegistered(mResults)) {
            EventBus.getDefault().unregister(mResults);
        }
        WXAPIFactory.paid = false;
        PayTask.paid = false;
    }

    /** The first good's pay screen, from the goods list the VIP board opens; results heard from here on. */
    private DhVipPayActivity openPay(MyActivity my) {
        DhVipGoodsListActivity list = DhVipGoodsListActivityTest.openGoods(my);
        RecyclerView rv = list.findViewById(R.id.rv_content);
        waitFor(() -> rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        // openPay can run twice in one test, and EventBus rejects registering the same subscriber
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(mResults)) {
            EventBus.getDefault().register(mResults);
        }
        return started(DhVipPayActivity.class);
    }

    private static List<JsonObject> orders() {
        return BackendServer.start().getOrders();
    }

    @Test
    public void unpaidPaymentFails() {
        DhVipPayActivity pay = openPay(signInWithQQ());
        assertEquals("¥9.9", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("微信支付9.9元", ((TextView) pay.findViewById(R.id.sb_pay)).getText().toString());
        TextView second = pay.findViewById(R.id.tv_activity_second);
        // The countdown field holds two characters, and waiting for it to change shows the timer
        // is ticking.
        waitFor(() -> second.getText().length() == 2);
        String first = second.getText().toString();
        waitFor(() -> !second.getText().toString().equals(first));

        click(pay, R.id.sb_pay);
        started(WXPayEntryActivity.class);
        // The toast and the false event are read right after the WeChat entry activity starts,
        // with no waiting.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(false), mResults.events);

        click(pay, R.id.stv_alipay);
        assertEquals("支付宝支付9.9元", ((TextView) pay.findViewById(R.id.sb_pay)).getText().toString());
        // Reset so the waitFor below sees the Alipay toast rather than the earlier WeChat one with
        // the same text.
        ShadowToast.reset();
        click(pay, R.id.sb_pay);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(false, false), mResults.events);
        assertFalse(pay.isFinishing());
        // One order per payment attempt; the second has pay_type 1 and stays unpaid, and the user
        // does not become a member.
        assertEquals(2, orders().size());
        assertEquals(1, orders().get(1).get("pay_type").getAsInt());
        assertEquals("unpaid", orders().get(1).get("status").getAsString());
        assertFalse(UserBean.isMember());
    }

    @Test
    public void payingSignedOutCreatesNoOrder() {
        DhVipPayActivity pay = openPay(openMy());
        click(pay, R.id.sb_pay);
        waitFor(() -> "创建订单失败，请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
        // Signed out, order creation fails before any payment starts, so no event is posted.
        assertTrue(orders().isEmpty());
        assertTrue(mResults.events.isEmpty());
    }

    @Test
    public void paidByTestStandIns() {
        MyActivity my = signInWithQQ();
        // Set before the screen opens so the WeChat payment below succeeds.
        WXAPIFactory.paid = true;
        DhVipPayActivity pay = openPay(my);
        click(pay, R.id.sb_pay);
        started(WXPayEntryActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        PayTask.paid = true;
        DhVipPayActivity alipay = openPay(my);
        click(alipay, R.id.stv_alipay);
        click(alipay, R.id.sb_pay);
        // Alipay finishes the screen asynchronously, so the test waits for it instead of asserting
        // at once.
        waitFor(alipay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(true, true), mResults.events);
        assertEquals(2, orders().size());
    }
}
