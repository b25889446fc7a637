/*
 * Robolectric tests of the live page screen and of X5WebView's progress bar. One test opens
 * LivePlayActivity from the home entry and walks a page load by calling the view's clients. The
 * other builds a bare view with a zero timeout to reach the timeout toast.
 */
package com.mellelix.tool.app.utils.x5web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;

import me.jingbin.progress.WebProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LivePlayActivityTest extends AppTestBase {

    @Test
    public void liveEntryLoadsPageWithTitleAndProgress() {
        // Built from the intent the home screen starts for its live entry.
        LivePlayActivity live = Robolectric.buildActivity(LivePlayActivity.class, openFromHome(R.id.tv_live)).setup().get();
        X5WebView web = live.findViewById(R.id.web);
        assertEquals("https://www.livehome.example/", shadowOf((WebView) web.getView()).getLastLoadedUrl());
        // The settings refuse to load http resources into an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) web.getView()).getSettings().getMixedContentMode());
        WebProgress progress = descendant(web, WebProgress.class);
        assertEquals(View.GONE, progress.getVisibility());
        // The bar shows on onPageStarted and hides on onPageFinished. The test calls both itself
        // because the shadow view loads nothing.
        web.getWebViewClient().onPageStarted(web, "https://www.livehome.example/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebChromeClient().onReceivedTitle(web, "直播之家");
        assertEquals("直播之家", ((TextView) live.findViewById(R.id.tv_navbar)).getText().toString());
        web.getWebViewClient().onPageFinished(web, "https://www.livehome.example/");
        assertEquals(View.GONE, progress.getVisibility());
        click(live, R.id.ib_back);
        assertTrue(live.isFinishing());
    }

    /** The timeout runs on a java.util.Timer (real time): a view set to 0 s shows it at once. */
    @Test
    public void unfinishedPageTimesOut() {
        // Built straight from an attribute set, so progress_timeout is 0 and the timeout fires at
        // once.
        X5WebView web = new X5WebView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.progress_timeout, "0").build());
        web.getWebViewClient().onPageStarted(web, "https://www.livehome.example/", null);
        assertEquals(View.VISIBLE, descendant(web, WebProgress.class).getVisibility());
        waitFor(() -> "链接超时".equals(ShadowToast.getTextOfLatestToast()));
    }
}
