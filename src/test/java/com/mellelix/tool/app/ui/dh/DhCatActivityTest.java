/*
 * Tests the category screen opened from the home screen's category row. It covers the grid of
 * section headers and sites, reuse of loaded sections when switching tabs, scrolling by
 * sub-category tab, and what a tap on a free or a charged site does for signed-out, non-member and
 * member users. The screen is built by hand from the intent the home row starts. Classify requests
 * are counted on the test back end to show when sections are fetched again.
 */
package com.mellelix.tool.app.ui.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.DhCatBean;
import com.mellelix.tool.app.bean.UserBean;
import com.mellelix.tool.app.ui.my.DhVipGoodsListActivity;
import com.mellelix.tool.app.ui.my.MyActivity;
import com.mellelix.tool.app.utils.eventbus.VipBuyEvent;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;
import com.mellelix.tool.app.widget.NeedVipDialog;
import com.mellelix.tool.app.widget.OpenUrlDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import backend.BackendServer;

public class DhCatActivityTest extends AppTestBase {

    /**
     * The classify endpoint as the back end records it; classifyRequests counts its hits.
     */
    private static final String CLASSIFY = "api.navsite.example/navig/classify/list";

    private DhCatActivity activity;
    private RecyclerView grid;
    /**
     * The first category of the intent's list, held to watch its section list change after a
     * membership purchase.
     */
    private DhCatBean first;

    /** Opens the first category from the launcher's category row and waits for its grid. */
    private void openFirstCategory() {
        startFirstCategory();
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
    }

    /** The same, without waiting for the grid. */
    private void startFirstCategory() {
        LinearLayout cats = startHome().findViewById(R.id.ll_cats);
        waitFor(() -> cats.getChildCount() > 0);
        cats.getChildAt(0).performClick();
        Intent intent = nextStarted();
        // Unchecked cast of the list extra; its first category is kept for the purchase check.
        first = ((List<DhCatBean>) intent.getSerializableExtra("list")).get(0);
        // Robolectric only records started intents, so the test feeds this one to a new activity
        // itself.
        activity = Robolectric.buildActivity(DhCatActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.rv_content);
    }

    private String text(int position) {
        View row = row(grid, position);
        TextView title = row.findViewById(R.id.tv_title);
        // Rows carry either tv_title or tv_name, so this reads whichever kind of row sits at the
        // position.
        return ((TextView) (title != null ? title : row.findViewById(R.id.tv_name))).getText().toString();
    }

    private static int classifyRequests() {
        return Collections.frequency(BackendServer.start().getRequests(), CLASSIFY);
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void showsSectionsAndReusesThemOnSecondVisit() {
        openFirstCategory();
        // Eight rows mix section headers and sites, e.g. 在线视频 at 0 and 影视资源 at 4.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("在线视频", text(0));
        assertEquals("腾讯视频", text(1));
        assertEquals("影视资源", text(4));
        assertEquals("高清片库", text(6));
        assertEquals(1, classifyRequests());

        TabLayout menu = activity.findViewById(R.id.tl_menu);
        menu.getTabAt(1).select();
        // Tab 1 needs its own classify request and shows 7 rows.
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals(2, classifyRequests());
        menu.getTabAt(0).select();
        // Back on tab 0 its 8 rows return with no third request, so loaded sections are reused.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(2, classifyRequests());

        // on this short screen the second sub-category's tab brings its header to the top
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // text(0) scrolls to the top and lays out the first row before the scroll position is
        // checked.
        text(0);
        waitFor(() -> layout.findFirstVisibleItemPosition() == 0);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.vtl_sub_cat)).getChildAt(0)).getChildAt(1).performClick();
        // Position 4 is the second sub-category's header, 影视资源 as checked above.
        waitFor(() -> layout.findFirstVisibleItemPosition() == 4);

        // a bought membership loads the category again
        Object cached = first.getSectionBeans();
        EventBus.getDefault().post(new VipBuyEvent(true));
        // Identity, not content, is compared: a reload must install a new section list object.
        waitFor(() -> first.getSectionBeans() != cached);
    }

    @Test
    public void subTabBeforeItsSectionsLoadStaysPut() {
        // Every classify request fails, so the grid stays empty and a toast appears.
        BackendServer.start().fail("/navig/classify/list");
        startFirstCategory();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.vtl_sub_cat)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sub-tab tap leaves the empty grid unchanged.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    private Dialog clickSite(int position) {
        // Reset first so a tap that opens no dialog returns null instead of an earlier dialog.
        ShadowDialog.reset();
        tapRow(grid, position);
        // The tap's effects run on the main looper before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void chargedSiteNeedsLoginThenMembership() {
        openFirstCategory();
        // a free site asks to confirm, whatever the user
        assertTrue(clickSite(5) instanceof OpenUrlDialog);
        // signed out: toast and the login screen
        assertNull(clickSite(6));
        // A signed-out tap on a charged site opens no dialog, only this toast and the login
        // screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MyActivity.class.getName(), nextStarted().getComponent().getClassName());

        // signed in without membership: the VIP dialog, whose confirm opens the goods list
        UserBean user = new UserBean();
        // A saved token makes the user signed in; is_member stays unset, so not a member.
        user.setToken("t1");
        user.save();
        Dialog dialog = clickSite(6);
        assertTrue(dialog instanceof NeedVipDialog);
        // The VIP dialog comes together with this toast.
        assertEquals("赞助会员可浏览", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.sb_confirm).performClick();
        assertEquals(DhVipGoodsListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a member (set by the test): the open-url dialog, whose confirm opens the browser
        user.setIs_member(1);
        user.save();
        dialog = clickSite(6);
        assertTrue(dialog instanceof OpenUrlDialog);
        dialog.findViewById(R.id.sb_confirm).performClick();
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // Confirm hands the site's address to the browser.
        assertEquals("http://movie.navsite.example/hd", browser.getStringExtra("url"));
    }
}
