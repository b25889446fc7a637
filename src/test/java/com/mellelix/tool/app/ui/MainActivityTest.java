/*
 * Tests the home screen's first-start agreement dialog. Its two links open the terms pages without
 * agreeing, and only its confirm button stores the agreement and builds the home content. Native
 * graphics mode gives the dialog's text a real layout, so tap can find where a phrase is drawn and
 * send touch events there. A second start after agreeing shows no dialog.
 */
package com.mellelix.tool.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.ui.open.WebViewActivity;
import com.mellelix.tool.app.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** Native graphics: the agreement's links are tapped where the text lays them out. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppTestBase {

    /** A finger tap on the words in the text view. */
    private static void tap(TextView view, String words) {
        // Adding 1 aims at the phrase's second character, inside the link rather than on its edge;
        // if the words are missing, indexOf gives -1 and the tap lands on offset 0.
        int offset = view.getText().toString().indexOf(words) + 1;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is the character's left edge and y the middle of its line, both shifted by the text
        // view's padding into view coordinates.
        float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** ButterKnife's click debouncing lets the next click through only once the main looper ran. */
    @Test
    public void firstStartAsksAgreementThenShowsHome() {
        // No agreement is stored yet, so setup shows the agreement dialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView info = dialog.findViewById(R.id.tv_info);
        tap(info, "《用户协议》");
        Intent terms = nextStarted();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("http://terms.example/app/yhxy/", terms.getStringExtra("web_url"));
        assertEquals("用户协议", terms.getStringExtra("title"));
        tap(info, "《隐私权政策》");
        Intent privacy = nextStarted();
        assertEquals("http://terms.example/app/privacy/", privacy.getStringExtra("web_url"));
        assertEquals("隐私权政策", privacy.getStringExtra("title"));
        // Opening the links does not count as agreeing.
        assertFalse(PrefsUtils.isAgree());

        dialog.findViewById(R.id.sb_confirm).performClick();
        // Idling lets the confirm's work run, so the agreement is saved and the dialog closed
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsUtils.isAgree());
        assertFalse(dialog.isShowing());
        LinearLayout llCats = activity.findViewById(R.id.ll_cats);
        // The category row fills from the server, so the test waits; the dropdown fragment is in
        // place by then.
        waitFor(() -> llCats.getChildCount() > 0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_dropdown));

        // Reset clears the earlier dialog, so a null after the new start proves the stored
        // agreement skips it.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
