/*
 * Robolectric tests of the download screen: an address typed into the add dialog is either refused
 * with a toast or downloaded. A valid HTTP download must first show in the running list and then
 * move to the finished list. The @Before step prepares the download library's provider and the
 * storage statistics before any activity is built. Each test builds its own activity into the
 * shared field that addDownload and findFragment read.
 */
package com.mellelix.tool.app.ui.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class DownloadActivityTest extends AppTestBase {

    private DownloadActivity activity;

    @Before
    public void installDownloadProvider() {
        // Robolectric skips the manifest's providers here (no process name), so create it as the phone would.
        if (OkDownloadProvider.context == null) {
            // Guarded by the static context so a provider already created by an earlier test in
            // the same process is not set up twice.
            Robolectric.setupContentProvider(OkDownloadProvider.class);
        }
        // Free space of the phone's storage: the download checks it before writing.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
    }

    /**
     * Drives the add flow as a user would: the button opens a dialog, the first EditText under its
     * decor view gets the address, and the positive button submits it; the activity field must
     * already be set.
     */
    private void addDownload(String address) {
        activity.findViewById(R.id.btn_add_download).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        descendant(dialog.getWindow().getDecorView(), EditText.class).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void refusesInvalidAndNonHttpAddresses() {
        activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        addDownload("not an address");
        // Runs the queued main-looper work so the toast posted by the click is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入有效的下载地址", ShadowToast.getTextOfLatestToast());
        // This address parses but uses another scheme, so it passes the validity check and gets
        // the scheme message instead.
        addDownload("rtsp://files.navsite.example/guide.txt");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("仅支持下载HTTP/HTTPS地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadRunsThenEndsInFinishedList() throws InterruptedException {
        activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView running = ((DownloadingFragment) findFragment(DownloadingFragment.class)).rvContent;
        RecyclerView finished = ((DownloadedFragment) findFragment(DownloadedFragment.class)).rvContent;
        // The finished list starts empty, which is what makes the loop's exit condition below
        // meaningful.
        assertEquals(0, finished.getAdapter().getItemCount());

        addDownload("http://files.navsite.example/guide.txt");
        // One main-looper task at a time: the download shows while it runs, then moves over.
        int mostRunning = 0;
        // Ten-second wall-clock limit; the download works on other threads, so the loop sleeps
        // briefly whenever the main looper has nothing queued.
        long end = System.currentTimeMillis() + 10000;
        while (finished.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                // Sampling after every single task catches the running list's peak; with idle()
                // the row could appear and leave between two checks, and mostRunning would stay 0.
                mostRunning = Math.max(mostRunning, running.getAdapter().getItemCount());
            }
        }
        // Exactly one row at the peak: the single download was shown while running and never
        // listed twice.
        assertEquals(1, mostRunning);
        assertEquals(1, finished.getAdapter().getItemCount());
        assertEquals(0, running.getAdapter().getItemCount());
        // A RecyclerView only creates child views in a layout pass, so measuring and laying it out
        // at 1000 by 1000 makes getChildAt(0) return the first row.
        finished.measure(0, 0);
        finished.layout(0, 0, 1000, 1000);
        TextView name = finished.getChildAt(0).findViewById(R.id.tv_name);
        TextView size = finished.getChildAt(0).findViewById(R.id.tv_info);
        assertEquals("guide.txt", name.getText().toString());
        // Only the start of the info text is checked, so the rest of the formatted size may vary.
        assertTrue(size.getText().toString().startsWith("238"));
    }

    /**
     * Returns the first attached fragment that is an instance of type, and fails the test with the
     * class name when none is attached.
     */
    private androidx.fragment.app.Fragment findFragment(Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getName());
    }
}
