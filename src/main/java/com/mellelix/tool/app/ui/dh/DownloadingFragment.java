/*
 * Lists downloads in progress, driven by events on the default EventBus. Each DownloadTask event
 * either adds an unseen task or refreshes the rows, and each File event removes every task writing
 * that file. Progress redraws are throttled to about one per second through previousTime and
 * canRefreshList, while additions and removals redraw at once. Both handlers run on the main
 * thread, where mTaskList is changed.
 */
package com.mellelix.tool.app.ui.dh;

import android.text.format.Formatter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellelix.tool.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.mellelix.tool.app.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadingFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Set in initData and on each list refresh, read by canRefreshList.
     */
    long previousTime = 0;

    /**
     * Backing list of mAdapter, changed only by the two main-thread event handlers.
     */
    private List<DownloadTask> mTaskList = new ArrayList<>();
    private BaseQuickAdapter<DownloadTask, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void initData() {
        // Starting the clock here means progress of already listed tasks is not redrawn during the
        // first second.
        previousTime = System.currentTimeMillis();
    }

    @Override
    public boolean repeatView() {
        return false;
    }

    /**
     * True once more than 1000 ms have passed since previousTime.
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
        mAdapter = new BaseQuickAdapter<DownloadTask, BaseViewHolder>(R.layout.item_download, mTaskList) {
            @Override
            protected void convert(BaseViewHolder holder, DownloadTask task) {
                BreakpointInfo info = task.getInfo();
                holder.setText(R.id.tv_name, task.getFilename());
                // A task with no BreakpointInfo yet shows a waiting text. Otherwise the row shows
                // bytes done over total, each formatted as a file size.
                holder.setText(R.id.tv_info, info == null ? "等待中" : Formatter.formatFileSize(getContext(), info.getTotalOffset())
                        + " / " + Formatter.formatFileSize(getContext(), info.getTotalLength()));
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgress(DownloadTask task) {
        // contains relies on DownloadTask.equals, so a task seen before is only redrawn. Example:
        // with previousTime 5000, progress at 5800 gives 800, so no redraw; at 6001 it gives 1001,
        // so it redraws and previousTime becomes 6001. Adding a new task redraws without resetting
        // the clock.
        if (!mTaskList.contains(task)) {
            mTaskList.add(task);
            mAdapter.notifyDataSetChanged();
        } else if (canRefreshList()) {
            previousTime = System.currentTimeMillis();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEnd(File file) {
        // Walks backwards, so removing one index does not shift entries still to be checked. Every
        // task whose file equals the given one is removed, and the list redraws even if none
        // matched.
        for (int i = mTaskList.size() - 1; i >= 0; i--) {
            if (file.equals(mTaskList.get(i).getFile())) {
                mTaskList.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        // Subscribes by event type, so any DownloadTask or File posted on the default bus reaches
        // the handlers until onDestroy unregisters.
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
