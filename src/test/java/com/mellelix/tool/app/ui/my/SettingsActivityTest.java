/*
 * Covers the settings screen reached from the account screen's right nav item. The tests sign out
 * and hand the result back, check the rows shown while signed out, and clear the cache after an
 * earlier settings screen was destroyed mid-clear. Results between the two activities are passed
 * by hand through Robolectric shadows, and the main looper is idled so posted work runs before the
 * checks.
 */
package com.mellelix.tool.app.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

public class SettingsActivityTest extends MyTestBase {

    @Test
    public void signOutReturnsToSignedOutPanel() {
        MyActivity my = signInWithQQ();
        click(my, R.id.fl_nav_rightItem);
        // The settings screen is opened for a result. Its intent is taken from
        // getNextStartedActivityForResult and used twice: to start SettingsActivity, and later to
        // deliver the result.
        Intent request = shadowOf(my).getNextStartedActivityForResult().intent;
        SettingsActivity settings = start(SettingsActivity.class, request);
        click(settings, R.id.sb_login_out);
        // The confirm dialog is the latest one shown. texts puts a | after each visible TextView,
        // hence the trailing bar.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号吗|", texts(dialog.findViewById(R.id.tv_content)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted, so idling the main looper lets sign-out, setResult
        // and finish run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(UserBean.getUser());
        assertTrue(settings.isFinishing());
        assertEquals(Constant.LOGIN_OUT_CODE, shadowOf(settings).getResultCode());
        // receiveResult feeds SettingsActivity's result code and data into MyActivity. On
        // LOGIN_OUT_CODE, MyActivity must go back to the signed-out panel.
        shadowOf(my).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_my_nologin).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_my_login).getVisibility());
    }

    @Test
    public void rowsSignedOut() throws IOException {
        Glide.tearDown(); // Glide is a singleton: it must see this test's cache folder
        // A file of 1 << 20 = 1,048,576 bytes in the image disk cache folder gives the size row a
        // known value: exactly 1.00MB.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img"))) {
            out.write(new byte[1 << 20]);
        }
        // Opened without signing in, so the sign-out row is hidden and rows that need an account
        // toast instead.
        click(openMy(), R.id.fl_nav_rightItem);
        SettingsActivity settings = started(SettingsActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.sb_login_out).getVisibility());
        assertEquals("检查更新|v1.0.0|", texts(settings.findViewById(R.id.stv_version)));
        // This click has no assertion; the update check only has to not throw while signed out.
        click(settings, R.id.stv_version);
        for (int row : new int[]{R.id.stv_userinfo, R.id.stv_share_app}) {
            // The toast shadow is reset each round, so a row cannot pass on the previous row's
            // toast.
            ShadowToast.reset();
            click(settings, row);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }

        View tb = settings.findViewById(R.id.stv_tbauth);
        // Each tap toggles the authorization row, changing both its status label and its action
        // text; a second tap returns it to the start.
        assertEquals("淘宝账号未授权|去授权|", texts(tb));
        click(settings, R.id.stv_tbauth);
        assertEquals("淘宝账号已授权|取消授权|", texts(tb));
        click(settings, R.id.stv_tbauth);
        assertEquals("淘宝账号未授权|去授权|", texts(tb));

        View size = settings.findViewById(R.id.stv_clear_cache);
        assertEquals("清除缓存|1.00MB|", texts(size));
        click(settings, R.id.stv_clear_cache);
        // 2.5 s of main-looper time lets the clear finish. Afterwards only the size's pattern is
        // checked, such as 0.00B: digits, a dot, two decimals, then B.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(texts(size).matches("清除缓存\\|\\d+\\.\\d\\dB\\|"));
    }

    /** A screen gone while its loading dialog shows: the next screen shows a dialog of its own. */
    @Test
    public void clearCacheAfterAScreenGoneShowsNewDialog() {
        // Built directly instead of through start, so the test decides when it is destroyed while
        // its clear dialog is up.
        ActivityController<SettingsActivity> gone = Robolectric.buildActivity(SettingsActivity.class).setup();
        click(gone.get(), R.id.stv_clear_cache);
        Dialog first = ShadowDialog.getLatestDialog();
        gone.destroy();
        click(start(SettingsActivity.class, null), R.id.stv_clear_cache);
        // assertNotSame shows the second screen did not reuse the destroyed screen's dialog, and
        // isShowing shows the new dialog is really up.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // both clears end
    }
}
