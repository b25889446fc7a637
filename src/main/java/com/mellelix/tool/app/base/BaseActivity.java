package com.mellelix.tool.app.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate sets the layout, binds the views, then runs the hooks in this
 * order: initImmersionBar, getIntentValues, initData, initView, initListener, loadData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initImmersionBar();
        getIntentValues();
        initData();
        initView();
        initListener();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public Activity getContext() {
        return this;
    }

    protected void initImmersionBar() {
    }

    public void getIntentValues() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    /**
     * Stops both the refresh and the load-more indicator.
     */
    public void finishRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
