package com.mellelix.tool.app.utils.x5web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.ui.MainActivity;
import com.mellelix.tool.app.utils.PrefsUtils;

import me.jingbin.progress.WebProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LivePlayActivityTest extends AppTestBase {

    private static WebProgress progressOf(View view) {
        if (view instanceof WebProgress) return (WebProgress) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebProgress found = progressOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void liveEntryLoadsPageWithTitleAndProgress() {
        PrefsUtils.agree();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_live).performClick();
        Intent intent = nextStarted();
        LivePlayActivity live = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        X5WebView web = live.findViewById(R.id.web);
        assertEquals("https://www.livehome.example/", shadowOf((WebView) web.getView()).getLastLoadedUrl());
        WebProgress progress = progressOf(web);
        assertEquals(View.GONE, progress.getVisibility());
        web.getWebViewClient().onPageStarted(web, "https://www.livehome.example/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebChromeClient().onReceivedTitle(web, "直播之家");
        assertEquals("直播之家", ((TextView) live.findViewById(R.id.tv_navbar)).getText().toString());
        web.getWebViewClient().onPageFinished(web, "https://www.livehome.example/");
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** The timeout runs on a java.util.Timer (real time): a view set to 0 s shows it at once. */
    @Test
    public void unfinishedPageTimesOut() {
        X5WebView web = new X5WebView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.progress_timeout, "0").build());
        web.getWebViewClient().onPageStarted(web, "https://www.livehome.example/", null);
        assertEquals(View.VISIBLE, progressOf(web).getVisibility());
        waitFor(() -> "链接超时".equals(ShadowToast.getTextOfLatestToast()));
    }
}
