/*
 * Tests the explore screen. Class tabs switch the card pager between server lists, and a card
 * opens its article page. A failed class request shows an error page that reloads when tapped.
 * Both tests open the screen with the intent openFromHome builds for tv_explore, and they poll
 * with waitFor because the data arrives asynchronously.
 */
package com.mellelix.tool.app.ui.explore;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;

public class ExploreActivityTest extends AppTestBase {

    private ExploreActivity open() {
        return Robolectric.buildActivity(ExploreActivity.class, openFromHome(R.id.tv_explore)).setup().get();
    }

    /**
     * Reads the title of the pager child at index; this is a child view index, not an adapter
     * position.
     */
    private static String title(ViewPager pager, int index) {
        return ((TextView) pager.getChildAt(index).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void classTabsListCardsThatOpenTheirPage() {
        ExploreActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // Six cards for the first class, and the pager only becomes visible once the load has
        // finished.
        waitFor(() -> pager.getAdapter().getCount() == 6 && pager.getVisibility() == View.VISIBLE);
        waitFor(() -> pager.getChildCount() > 0);
        assertEquals("故宫的四季", title(pager, 0));

        TabLayout tabs = activity.findViewById(R.id.tl_menu);
        assertEquals(3, tabs.getTabCount());
        // Selecting the second tab reloads the pager with that class's two cards; the second
        // waitFor also checks the first title, so leftover views from the old list cannot satisfy
        // it.
        tabs.getTabAt(1).select();
        waitFor(() -> pager.getAdapter().getCount() == 2);
        waitFor(() -> pager.getChildCount() > 0 && title(pager, 0).equals("手机快充是怎样实现的"));
        pager.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(ExploreWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://explore.navsite.example/201.html", intent.getStringExtra("web_url"));
        assertEquals("手机快充是怎样实现的", intent.getStringExtra("title"));
    }

    @Test
    public void failedRequestShowsErrorPageThatReloads() {
        // Makes the class-list request fail so the load view swaps in its error page.
        BackendServer.start().fail("/navig/explore/class");
        ExploreActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // The error page is looked up in the pager's parent, which is where it appears beside the
        // pager.
        ViewGroup load = (ViewGroup) pager.getParent();
        waitFor(() -> errorPage(load) != null);
        View error = errorPage(load);
        assertEquals(View.INVISIBLE, pager.getVisibility());

        // Clears the failure before the tap so the reload succeeds and the error page is hidden.
        BackendServer.start().reset();
        error.performClick();
        waitFor(() -> pager.getVisibility() == View.VISIBLE && pager.getAdapter().getCount() == 6);
        assertEquals(View.GONE, error.getVisibility());
    }
}
