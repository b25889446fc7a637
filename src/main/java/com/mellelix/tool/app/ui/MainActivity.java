/*
 * Shows the home page once the user has accepted the agreement, and DhTipsDialog asks for that
 * acceptance first when it is missing. showHome puts DropdownFragment into fl_dropdown and fetches
 * the home categories, building one tappable TextView for each in ll_cats. Pull-to-refresh only
 * posts a HomeRefreshEvent on EventBus; whoever subscribes to it does the reloading. The entry
 * buttons each open a screen, but search first fetches the search-site list and opens
 * SearchActivity only when that request succeeds.
 */
package com.mellelix.tool.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.DhCatBean;
import com.mellelix.tool.app.bean.SearchCatBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.ui.dh.DhCatActivity;
import com.mellelix.tool.app.ui.dh.DownloadActivity;
import com.mellelix.tool.app.ui.explore.ExploreActivity;
import com.mellelix.tool.app.ui.ifkdy.FkVideoActivity;
import com.mellelix.tool.app.ui.my.MyActivity;
import com.mellelix.tool.app.ui.search.SearchActivity;
import com.mellelix.tool.app.utils.PrefsUtils;
import com.mellelix.tool.app.utils.eventbus.HomeRefreshEvent;
import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.mellelix.tool.app.utils.x5web.LivePlayActivity;
import com.mellelix.tool.app.widget.DhTipsDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 启动页: agreement on the first start, then the home page (DropdownFragment), the site
 * categories and one entry for each screen that nothing else opens.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_cats)
    LinearLayout llCats;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // An earlier acceptance skips the dialog, so the home page is built at once.
        if (PrefsUtils.isAgree()) {
            showHome();
            return;
        }
        // isConfirm is not read, so either dialog button leads to showHome.
        new DhTipsDialog(this, this).setButtonClicked(new DhTipsDialog.OnButtonClickedCallback() {
            @Override
            public void onClick(boolean isConfirm) {
                showHome();
            }
        }).show();
    }

    @Override
    public void initListener() {
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh does not wait for any reload: finishRefresh runs right after the
                // post, so the spinner closes at once.
                EventBus.getDefault().post(new HomeRefreshEvent());
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showHome() {
        // replace rather than add, so running showHome again still leaves a single
        // DropdownFragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_dropdown, new DropdownFragment()).commit();
        RequestTool.httpGetHomeClass(new HttpCallBack<ResponseBean<List<DhCatBean>>>() {
            @Override
            public void success(ResponseBean<List<DhCatBean>> bean) {
                List<DhCatBean> list = bean.getData();
                // Old chips are cleared first, so a repeated response rebuilds the row instead of
                // appending a second copy.
                llCats.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    // The loop index is copied into a final local for the click listener; tapping
                    // the third category sends selected = 2.
                    final int index = i;
                    TextView tvCat = new TextView(getContext());
                    tvCat.setText(list.get(i).getName());
                    // These padding values are raw pixels, not dp, so the chip size changes with
                    // screen density.
                    tvCat.setPadding(24, 16, 24, 16);
                    tvCat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), DhCatActivity.class);
                            // The whole category list goes under "list" and the tapped position
                            // under "selected". The cast succeeds only if the runtime list object
                            // is Serializable; otherwise it throws ClassCastException.
                            intent.putExtra("list", (Serializable) list);
                            intent.putExtra("selected", index);
                            startActivity(intent);
                        }
                    });
                    llCats.addView(tvCat);
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShort(getContext(), msg);
            }
        });
    }

    /**
     * One handler serves all six entries. Clicks reach it through the generated binding, which
     * debounces them.
     */
    @OnClick({R.id.tv_search, R.id.tv_my, R.id.tv_download, R.id.tv_explore, R.id.tv_fk_video, R.id.tv_live})
    public void onEntryClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Search opens only after the site list arrives, and it passes that list as
                // "list". On error only a toast appears and no screen opens.
                RequestTool.httpGetHomeSearchSite(new HttpCallBack<ResponseBean<List<SearchCatBean>>>() {
                    @Override
                    public void success(ResponseBean<List<SearchCatBean>> bean) {
                        Intent intent = new Intent(getContext(), SearchActivity.class);
                        intent.putExtra("list", (Serializable) bean.getData());
                        startActivity(intent);
                    }

                    @Override
                    public void error(int code, String msg) {
                        ToastUtils.showShort(getContext(), msg);
                    }
                });
                break;
            case R.id.tv_my:
                startActivity(new Intent(this, MyActivity.class));
                break;
            case R.id.tv_download:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            case R.id.tv_explore:
                startActivity(new Intent(this, ExploreActivity.class));
                break;
            case R.id.tv_fk_video:
                startActivity(new Intent(this, FkVideoActivity.class));
                break;
            case R.id.tv_live:
                startActivity(new Intent(this, LivePlayActivity.class));
                break;
        }
    }
}
