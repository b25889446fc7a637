/*
 * Tests the VIP goods list: a successful load shows three goods, and a failed load shows an error
 * page whose tap reloads the list.
 */
package com.mellelix.tool.app.ui.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellelix.tool.app.R;

import org.junit.Test;

import backend.BackendServer;

public class DhVipGoodsListActivityTest extends MyTestBase {

    /**
     * Opens the list from the My screen's buy button; the pay tests use it too.
     */
    static DhVipGoodsListActivity openGoods(MyActivity my) {
        click(my, R.id.iv_buy_vip);
        return started(DhVipGoodsListActivity.class);
    }

    @Test
    public void listsServerGoods() {
        DhVipGoodsListActivity list = openGoods(openMy());
        RecyclerView rv = list.findViewById(R.id.rv_content);
        waitFor(() -> rv.getChildCount() == 3);
        // The rows' grandparent also holds the header, so one texts call reads the header and then
        // each good's name, original price and price.
        assertEquals("选择赞助套餐|会员30天|¥15|¥9.9|会员90天|¥45|¥25|会员365天|¥180|¥88|",
                texts((View) rv.getParent().getParent()));
    }

    @Test
    public void failedLoadShowsErrorPageThatReloads() {
        MyActivity my = openMy();
        BackendServer server = BackendServer.start();
        int port = server.getPort();
        server.stop();
        // The stopped server's port refuses the connection: a real failed answer.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + port);
        DhVipGoodsListActivity list = openGoods(my);
        ViewGroup load = (ViewGroup) list.findViewById(R.id.ll_root).getParent();
        waitFor(() -> texts(load).equals("加载失败，点击重试|"));

        // Restarted before the tap so the reload can reach the server; the loading text shows
        // right after the click.
        BackendServer.start();
        errorPage(load).performClick();
        assertEquals("正在加载...|", texts(load));
        RecyclerView rv = list.findViewById(R.id.rv_content);
        waitFor(() -> rv.getChildCount() == 3);
        assertEquals(View.VISIBLE, rv.getVisibility());
    }
}
