package com.mellelix.tool.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every page. The first onCreateView inflates the layout, binds the views, then runs
 * getBundle, initData, initView, initListener and loadData. When a pager rebuilds the page, the
 * same view comes back as it was, unless repeatView() asks for a new one (and a new run of the
 * hooks). The views are unbound in onDestroy.
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView != null && !repeatView()) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        getBundle();
        initData();
        initView();
        initListener();
        loadData();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void getBundle() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public boolean repeatView() {
        return false;
    }

    public Fragment getFragment() {
        return this;
    }

    /**
     * Stops both the refresh and the load-more indicator.
     */
    public void finishRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
