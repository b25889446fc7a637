package com.mellelix.tool.app.ui.dh;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class DownloadingFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Set in initData and read by canRefreshList.
     */
    long previousTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void initData() {
        previousTime = System.currentTimeMillis();
    }

    @Override
    public boolean repeatView() {
        return false;
    }

    /**
     * True once more than 1000 ms have passed since previousTime. In this class previousTime is
     * set only in initData.
     */
    private boolean canRefreshList() {
        long currTime = System.currentTimeMillis();
        if (currTime - previousTime > 1000) {
            return true;
        }
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
