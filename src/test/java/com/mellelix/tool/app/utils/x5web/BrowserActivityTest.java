/*
 * Robolectric tests of the in-app browser screen. Each test opens BrowserActivity with a url
 * extra, then drives the address bar, the toolbar buttons and the web view callbacks by hand. The
 * checks look at the URL the shadow WebView last loaded, at toasts, at the intents started and at
 * log lines. The shadow view fetches nothing, so the tests call onPageFinished and onReceivedTitle
 * themselves to make the activity react as it would after a load.
 */
package com.mellelix.tool.app.utils.x5web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.ui.diy.DiyWebActivity;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

public class BrowserActivityTest extends AppTestBase {

    /**
     * Runs the activity through its full create-to-resume cycle with the address in the url extra.
     * A null url puts a null extra, which the open-outside test needs.
     */
    private BrowserActivity open(String url) {
        return Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("url", url)).setup().get();
    }

    private static AdblockWebView web(BrowserActivity activity) {
        return ((AdProgressWebView) activity.findViewById(R.id.web)).getWebView();
    }

    /**
     * The shadow of the platform WebView inside the adblock view. The tests assert on its last
     * loaded URL and its reload count.
     */
    private static ShadowWebView page(BrowserActivity activity) {
        return shadowOf((WebView) web(activity).getView());
    }

    /** A request as the system web view hands it to its client. */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            // Only the URL differs between calls: every request is a header-less GET for a
            // sub-frame, with no gesture and no redirect.
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void homeSiteOpensInBrowser() {
        RecyclerView sites = startHome().findViewById(R.id.rv_common_site);
        // Clicks only once the list has a row. The first row is expected to hold the address
        // asserted below.
        waitFor(() -> sites.getChildCount() > 0);
        sites.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the very intent the home screen started, so the url extra arrives as the home
        // screen wrote it.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("https://www.baidu.com", page(browser).getLastLoadedUrl());
        assertEquals("https://www.baidu.com", ((EditText) browser.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void addressBarLoadsAddressesSearchesWordsAndRefusesEmpty() {
        BrowserActivity browser = open("https://www.baidu.com");
        EditText address = browser.findViewById(R.id.et_content);
        // Text with a space is searched: it is form-encoded after the search prefix, each Chinese
        // character as three %XX UTF-8 bytes and the space as +.
        address.setText("天气 北京");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94+%E5%8C%97%E4%BA%AC", page(browser).getLastLoadedUrl());
        address.setText("m.navsite.example/explore");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://m.navsite.example/explore", page(browser).getLastLoadedUrl());

        // Empty text shows the prompt toast and loads nothing, so the last loaded URL stays the
        // previous one.
        address.setText("");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("搜索或输入网址", ShadowToast.getTextOfLatestToast());
        assertEquals("http://m.navsite.example/explore", page(browser).getLastLoadedUrl());
    }

    @Test
    public void toolbarFollowsHistory() {
        BrowserActivity browser = open("https://www.baidu.com");
        View back = browser.findViewById(R.id.ib_back);
        View forward = browser.findViewById(R.id.ib_forward);
        assertFalse(back.isEnabled());
        assertFalse(forward.isEnabled());

        AdblockWebView web = web(browser);
        ShadowWebView page = page(browser);
        // Two history entries let the shadow report a page to go back to. The buttons only update
        // in onPageFinished, which the test calls itself.
        page.pushEntryToHistory("https://www.baidu.com");
        page.pushEntryToHistory("https://www.jd.com/");
        web.getWebViewClient().onPageFinished(web, web.getUrl());
        assertTrue(back.isEnabled());
        assertFalse(forward.isEnabled());
        // Going back lands on the first entry: back turns off, forward turns on, and the address
        // bar shows that entry's URL.
        click(browser, R.id.ib_back);
        web.getWebViewClient().onPageFinished(web, web.getUrl());
        assertFalse(back.isEnabled());
        assertTrue(forward.isEnabled());
        EditText address = browser.findViewById(R.id.et_content);
        assertEquals("https://www.baidu.com", address.getText().toString());

        // The right-hand button reloads while the web view has focus and clears the address while
        // the address bar has focus, so the reload count stays at one.
        web.requestFocus();
        click(browser, R.id.fl_search_right);
        assertEquals(1, page.getReloadInvocations());
        address.requestFocus();
        click(browser, R.id.fl_search_right);
        assertEquals("", address.getText().toString());
        assertEquals(1, page.getReloadInvocations());

        // Hands the current page to another app as a VIEW intent with the URL as its data.
        click(browser, R.id.ib_browser);
        Intent outside = nextStarted();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.baidu.com", outside.getDataString());
        click(browser, R.id.ib_close);
        assertTrue(browser.isFinishing());
    }

    /** Open-in-browser with no page address yet, or with no app to take the page, opens nothing. */
    @Test
    public void openOutsideWithoutAddressOrAppOpensNothing() {
        click(open(null), R.id.ib_browser);
        // From here Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves, so the next click passes only if the activity copes with having no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(open("https://www.baidu.com"), R.id.ib_browser);
        assertNull(nextStarted());
    }

    @Test
    public void favouriteNeedsLogin() {
        BrowserActivity browser = open("https://www.jd.com/");
        click(browser, R.id.ib_collect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // A saved UserBean with a token is what counts as logged in here.
        UserBean user = new UserBean();
        user.setToken("tk1");
        user.save();
        AdblockWebView web = web(browser);
        web.getWebChromeClient().onReceivedTitle(web, "京东 首页");
        click(browser, R.id.ib_collect);
        Intent intent = nextStarted();
        assertEquals(DiyWebActivity.class.getName(), intent.getComponent().getClassName());
        // The page gets the token as t, the address URL-encoded as r (https%3A%2F%2Fwww.jd.com%2F)
        // and the received title form-encoded as n, with the space as +.
        assertEquals("https://h5.example/diy?t=tk1&r=https%3A%2F%2Fwww.jd.com%2F&n=%E4%BA%AC%E4%B8%9C+%E9%A6%96%E9%A1%B5",
                intent.getStringExtra("web_url"));
    }

    @Test
    public void listedRequestIsBlockedAndCounted() {
        BrowserActivity browser = open("https://www.baidu.com");
        WebView view = (WebView) web(browser).getView();
        // The client set on the platform WebView, which is the one that receives resource
        // requests.
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        WebResourceResponse blocked = client.shouldInterceptRequest(view,
                request("https://pos.baidu.com/s?id=42"));
        assertNotNull(blocked);
        assertEquals("text/plain", blocked.getMimeType());
        // Null lets the view load the request itself. The search URL passes even though its query
        // holds the word ads.
        assertNull(client.shouldInterceptRequest(view, request("https://www.baidu.com/img/logo.png")));
        assertNull(client.shouldInterceptRequest(view, request("https://www.baidu.com/s?wd=ads")));

        // Each blocked request logs a running count under adpCounter, and each allowed one under
        // adp whiteCounter. One block and two passes therefore give 1, then 1 and 2.
        assertEquals("1", ShadowLog.getLogsForTag("adpCounter").get(0).msg);
        assertEquals(2, ShadowLog.getLogsForTag("adp whiteCounter").size());
        assertEquals("2", ShadowLog.getLogsForTag("adp whiteCounter").get(1).msg);
    }
}
