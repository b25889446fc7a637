package com.mellelix.tool.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstStartAsksAgreementThenShowsHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.sb_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsUtils.isAgree());
        assertFalse(dialog.isShowing());
        LinearLayout llCats = activity.findViewById(R.id.ll_cats);
        waitFor(() -> llCats.getChildCount() > 0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_dropdown));

        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
