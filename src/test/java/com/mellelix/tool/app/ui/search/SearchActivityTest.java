/*
 * Walks the search screen opened from the home search bar. Hot searches load, words are searched
 * on the chosen site inside the screen's web view, and an address opens the browser instead. Both
 * kinds of entry land at the top of the history list, and tapping a history row searches again.
 */
package com.mellelix.tool.app.ui.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends AppTestBase {

    @Test
    public void searchesWordsOnChosenSiteAndOpensAddressInBrowser() {
        startHome().findViewById(R.id.tv_search).performClick();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, waitForStarted()).setup().get();
        RecyclerView hot = activity.findViewById(R.id.rv_hot_search);
        // Ten hot searches come from the fake backend; waiting for them keeps the rest of the test
        // from racing the load.
        waitFor(() -> hot.getAdapter().getItemCount() == 10);

        TabLayout menu = activity.findViewById(R.id.tl_menu);
        TabLayout site = activity.findViewById(R.id.tl_site);
        // Tab 1 in each row picks the site. The expected url is that site's search address with
        // the typed words percent-encoded and the space written as +.
        menu.getTabAt(1).select();
        site.getTabAt(1).select();
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("猫 狗");
        // IME_ACTION_GO runs the same search as the keyboard's go key.
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        AdblockWebView web = activity.findViewById(R.id.web);
        assertEquals("https://so.youku.com/search_video/q_%E7%8C%AB+%E7%8B%97", web.getUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // The newest entry is stored first in the history list.
        assertEquals("猫 狗", RequestTool.getHistoryList().get(0));

        search.setText("www.example.com");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://www.example.com/", browser.getStringExtra("url"));
        assertEquals("http://www.example.com/", RequestTool.getHistoryList().get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_panel).getVisibility());

        // A history entry searches its words on the chosen site, as typing them does.
        RecyclerView history = activity.findViewById(R.id.rv_search_history);
        // Row 1 is the earlier word entry, because the address was saved after it and sits at row
        // 0.
        tapRow(history, 1);
        assertEquals("https://so.youku.com/search_video/q_%E7%8C%AB+%E7%8B%97", web.getUrl());
    }
}
