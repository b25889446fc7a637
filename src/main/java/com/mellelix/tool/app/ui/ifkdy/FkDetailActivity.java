/*
 * Shows one film. The FkVideoBean passed as "bean" is drawn at once, then its details are
 * requested by name and website_name. Non-null detail data replaces mVideoBean and is drawn again.
 * Back closes the screen, and play sends the current bean's getPlay_only address to
 * ActivityUtils.openSite. getIntentValues must have run before initView and loadData, since both
 * read mVideoBean.
 */
package com.mellelix.tool.app.ui.ifkdy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.RequestTool;
import com.mellelix.tool.app.base.BaseActivity;
import com.mellelix.tool.app.bean.FkVideoBean;
import com.mellelix.tool.app.network.HttpCallBack;
import com.mellelix.tool.app.network.ResponseBean;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.GlideUtils;
import com.mellelix.tool.app.utils.loading.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 影视详情: the film from FkResultActivity ("bean"), then its details from httpGetFkVideoDetail.
 * The play button opens the film's play address in the browser.
 */
public class FkDetailActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    private FkVideoBean mVideoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fk_detail;
    }

    @Override
    public void getIntentValues() {
        // Callers must put a FkVideoBean under "bean"; showVideo and loadData read it without a
        // null check.
        mVideoBean = (FkVideoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        showVideo();
    }

    @Override
    public void loadData() {
        Map<String, String> body = new HashMap<>();
        // The details request is keyed by the film's name and its website_name, both taken from
        // the bean currently held.
        body.put("name", mVideoBean.getName());
        body.put("website_name", mVideoBean.getWebsite_name());
        RequestTool.httpGetFkVideoDetail(body, new HttpCallBack<ResponseBean<FkVideoBean>>() {
            @Override
            public void success(ResponseBean<FkVideoBean> bean) {
                // A response with null data keeps the intent's bean on screen. Otherwise the whole
                // bean is swapped for the fetched one.
                if (bean.getData() != null) {
                    mVideoBean = bean.getData();
                    showVideo();
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShort(getContext(), msg);
            }
        });
    }

    private void showVideo() {
        tvName.setText(mVideoBean.getName());
        // Three lines: the English name, then "year | class", then the site and update status. For
        // example, en_name "Up", year "2009" and class "Animation" give "Up", then "2009 |
        // Animation", then the site line.
        tvInfo.setText(mVideoBean.getEn_name() + "\n" + mVideoBean.getYear() + " | " + mVideoBean.getClass_name()
                + "\n" + mVideoBean.getWebsite_name() + " " + mVideoBean.getUpdate_status());
        GlideUtils.load(getContext(), mVideoBean.getCover(), ivCover);
    }

    @OnClick({R.id.fl_nav_leftItem, R.id.btn_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_nav_leftItem:
                finish();
                break;
            case R.id.btn_play:
                // The play address comes from whichever bean is current, which is the fetched one
                // once loadData has succeeded.
                ActivityUtils.openSite(getContext(), mVideoBean.getPlay_only());
                break;
        }
    }
}
