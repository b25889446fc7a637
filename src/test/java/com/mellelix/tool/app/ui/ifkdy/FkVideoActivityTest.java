/*
 * Tests the film search flow. The home search screen lists hot words and opens a results screen.
 * That screen pages its results, filters them by a source tab, re-searches from its own input and
 * opens a detail screen whose play button opens the browser. Further tests check that a search
 * with no matches leaves an empty list and that empty or blank keywords only toast. State moves
 * between screens in the intents returned by nextStarted, and server answers arrive
 * asynchronously, so the tests poll with waitFor and runUntil.
 */
package com.mellelix.tool.app.ui.ifkdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.adapter.FkResultAdapter;
import com.mellelix.tool.app.bean.FkVideoBean;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

public class FkVideoActivityTest extends AppTestBase {

    /**
     * Goes through the layout manager, so position is an adapter position and that row must
     * currently be laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @Test
    public void hotWordSearchPagesFiltersBySourceAndOpensDetail() {
        FkVideoActivity activity = Robolectric.buildActivity(FkVideoActivity.class, openFromHome(R.id.tv_fk_video)).setup().get();
        // The top100 link opens its fixed ranking page at once, before any server data is loaded.
        click(activity, R.id.tv_top100);
        assertEquals("http://ifkdy.com/phb/douban.html", nextStarted().getStringExtra("url"));
        RecyclerView hotwords = activity.findViewById(R.id.rv_hotwords);
        waitFor(() -> hotwords.getAdapter().getItemCount() == 8);
        // Tapping the first hot word's row starts the results screen with that word as its
        // keyword.
        tapRow(hotwords, 0);
        Intent intent = nextStarted();
        assertEquals("三体", intent.getStringExtra("keyword"));

        // 8 films match 三体: pages of 6, then 2
        FkResultActivity result = Robolectric.buildActivity(FkResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_content);
        SmartRefreshLayout refresh = result.findViewById(R.id.refresh_content);
        // The first page holds six of the eight matches; autoLoadMore asks for the second page,
        // and the wait ends only when the count is 8 and the refresh layout is back to None.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        refresh.autoLoadMore();
        runUntil(() -> list.getAdapter().getItemCount() == 8 && refresh.getState() == RefreshState.None);

        // 在线 sends source_type 2: 5 of them, from page 1 again
        ((TabLayout) result.findViewById(R.id.menu)).getTabAt(1).select();
        // The tab restarts from page 1 with the filter applied, so the count drops to 5 instead of
        // growing past 8; the loop then checks that every row carries source_type 2.
        runUntil(() -> list.getAdapter().getItemCount() == 5);
        for (FkVideoBean film : ((FkResultAdapter) list.getAdapter()).getData()) {
            assertEquals(2, (int) film.getSource_type());
        }
        tapRow(list, 4);
        // Row 4 is read after the tap to confirm the tapped row is the radio drama marked as
        // online.
        assertEquals("在线", text(list, 4, R.id.tv_type));
        assertEquals("三体广播剧", text(list, 4, R.id.tv_video_title));

        FkDetailActivity detail = Robolectric.buildActivity(FkDetailActivity.class, nextStarted()).setup().get();
        // The detail request has been sent once the server records it; idling the main looper then
        // runs the response's UI update before the fields are read.
        waitFor(() -> BackendServer.start().getRequests().contains("videoapi.example/ifkdy/index/getInfo"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("三体广播剧", ((TextView) detail.findViewById(R.id.tv_name)).getText());
        assertTrue(((TextView) detail.findViewById(R.id.tv_info)).getText().toString().contains("喜马拉雅"));
        click(detail, R.id.btn_play);
        Intent play = nextStarted();
        assertEquals(BrowserActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://film.navsite.example/santi-radio", play.getStringExtra("url"));

        // a new word typed on the results screen is the one searched; a row that hid a film
        // without a cover shows the next film's cover
        for (String word : new String[]{"广播剧", "狂飙"}) {
            ((EditText) result.findViewById(R.id.et_search)).setText(word);
            // Each word must narrow the list to one film whose name contains it; requiring the
            // name keeps the previous search's single row from passing the check.
            click(result, R.id.iv_search_right);
            runUntil(() -> list.getAdapter().getItemCount() == 1
                    && ((FkResultAdapter) list.getAdapter()).getData().get(0).getName().contains(word));
        }
        assertEquals("狂飙", ((FkResultAdapter) list.getAdapter()).getData().get(0).getName());
        // The last search's row must show a cover image.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_video).getVisibility());
    }

    @Test
    public void searchWithNoResultsLeavesNoRows() {
        FkResultActivity result = Robolectric.buildActivity(FkResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FkResultActivity.class).putExtra("keyword", "三体")).setup().get();
        RecyclerView list = result.findViewById(R.id.rv_content);
        // Waits until the first search has put rows on screen, so a stale row is there to tap
        // later.
        runUntil(() -> list.getChildCount() > 0);
        ((EditText) result.findViewById(R.id.et_search)).setText("无此片");
        // Idles so the text change is processed before the search click.
        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.iv_search_right).performClick();
        // a row still on screen until the next layout pass takes no tap
        list.getChildAt(0).performClick();
        // Lets the pending requests complete, then a single runUntil pass drains the main looper
        // so the empty result reaches the list.
        finishRequests();
        runUntil(() -> true);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void emptyOrBlankKeywordToastsAndOpensNothing() {
        FkVideoActivity activity = Robolectric.buildActivity(FkVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FkVideoActivity.class)).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        for (String keyword : new String[]{"", "   "}) {
            // Reset before each keyword so the assertion reads the toast from this click, not the
            // previous one.
            ShadowToast.reset();
            input.setText(keyword);
            click(activity, R.id.iv_search_right);
            assertEquals("请出入影视关键词", ShadowToast.getTextOfLatestToast());
        }
        // Neither blank input started any screen.
        assertNull(nextStarted());
        input.setText("狂飙");
        click(activity, R.id.iv_search_right);
        assertEquals("狂飙", nextStarted().getStringExtra("keyword"));
    }
}
