/*
 * Tests the path from the home screen's top-news pager to the hot point screen and on to the
 * browser. Tapping a row on page 1 of the home pager opens the hot point screen at that same page.
 * A row there opens a search URL in BrowserActivity.
 */
package com.mellelix.tool.app.ui.hotpoint;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mellelix.tool.app.AppTestBase;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.ui.MainActivity;
import com.mellelix.tool.app.utils.x5web.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HotPointActivityTest extends AppTestBase {

    /** The list of page index in the pager, once its rows are laid out. */
    private static RecyclerView list(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> (rv[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.rv_topnew_content)).findViewHolderForAdapterPosition(0) != null);
        return rv[0];
    }

    @Test
    public void homeTopNewsRowOpensItsCategoryListWhoseRowOpensBrowser() {
        MainActivity main = startHome();
        // The home pager may be attached after the activity is built, so the test waits for the
        // view and then for its adapter.
        waitFor(() -> main.findViewById(R.id.vp_topnews) != null);
        ViewPager home = main.findViewById(R.id.vp_topnews);
        waitFor(() -> home.getAdapter() != null);
        tapRow(list(home, 1), 0);
        Intent intent = nextStarted();
        // The tapped page index travels as select_index; -1 would mean the extra was missing.
        assertEquals(1, intent.getIntExtra("select_index", -1));

        HotPointActivity activity = Robolectric.buildActivity(HotPointActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView rows = list(pager, 1);
        // Eight rows for that category, read once the adapter has been filled.
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        TextView title = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("神舟飞船发射成功", title.getText().toString());

        tapRow(rows, 1);
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.baidu.com/s?wd=%E5%8F%B0%E9%A3%8E%E8%B7%AF%E5%BE%84%E6%9C%80%E6%96%B0%E6%B6%88%E6%81%AF", browser.getStringExtra("url"));
    }
}
