package com.mellelix.tool.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.mellelix.tool.app.ui.MainActivity;
import com.mellelix.tool.app.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;

/** Starts the back-end replacement and lets the app's requests come back to the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() {
        BackendServer.start().reset();
    }

    /** The test's requests answer within the test: their answers come back on the main looper. */
    @After
    public void finishRequests() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new EventBus for each test: activities of earlier tests are never destroyed. */
    @Before
    public void newEventBus() throws ReflectiveOperationException {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Like waitFor, but lets the main looper's clock run too (animations, layout passes). */
    public static void runUntil(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Scrolls the list to the row and returns the row's view once it is laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to the row and taps it once it is laid out. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Starts the home screen, the agreement given. */
    public static MainActivity startHome() {
        PrefsUtils.agree();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the home screen (agreement given), taps the view and returns the intent it starts. */
    public static Intent openFromHome(int viewId) {
        MainActivity home = startHome();
        shadowOf(Looper.getMainLooper()).idle();
        click(home, viewId);
        return nextStarted();
    }

    /** The next activity the app started, past the home page's location permission request. */
    public static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** Waits for the next activity the app starts (after an answer from the server). */
    public static Intent waitForStarted() {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        return intent[0];
    }

    /** Clicks the activity's view and idles the main looper (ButterKnife takes no click until it has run). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view, or its first descendant, of that type. */
    public static <T extends View> T descendant(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = descendant(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown LoadSir error page among the load layout's children, or null. */
    public static View errorPage(ViewGroup load) {
        for (int i = 0; i < load.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            load.getChildAt(i).findViewsWithText(found, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && load.getChildAt(i).getVisibility() == View.VISIBLE) {
                return load.getChildAt(i);
            }
        }
        return null;
    }
}
