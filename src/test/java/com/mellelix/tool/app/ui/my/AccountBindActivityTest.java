/*
 * Tests binding and unbinding of QQ, Weibo and WeChat logins on the account bind screen reached
 * from the My screen. Each expected string lists a row's texts, each followed by a bar, as texts
 * returns them. The tests compare the stored UserBean's bind types with what the screen shows.
 * They also check that binding keeps the session token, that the last remaining login cannot be
 * unbound, that a login already tied to another user is refused, and that a stored user missing
 * nicknames or types still loads.
 */
package com.mellelix.tool.app.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;

public class AccountBindActivityTest extends MyTestBase {

    @Test
    public void bindsLoginsAndUnbindsAllButTheLast() {
        MyActivity my = signInWithQQ();
        // Kept so the test can later show that binding did not replace the session.
        String token = UserBean.getDhToken();
        click(my, R.id.stv_my_bind);
        AccountBindActivity bind = started(AccountBindActivity.class);
        View qq = bind.findViewById(R.id.stv_qq);
        View wb = bind.findViewById(R.id.stv_wb);
        View wx = bind.findViewById(R.id.stv_wx);
        assertEquals("QQ|" + UserBean.getUser().getNickname() + "|已绑定|", texts(qq));
        assertEquals("微博|未绑定|去绑定|", texts(wb));

        click(bind, R.id.stv_wb);
        // Weibo binding completes in place with a generated nickname ending in four digits; WeChat
        // goes through WXEntryActivity and ends in four word characters.
        waitFor(() -> texts(wb).matches("微博\\|微博用户\\d{4}\\|已绑定\\|"));
        click(bind, R.id.stv_wx);
        started(WXEntryActivity.class);
        waitFor(() -> texts(wx).matches("微信\\|微信用户\\w{4}\\|已绑定\\|"));
        assertEquals(token, UserBean.getDhToken());
        // Bind types 1, 2 and 3 follow the order QQ, Weibo, WeChat, which is the order they were
        // bound.
        assertEquals(Arrays.asList(1, 2, 3), UserBean.getUser().getBind_type());

        click(bind, R.id.stv_qq);
        confirm("确定要解除QQ绑定");
        waitFor(() -> texts(qq).equals("QQ|未绑定|去绑定|"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.stv_wb);
        confirm("确定要解除微博绑定");
        waitFor(() -> texts(wb).equals("微博|未绑定|去绑定|"));

        // Cleared first, so a null latest dialog proves no confirmation opened for the last login.
        ShadowDialog.reset();
        click(bind, R.id.stv_wx);
        assertEquals("至少保留一种登录方式", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Collections.singletonList(3), UserBean.getUser().getBind_type());
        // Only the two confirmed unbinds reached the server; the refused one sent no request.
        assertEquals(2, BackendServer.start().getRequests().stream().filter(r -> r.endsWith("/unbind")).count());
    }

    @Test
    public void loginOfAnotherUserIsNotBound() {
        // Signs in with Weibo to create a first user, then deletes the local user so the QQ
        // sign-in creates a second user whose Weibo bind the server refuses.
        click(openMy(), R.id.iv_weibo);
        waitFor(UserBean::isValid);
        UserBean.delUser();
        MyActivity my = signInWithQQ();
        click(my, R.id.stv_my_bind);
        AccountBindActivity bind = started(AccountBindActivity.class);
        click(bind, R.id.stv_wb);
        waitFor(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微博|未绑定|去绑定|", texts(bind.findViewById(R.id.stv_wb)));
        assertEquals(Collections.singletonList(1), UserBean.getUser().getBind_type());
    }

    @Test
    public void storedUserWithoutNicknamesOrTypesLoadsAndBinds() {
        MyActivity my = signInWithQQ();
        UserBean user = UserBean.getUser();
        // With no bind nicknames stored, the QQ row shows as unbound even though the user signed
        // in with QQ.
        user.setBind_nickname(null);
        user.save();
        click(my, R.id.stv_my_bind);
        AccountBindActivity bind = started(AccountBindActivity.class);
        assertEquals("QQ|未绑定|去绑定|", texts(bind.findViewById(R.id.stv_qq)));

        // A null type list must not stop a new bind from being added.
        user.setBind_type(null);
        user.save();
        View wb = bind.findViewById(R.id.stv_wb);
        click(bind, R.id.stv_wb);
        waitFor(() -> texts(wb).matches("微博\\|微博用户\\d{4}\\|已绑定\\|"));
    }

    /**
     * Checks the confirmation text, presses the positive button and idles the main looper so the
     * dismissal runs before the dialog is checked.
     */
    private static void confirm(String question) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question + "|", texts(dialog.findViewById(R.id.tv_content)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
