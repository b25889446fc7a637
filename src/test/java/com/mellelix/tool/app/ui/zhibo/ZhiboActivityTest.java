/*
 * Covers the live TV screen: a grid of channels grouped under header rows with one side tab per
 * group, and two web pages whose link handling sends some links to the browser. The first test
 * runs on a 320dp-tall screen, so that scrolling to a group can put its header at the top.
 */
package com.mellelix.tool.app.ui.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.adapter.MenuViewPagerAdapter;
import com.mellelix.tool.app.utils.adpweb.AdProgressWebView;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class ZhiboActivityTest extends AppTestBase {

    // a short screen, so the grid can bring the second header to its top
    @Test
    @Config(qualifiers = "h320dp")
    public void tvGridGroupsChannelsAndOpensOne() {
        ZhiboActivity activity = Robolectric.buildActivity(ZhiboActivity.class, openFromHome(R.id.iv_zhibo)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_content);
        // 3 headers and 9 channels
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // The side tab view's first child holds one tab per group.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.vtl_sub_cat)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("卫视频道", ((TextView) tabs.getChildAt(1)).getText());

        tabs.getChildAt(1).performClick();
        // Clicking the second tab scrolls until its header is the first visible item. The layout
        // is header 0, channels 1 to 4, then header 5.
        runUntil(() -> ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() == 5);
        assertEquals("卫视频道", ((TextView) grid.getLayoutManager().findViewByPosition(5).findViewById(R.id.tv_name)).getText());

        // Position 6 is the first channel under that header, and it opens in BrowserActivity.
        tapRow(grid, 6);
        Intent open = nextStarted();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://tv.navsite.example/live/hunan.html", open.getStringExtra("url"));
    }

    @Test
    public void oneSegmentLinkOfTheSiteOpensInBrowser() {
        ZhiboActivity activity = Robolectric.buildActivity(ZhiboActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhiboActivity.class)).setup().get();
        MenuViewPagerAdapter pages = (MenuViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_content)).getAdapter();
        // Pages 1 and 2 hold the two sites' web views. AdProgressWebView wraps the AdblockWebView
        // whose client decides each link.
        AdblockWebView huya = ((AdProgressWebView) pages.getItem(1).getView().findViewById(R.id.web)).getWebView();
        AdblockWebView douyu = ((AdProgressWebView) pages.getItem(2).getView().findViewById(R.id.web)).getWebView();
        assertEquals("https://m.huya.com/", huya.getUrl());
        assertEquals("https://m.douyu.com/", douyu.getUrl());

        // A one-segment link on the page's own site is taken over: shouldOverrideUrlLoading
        // returns true and the url goes to BrowserActivity.
        assertTrue(huya.getWebViewClient().shouldOverrideUrlLoading(huya, "https://m.huya.com/660000"));
        assertEquals("https://m.huya.com/660000", nextStarted().getStringExtra("url"));
        assertTrue(douyu.getWebViewClient().shouldOverrideUrlLoading(douyu, "https://m.douyu.com/9999"));
        assertEquals("https://m.douyu.com/9999", nextStarted().getStringExtra("url"));

        // more segments, or another site, load in the page
        assertFalse(huya.getWebViewClient().shouldOverrideUrlLoading(huya, "https://m.huya.com/g/lol"));
        // A one-segment link on the other page's site also stays in the page, so the match depends
        // on the site as well as the path.
        assertFalse(douyu.getWebViewClient().shouldOverrideUrlLoading(douyu, "https://m.huya.com/660000"));
        // Neither refused link started an activity.
        assertNull(nextStarted());
    }
}
