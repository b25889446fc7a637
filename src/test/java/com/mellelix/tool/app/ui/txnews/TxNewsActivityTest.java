/*
 * Exercises the news list: tabs and the first page load, a failed load-more must not advance the
 * page, paging runs to the end, a refresh resets paging, and a tap opens an item's link in the
 * browser. The fake BackendServer serves the pages and can be made to fail one path until reset.
 */
package com.mellelix.tool.app.ui.txnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;

public class TxNewsActivityTest extends AppTestBase {

    @Test
    public void newsPagesLoadToTheEndRefreshAndOpenInBrowser() {
        TxNewsActivity activity = Robolectric.buildActivity(TxNewsActivity.class, openFromHome(R.id.iv_news)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_menu);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("国内", tabs.getTabAt(0).getText());
        RecyclerView list = activity.findViewById(R.id.rv_content);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_content);
        // Page 1 holds 20 items; the later counts rest on that size, 20 + 5 = 25.
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        // a failed load-more stops its spinner; the next one asks for the same page
        BackendServer.start().fail("/navig/txapi/news");
        // While the news path fails, load-more ends and the footer goes back to idle without the
        // page moving on.
        assertTrue(refresh.autoLoadMore());
        runUntil(() -> refresh.getState() == RefreshState.None);
        BackendServer.start().reset();

        // page 2 holds the last 5 of column 7's 25 items; page 3 is empty and marks the end
        assertTrue(refresh.autoLoadMore());
        // If the failed call had advanced the page, this load would ask for the empty page 3 and
        // the count could never reach 25.
        runUntil(() -> list.getAdapter().getItemCount() == 25 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        runUntil(() -> refresh.getState() == RefreshState.None);
        // Page 3 returns nothing, so the count stays at 25, the footer shows the library's
        // no-more-data text, and autoLoadMore is refused.
        assertEquals(25, list.getAdapter().getItemCount());
        TextView footer = refresh.getRefreshFooter().getView().findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        assertEquals(activity.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing), footer.getText());
        assertFalse(refresh.autoLoadMore());

        // refresh goes back to page 1 and allows loading more again
        assertTrue(refresh.autoRefresh());
        // Refresh replaces the list with page 1's 20 items and accepts load-more again.
        runUntil(() -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());

        // item 2's address starts with "//"
        tapRow(list, 1);
        Intent open = nextStarted();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        // The protocol-relative address has http: put in front before it reaches the browser.
        assertEquals("http://news.navsite.example/a/7002.html", open.getStringExtra("url"));
    }
}
