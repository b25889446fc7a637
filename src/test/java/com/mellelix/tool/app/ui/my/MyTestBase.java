package com.mellelix.tool.app.ui.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.ui.MainActivity;
import com.mellelix.tool.app.utils.PrefsUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The account screens as the launcher's "我的" entry opens them. */
abstract class MyTestBase extends AppTestBase {

    private static final List<ActivityController<?>> sOpened = new ArrayList<>();

    /** Ends the test's activities, so none of them hears the next test's events. */
    @After
    public void closeActivities() {
        finishRequests();
        for (ActivityController<?> controller : sOpened) {
            controller.close();
        }
        sOpened.clear();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        sOpened.add(controller);
        return controller.setup().get();
    }

    /** The intent of the next activity the app started, checked to name cls. */
    static Intent next(Class<? extends Activity> cls) {
        Intent intent = waitForStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next activity the app started, started the way Android would. */
    static <T extends Activity> T started(Class<T> cls) {
        return start(cls, next(cls));
    }

    static MyActivity openMy() {
        PrefsUtils.agree();
        click(start(MainActivity.class, null), R.id.tv_my);
        return started(MyActivity.class);
    }

    static MyActivity signInWithQQ() {
        MyActivity my = openMy();
        click(my, R.id.iv_qq);
        waitFor(() -> my.findViewById(R.id.ll_my_login).getVisibility() == View.VISIBLE);
        return my;
    }

    /** The shown texts of a view and its children, joined by "|". */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
