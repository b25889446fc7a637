/*
 * Download screen with two pages, a DownloadingFragment and a DownloadedFragment, switched by tabs
 * over a ViewPager. A button shows total and free external storage. loadData builds the tabs and
 * pages first, then starts a background thread that reads the storage sizes and posts the text
 * back to the UI thread. The add button opens a download popup through PopupUtils, and the left
 * nav item closes the screen.
 */
package com.mellelix.tool.app.ui.dh;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.adapter.MenuViewPagerAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.utils.PopupUtils;
import com.mellelix.tool.app.utils.widget.WMMenuView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity {

    @BindView(R.id.tl_menu)
    WMMenuView tlMenu;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.btn_size)
    Button btnSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void getIntentValues() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        createMenu();
        loadSpace();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.my_navbar).statusBarDarkFont(true).init();
    }

    private void createMenu() {
        List<String> titles = new ArrayList<>();
        titles.add("正在下载");
        titles.add("已下载");

        List<Fragment> fragments = new ArrayList<>();
        Fragment downloadingFragment = new DownloadingFragment();
        Fragment downloadedFragment = new DownloadedFragment();

        fragments.add(downloadingFragment);
        fragments.add(downloadedFragment);

        // Titles and fragments share one order, so index 0 pairs the first title with
        // DownloadingFragment.
        for (int i = 0; i < titles.size(); i++)
        {
            TabLayout.Tab tab = tlMenu.newTab();
            tlMenu.addTab(tab);
            tab.setText(titles.get(i));
        }

        MenuViewPagerAdapter adapter = new MenuViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpContent.setAdapter(adapter);
        tlMenu.setupWithViewPager(vpContent);
    }

    private void loadSpace() {

        // StatFs is read on a worker thread, and the text is handed to runOnUiThread because
        // btnSize may only be changed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // The float cast prevents integer division, and 1024*1024*1024 is 1073741824,
                // which still fits in an int. Example: 34359738368 total bytes gives 32.0, which
                // the 0.00 format shows as 32.00.
                float totalGb = ((float) stat.getTotalBytes()) / (1024 * 1024 * 1024);
                float freeGb = ((float) stat.getFreeBytes()) / (1024 * 1024 * 1024);
                DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
                String totalText = df.format(totalGb);
                String freeText = df.format(freeGb);

                DownloadActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Joins the total and then the free space, each with two decimals and a G
                        // suffix.
                        String content = "总空间" + totalText  + "G," + "剩余" + freeText + "G";
                        btnSize.setText(content);
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.fl_nav_leftItem,R.id.fl_nav_rightItem,R.id.btn_add_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_download:     // 添加下载
                // Passes this activity so the popup can attach to it.
                PopupUtils.addDownload(this);
                break;
            case R.id.fl_nav_leftItem:
                finish();
                break;
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
