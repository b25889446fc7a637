/*
 * Search screen with two tab rows: the upper row lists the categories from the "list" extra, and
 * the lower row lists the sites of the chosen category. Pressing Go does one of two things. It
 * either hands an address to another screen through ActivityUtils.openSite, or fills the chosen
 * site's search template with the typed text and loads it in the embedded ad-blocking web view.
 * While no page shows, a panel holds up to ten fetched hot-search entries and the stored keyword
 * history; showWeb switches between panel and web view. getIntentValues and initData must run
 * before initView uses their list and adapters.
 */
package com.mellelix.tool.app.ui.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.SearchHistoryAdapter;
import com.mellelix.tool.app.adapter.SearchRankAdapter;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.SearchCatBean;
import com.mellelix.tool.app.bean.SiteBean;
import com.mellelix.tool.app.bean.TopNewsBean;
import com.mellelix.tool.app.bean.TopNewsCatBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.UrlUtils;
import com.mellelix.tool.app.utils.adpweb.AdblockWebView;
import com.mellelix.tool.app.utils.widget.WMMenuView;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.WebHistoryItem;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.adblockplus.libadblockplus.android.settings.AdblockHelper;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Holds the categories from the intent. tlMenu tab positions and the selected field index this
     * list, and tlSite positions index the chosen category's getWeb list, because both rows are
     * built in list order.
     */
    private List<SearchCatBean> searchCatBeanList;

    @Override
    public void initView() {
        searchRankAdapter = new SearchRankAdapter(topNewsBeanList);
        // With horizontal orientation the span count of 5 is the number of rows, so items fill
        // columns top to bottom: ten hot entries make two columns of five.
        GridLayoutManager hotLayoutManager = new GridLayoutManager(getContext(), 5);
        hotLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSearchHot.setLayoutManager(hotLayoutManager);
        rvSearchHot.setHasFixedSize(true);
        rvSearchHot.setAdapter(searchRankAdapter);
        GridLayoutManager historyLayoutManager = new GridLayoutManager(getContext(), 5);
        historyLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSearchHistory.setLayoutManager(historyLayoutManager);
        rvSearchHistory.setHasFixedSize(true);
        rvSearchHistory.setAdapter(mSearchHistoryAdapter);
        createMenu();
        // Builds the site tabs for category 0; passing false keeps it from loading the first site
        // at startup.
        createSiteMenu(false);
    }

    @Override
    public void initListener() {
        tlMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the current category again is ignored. selected is updated before
                // createSiteMenu because that method reads it.
                if (tab.getPosition() == selected) {
                    return;
                }
                selected = tab.getPosition();
                createSiteMenu(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tlSite.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Opens the tapped site within the current category, using whatever text is in the
                // field.
                openSite(searchCatBeanList.get(selected).getWeb().get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Emptying the field, whether by typing or by setText(""), hides the web view and
                // shows the panel again.
                if (StringUtils.isEmpty(text)) {
                    showWeb(false);
                }
                Log.v("tabc", text);
            }
        });
        searchRankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter was built on this same list, so the clicked position indexes it
                // directly. The word is saved to history before the page opens.
                TopNewsBean topNewsBean = topNewsBeanList.get(position);
                RequestTool.addHistoryKeyword(topNewsBean.getWord());
                loadHistoryData();
                openSite(topNewsBean);
            }
        });
        mSearchHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String keyword = mHistoryList.get(position);
                // An empty result sends the keyword to the selected site's search. Any other
                // result is treated as an address and opened in another screen.
                String url = UrlUtils.smartUrlFilter(keyword, false);
                if (StringUtils.isEmpty(url)) {
                    if (!StringUtils.isEmpty(keyword)) {
                        RequestTool.addHistoryKeyword(keyword);
                        loadHistoryData();
                    }
                    // Set before openSite, because openSite reads the field to fill the search
                    // template.
                    etSearch.setText(keyword);
                    SiteBean siteBean = searchCatBeanList.get(tlMenu.getSelectedTabPosition()).getWeb().get(tlSite.getSelectedTabPosition());
                    openSite(siteBean);
                } else {
                    RequestTool.addHistoryKeyword(url);
                    loadHistoryData();
                    ActivityUtils.openSite(getContext(), url);
                    // Clearing the field fires afterTextChanged with empty text, which calls
                    // showWeb(false), so the panel returns; focus then moves to the category row.
                    etSearch.setText("");
                    tlMenu.requestFocus();
                }
                // The keyboard is hidden on both branches.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
    }

    private List<String> mHistoryList;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;

    /**
     * Refills the list in place instead of replacing it, since the history adapter keeps a
     * reference to this list object.
     */
    private void loadHistoryData() {
        mHistoryList.clear();
        mHistoryList.addAll(RequestTool.getHistoryList());
        mSearchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void getIntentValues() {
        // The extra must be a serialized List of SearchCatBean, and the cast is unchecked.
        // createMenu, createSiteMenu and the tab listeners all index into it.
        searchCatBeanList = (List<SearchCatBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void initData() {
        // These lists and the history adapter must exist before initView hands them to the grids.
        topNewsBeanList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        mSearchHistoryAdapter = new SearchHistoryAdapter(mHistoryList);
    }

    @Override
    public void loadData() {
        loadSearchRank();
        loadHistoryData();
        // Gives this web view the engine provider held by AdblockHelper.
        webView.setProvider(AdblockHelper.get().getProvider());
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    private void loadSearchRank() {
        // Asks for ranking type 5, clears the shared list and copies at most the first ten entries
        // into it: 25 entries give 10, and 3 give 3. On error the list is left as it was.
        RequestTool.httpGetTopNewsType(5, new HttpCallBack<ResponseBean<TopNewsCatBean>>() {
            @Override
            public void success(ResponseBean<TopNewsCatBean> response) {
                topNewsBeanList.clear();
                List<TopNewsBean> topContent = response.getData().getTop_content();
                int count = Math.min(topContent.size(), 10);
                for (int i = 0; i < count; i++) {
                    topNewsBeanList.add(topContent.get(i));
                }
                searchRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String msg) {

            }
        });
    }

    SearchRankAdapter searchRankAdapter;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvSearchHot;
    private List<TopNewsBean> topNewsBeanList;

    /**
     * Adds one tab per category in list order, so tab position equals list index.
     */
    private void createMenu() {
        for (int i = 0; i < searchCatBeanList.size(); i++) {
            SearchCatBean searchCatBean = searchCatBeanList.get(i);
            TabLayout.Tab tab = tlMenu.newTab();
            tlMenu.addTab(tab);
            tab.setText(searchCatBean.getName());
        }
    }

    /**
     * Rebuilds the site row for the category at selected, removing the old tabs first. With run
     * true, the first site is loaded while the tabs are added.
     */
    private void createSiteMenu(boolean run) {
        if (tlSite.getTabCount() > 0) {
            tlSite.removeAllTabs();
        }
        SearchCatBean searchCatBean = searchCatBeanList.get(this.selected);
        for (int i = 0; i < searchCatBean.getWeb().size(); i++) {
            SiteBean siteBean = searchCatBean.getWeb().get(i);
            if (run) {
                if (i == 0) {
                    openSite(siteBean);
                }
            }
            TabLayout.Tab tab = tlSite.newTab();
            tlSite.addTab(tab);
            tab.setText(siteBean.getName());
        }
    }

    private void openSite(SiteBean siteBean) {
        String url = siteBean.getSearch_url();
        String key = etSearch.getText().toString();
        if (StringUtils.isEmpty(key)) {
            url = siteBean.getUrl();
            showWeb(true);
        } else {
            showWeb(true);
            try {
                url = url.replace("@key@", URLEncoder.encode(key, "UTF-8"));
            } catch (Exception e) {

            }
        }
        webView.loadUrl(url);
    }

    /**
     * Selecting the first site tab may fire the site listener, which loads that site. The hot
     * entry's url is requested after it, and the word is written to the field last.
     */
    private void openSite(TopNewsBean topNewsBean) {
        tlSite.getTabAt(0).select();
        showWeb(true);
        webView.loadUrl(topNewsBean.getUrl());
        etSearch.setText(topNewsBean.getWord());
    }

    /**
     * Index of the chosen category tab; it starts at 0 to match the site row built in initView.
     */
    private int selected = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.my_navbar).statusBarDarkFont(true).init();
    }

    @OnClick({R.id.fl_nav_leftItem})
    public void onBackClicked(View view) {
        finish();
    }


    @OnClick({R.id.fl_open_new_blank})
    public void onOpenNewBlank(View view) {
        // Falls back to a fixed address when the web view has none, then opens it in another
        // screen.
        String url = webView.getUrl();
        if (StringUtils.isEmpty(url)) {
            url = "http://m.baidu.com/";
        }
        Log.v("currentUrl", url);
        ActivityUtils.openSite(getContext(), url);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the Go action runs the search, but true is returned for every action, so the editor
        // treats all of them as handled.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            //点击搜索要做的操作
            String keyword = etSearch.getText().toString();
            // Same branching as a history click, except the field already holds the keyword.
            String url = UrlUtils.smartUrlFilter(keyword, false);
            if (StringUtils.isEmpty(url)) {
                if (!StringUtils.isEmpty(keyword)) {
                    RequestTool.addHistoryKeyword(keyword);
                    loadHistoryData();
                }
                SiteBean siteBean = searchCatBeanList.get(tlMenu.getSelectedTabPosition()).getWeb().get(tlSite.getSelectedTabPosition());
                openSite(siteBean);
            } else {
                RequestTool.addHistoryKeyword(url);
                loadHistoryData();
                ActivityUtils.openSite(getContext(), url);
                etSearch.setText("");
                tlMenu.requestFocus();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // While the web view has history, back steps one page and returns false without
            // calling super, which skips the activity's own back handling. Otherwise the default
            // handling applies.
            if (webView.canGoBack()) {
                WebHistoryItem webHistoryItem = webView.copyBackForwardList().getCurrentItem();
                String currentUrl = webHistoryItem.getUrl();
                String originalUrl = webHistoryItem.getOriginalUrl();
                Log.v("url110: ", currentUrl);
                Log.v("url112: ", originalUrl);
                webView.goBack();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending OkGo requests, such as the ranking request, are cancelled before the web view is
        // destroyed and its field cleared.
        OkGo.getInstance().cancelAll();
        webView.destroy();
        webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @BindView(R.id.tl_menu)
    WMMenuView tlMenu;
    @BindView(R.id.tl_site)
    WMMenuView tlSite;
    @BindView(R.id.web)
    AdblockWebView webView;
    @BindView(R.id.fl_open_new_blank)
    FrameLayout flOpenNewBlank;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search_panel)
    LinearLayout llSearchPanel;

    /**
     * The web view and the open-new button are always shown together, and the search panel takes
     * the opposite state.
     */
    private void showWeb(boolean show) {
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
        flOpenNewBlank.setVisibility(show ? View.VISIBLE : View.GONE);
        llSearchPanel.setVisibility(!show ? View.VISIBLE : View.GONE);
    }
}
