/*
 * Drives the account screen, opened from the launcher's 我的 entry, through sign-in with the iv_qq
 * and iv_weixin buttons. It checks toasts, the activities the app starts, the swap between the
 * signed-out and signed-in panels, and the requests the fake BackendServer records. Both tests
 * start from openMy, and the base class closes every activity it opened after each test.
 */
package com.mellelix.tool.app.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.ui.open.X5DebugAcitivity;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;
import com.mellelix.tool.app.wxapi.WXEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import backend.BackendServer;

public class MyActivityTest extends MyTestBase {

    @Test
    public void qqLoginShowsSignedInPanel() {
        MyActivity my = openMy();
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_my_nologin).getVisibility());
        // Binding needs an account, so while signed out this row only toasts the sign-in prompt.
        click(my, R.id.stv_my_bind);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(my, R.id.stv_my_faq);
        // next fails unless the latest started intent names BrowserActivity; the help row passes
        // its page in the url extra.
        assertEquals("https://docs.example/help", next(BrowserActivity.class).getStringExtra("url"));
        click(my, R.id.stv_my_x5);
        next(X5DebugAcitivity.class);

        // Sign-in finishes asynchronously, so the test polls until the signed-in panel shows
        // instead of asserting right away.
        click(my, R.id.iv_qq);
        waitFor(() -> my.findViewById(R.id.ll_my_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, my.findViewById(R.id.ll_my_nologin).getVisibility());
        // The stored user must match the panel: login_type "qq", a nickname with the QQ用户 prefix,
        // and that same nickname in tv_nickyname.
        UserBean user = UserBean.getUser();
        assertEquals("qq", user.getLogin_type());
        assertTrue(user.getNickname().startsWith("QQ用户"));
        assertEquals(user.getNickname(), ((TextView) my.findViewById(R.id.tv_nickyname)).getText().toString());
        // getCreatedFromResId checks which drawable resource the image was built from, not merely
        // that some drawable is set.
        assertEquals(R.drawable.buy_vip_board, shadowOf(((ImageView) my.findViewById(R.id.iv_buy_vip)).getDrawable()).getCreatedFromResId());
        // The avatar address is built from the user's id, and the backend's request log shows the
        // image was actually fetched.
        waitFor(() -> BackendServer.start().getRequests().contains("api.navsite.example/static/avatar/" + user.getId() + ".png"));

        ((SmartRefreshLayout) my.findViewById(R.id.refresh_content)).autoRefresh();
        waitFor(() -> BackendServer.start().getRequests().contains("api.navsite.example/navig/user/getUserInfo"));
    }

    @Test
    public void weChatLoginAnswersThroughEntryActivity() throws IOException {
        MyActivity my = openMy();
        // The sign-in and the user's token travel over HTTPS alone: the plain HTTP proxy is shut.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        // Pooled connections opened before the property changed are dropped, so no sign-in request
        // can reuse one of them.
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        click(my, R.id.iv_weixin);
        // started builds WXEntryActivity from the intent the app fired, and that is how the
        // sign-in answer reaches MyActivity in this test.
        started(WXEntryActivity.class);
        waitFor(() -> my.findViewById(R.id.ll_my_login).getVisibility() == View.VISIBLE);
        assertEquals("wechat", UserBean.getUser().getLogin_type());
        assertTrue(((TextView) my.findViewById(R.id.tv_nickyname)).getText().toString().startsWith("微信用户"));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
    }
}
