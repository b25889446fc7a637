/*
 * Tests how the DIY web screen reacts to messages its page sends by navigating to a custom-scheme
 * URL whose data parameter carries URL-encoded JSON. The screen loads the web_url extra. Each
 * message is fed straight to the WebView client's shouldOverrideUrlLoading, so the returned flag
 * tells whether the screen consumed the link.
 */
package com.mellelix.tool.app.ui.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;
import com.mellelix.tool.app.utils.x5web.BrowserActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class DiyWebActivityTest extends AppTestBase {

    /**
     * Start page passed as web_url; its r parameter is already percent-encoded, and the test
     * checks that the page is loaded unchanged.
     */
    private static final String H5 = "https://h5.example/diy?t=tk1&r=https%3A%2F%2Fwww.jd.com%2F&n=jd";

    private DiyWebActivity mActivity;

    /** The page follows a link: the system web view asks its client whether to load it. */
    private boolean follow(String json) throws Exception {
        // URLEncoder turns the JSON's braces, quotes and colons into percent escapes so the whole
        // object survives as a single query value.
        String url = "ilxdhapp://message?data=" + URLEncoder.encode(json, "UTF-8");
        // The system WebView sits inside the AdProgressWebView wrapper, and its shadow holds the
        // client the screen installed.
        WebView view = (WebView) ((AdProgressWebView) mActivity.findViewById(R.id.web)).getWebView().getView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        return client.shouldOverrideUrlLoading(view, BrowserActivityTest.request(url));
    }

    @Test
    public void pageMessagesActOnTheirCode() throws Exception {
        mActivity = Robolectric.buildActivity(DiyWebActivity.class,
                new Intent().putExtra("web_url", H5)).setup().get();
        WebView view = (WebView) ((AdProgressWebView) mActivity.findViewById(R.id.web)).getWebView().getView();
        assertEquals(H5, shadowOf(view).getLastLoadedUrl());

        assertTrue(follow("{\"code\":2}"));
        assertEquals("用户登录过期或未登录", ShadowToast.getTextOfLatestToast());
        assertTrue(follow("{\"code\":4}"));
        assertEquals("赞助会员专属", ShadowToast.getTextOfLatestToast());
        assertTrue(follow("{\"code\":3,\"url\":\"https://www.jd.com/?from=diy\"}"));
        Intent intent = nextStarted();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.jd.com/?from=diy", intent.getStringExtra("url"));
        // Code 5 is not consumed and leaves the screen open.
        assertFalse(follow("{\"code\":5}"));
        assertFalse(mActivity.isFinishing());
        // Checked last because code 1 finishes the activity, so it has to come after every check
        // that needs the screen open.
        assertTrue(follow("{\"code\":1}"));
        assertTrue(mActivity.isFinishing());
    }
}
