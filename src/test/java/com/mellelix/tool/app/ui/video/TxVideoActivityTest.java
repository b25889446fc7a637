/*
 * Covers the video screen: category tabs with their lists and paging, opening a video through its
 * play page into the detail screen, its recommendations, and how ads are slotted into lists.
 * TTAdManager.sFill sets how many ads the tests let come back. sFill is static, so fillNoAds
 * resets it to 0 after each test. Each list lives on a ViewPager fragment, so tabList waits for
 * the chosen page's view before reading from it.
 */
package com.mellelix.tool.app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.google.android.material.tabs.TabLayout;
import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.adapter.MenuViewPagerAdapter;
import com.mellelix.tool.app.adapter.NewsVideoAdapter;
import com.mellelix.tool.app.adapter.VideoDetailAdapter;
import com.mellelix.tool.app.bean.DhVideoBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

public class TxVideoActivityTest extends AppTestBase {

    /** Selects the category tab and returns the list on its page. */
    private static RecyclerView tabList(TxVideoActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.tl_menu);
        // Tabs arrive from the server; selecting one before they arrive would get a null tab.
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(tab).select();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // The page's fragment is taken from the adapter, and its view exists only once the pager
        // has created it, hence the wait.
        Fragment page = ((MenuViewPagerAdapter) pager.getAdapter()).getItem(tab);
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.rv_content);
    }

    @Test
    public void videoOpensThroughItsPlayPageIntoDetailWithRecommendations() {
        TxVideoActivity activity = Robolectric.buildActivity(TxVideoActivity.class, openFromHome(R.id.iv_video)).setup().get();
        RecyclerView list = tabList(activity, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // A tap first loads the video's play page. Only after that is the detail screen started,
        // with the video bean as a serializable extra.
        tapRow(list, 0);
        Intent intent = waitForStarted();
        assertEquals("http://files.navsite.example/video/gx01.mp4", ((DhVideoBean) intent.getSerializableExtra("video")).getVideo_url());

        // The controller is kept so the detail screen can be destroyed at the end of the test.
        ActivityController<TxVideoDetailActivity> controller = Robolectric.buildActivity(TxVideoDetailActivity.class, intent).setup();
        TxVideoDetailActivity detail = controller.get();
        assertEquals("猫咪第一次见到黄瓜", ((TextView) detail.findViewById(R.id.tv_video_title)).getText());
        RecyclerView recommend = detail.findViewById(R.id.rv_recommend);
        waitFor(() -> recommend.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_recommend).getVisibility());
        // the player asks the server for the video
        waitFor(() -> BackendServer.start().getRequests().contains("files.navsite.example/video/gx01.mp4"));

        // Opening a recommendation starts the next video's detail screen and finishes the current
        // one instead of stacking another.
        tapRow(recommend, 1);
        Intent next = waitForStarted();
        assertEquals("http://files.navsite.example/video/gx02.mp4", ((DhVideoBean) next.getSerializableExtra("video")).getVideo_url());
        assertTrue(detail.isFinishing());
        controller.destroy();
    }

    @After
    public void fillNoAds() {
        TTAdManager.sFill = 0;
    }

    @Test
    public void failedLoadMoreStopsAndAsksThePageAgainWithItsAd() {
        TxVideoActivity activity = Robolectric.buildActivity(TxVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxVideoActivity.class)).setup().get();
        RecyclerView list = tabList(activity, 0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        BackendServer.start().fail("/navig/txapi/videoList");
        // With the list path failing, load-more ends with the 服务器繁忙 toast and an idle footer.
        assertTrue(refresh.autoLoadMore());
        runUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());

        // 搞笑 has 18 videos: page 2's first ad slot, 18, follows the last
        BackendServer.start().reset();
        // One ad is on offer. Page 2 adds the other 8 of the 18 videos (10 + 8 = 18), and the ad
        // lands at index 18, giving 19 rows.
        TTAdManager.sFill = 1;
        assertTrue(refresh.autoLoadMore());
        runUntil(() -> list.getAdapter().getItemCount() == 19 && refresh.getState() == RefreshState.None);
        // Item type 100 marks the ad row.
        assertEquals(100, ((NewsVideoAdapter) list.getAdapter()).getData().get(18).getItemType());
    }

    @Test
    public void fewRecommendationsTakeTheAdsThereIsRoomFor() {
        TxVideoActivity activity = Robolectric.buildActivity(TxVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxVideoActivity.class)).setup().get();
        // 科技 has 2 videos: room for an ad after them, none for a second
        RecyclerView list = tabList(activity, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);
        Intent intent = waitForStarted();
        // sFill is raised only after the list has loaded, so it affects the detail screen's
        // recommendations and not the list.
        TTAdManager.sFill = 2;
        TxVideoDetailActivity detail = Robolectric.buildActivity(TxVideoDetailActivity.class, intent).setup().get();
        RecyclerView recommend = detail.findViewById(R.id.rv_recommend);
        // Two videos plus one ad give 2 + 1 = 3 rows, with the ad at index 2 after both videos,
        // even though two ads were on offer.
        waitFor(() -> recommend.getAdapter().getItemCount() == 3);
        assertEquals(100, ((VideoDetailAdapter) recommend.getAdapter()).getData().get(2).getItemType());
    }

    @Test
    public void leavingBeforeThePlayPageLoadsOpensNothing() {
        ActivityController<TxVideoActivity> controller = Robolectric.buildActivity(TxVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxVideoActivity.class)).setup();
        RecyclerView list = tabList(controller.get(), 0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        tapRow(list, 0);
        // The tap shows a loading dialog while the play page loads. Destroying the screen must
        // then dismiss the dialog and drop the pending start.
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.destroy();
        waitFor(() -> !loading.isShowing());
        // nextStarted returns null when no activity was started.
        assertNull(nextStarted());
    }

    @Test
    public void playPageWithoutVideoTagToasts() {
        TxVideoActivity activity = Robolectric.buildActivity(TxVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxVideoActivity.class)).setup().get();
        // 美食: ms03 has no video
        RecyclerView list = tabList(activity, 1);
        // This tab holds three videos, and row 2 is ms03.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tapRow(list, 2);
        // The play page is fetched, but it has no video tag, so the failure toast shows and
        // nothing is started.
        waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendServer.start().getRequests().contains("videoapi.example/play/ms03.html"));
        assertNull(nextStarted());
    }
}
