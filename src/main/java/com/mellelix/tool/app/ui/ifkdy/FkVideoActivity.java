/*
 * Shows a two-column grid of hot search words fetched from the server and opens FkResultActivity
 * with a keyword, which is either a tapped word or the trimmed text typed into the search box. The
 * hotwords list is shared with the adapter. initData creates it, initView wraps it in the adapter,
 * and loadData clears and refills that same list before notifying the adapter. So the list must
 * exist before initView runs, and it must be refilled in place rather than replaced by a new list.
 * The underlined label opens a fixed external page, the close icon finishes the screen, and the
 * search icon submits the typed text.
 */
package com.mellelix.tool.app.ui.ifkdy;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.adapter.FkHotwordsAdapter;
import com.mellelix.tool.app.adapter.GridDividerItemDecoration;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.StringUtils;
import com.mellelix.tool.app.utils.common.ScreenUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FkVideoActivity extends BaseActivity {


    @BindView(R.id.rv_hotwords)
    RecyclerView rvHotwords;
    @BindView(R.id.tv_top100)
    TextView tvTop100;
    @BindView(R.id.et_search)
    EditText etSearch;

    FkHotwordsAdapter adapter;
    List<String> hotwords;

    @Override
    public void initData() {
        hotwords = new ArrayList<>();
    }

    @Override
    public void initView() {
        // 给top100的文本添加下划线
        SpannableString spannableString = new SpannableString("豆瓣/猫眼/时光网/华语/韩国/日本TOP100");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // End 24 is the full length of the text above, so the whole label is underlined; setSpan
        // rejects an end past the text length, so change the text and this end together.
        spannableString.setSpan(underlineSpan, 0, 24, 0);
        tvTop100.setText(spannableString);

        adapter = new FkHotwordsAdapter(hotwords);
        // Two columns, with 6dp passed for both spacing arguments of the divider added below.
        rvHotwords.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvHotwords.setHasFixedSize(true);
        rvHotwords.setAdapter(adapter);
        rvHotwords.addItemDecoration(new GridDividerItemDecoration(getContext(),
                ScreenUtils.dp2px(getContext(), 6), ScreenUtils.dp2px(getContext(), 6)));

        ImmersionBar.with(this).statusBarDarkFont(true)
                .keyboardEnable(true).init();
    }

    @Override
    public void initListener() {
        // Needs the adapter built in initView. The tapped word is read back from the adapter's own
        // data, which is the hotwords list, and openResult turns away an empty word.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 打开结果
                String keyword = (String) adapter.getData().get(position);
                Log.v("keyword110", keyword);
                openResult(keyword);
            }
        });
    }

    @Override
    public void getIntentValues() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fk_video;
    }

    @Override
    public void loadData() {
        // On success the old words are replaced by the server's list. An error leaves the grid
        // unchanged, which is empty on first load.
        RequestTool.httpGetFkHotwords(new HttpCallBack<ResponseBean<List<String>>>() {
            @Override
            public void success(ResponseBean<List<String>> info) {
                hotwords.clear();
                hotwords.addAll(info.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(int code, String des) {

            }
        });
    }

    private void openResult(String keyword) {
        // An empty keyword only shows a toast asking for a film keyword, and nothing is started.
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.showShort(getContext(), "请出入影视关键词");
            return;
        }

        Intent intent = new Intent(getContext(), FkResultActivity.class);
        // The result screen receives the word under the extra key "keyword".
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @OnClick({R.id.tv_top100, R.id.iv_close, R.id.iv_search_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top100:
                ActivityUtils.openSite(getContext(), "http://ifkdy.com/phb/douban.html");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_search_right:
                // Trimming means input of only spaces counts as empty and gets the same toast as
                // openResult.
                String keyword = etSearch.getText().toString().trim();

                if (StringUtils.isEmpty(keyword)) {
                    ToastUtils.showShort(getContext(), "请出入影视关键词");
                    return;
                }

                openResult(keyword);
                break;
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
