/*
 * Lists the files of the download folder with their name and size. loadData refills mFileList in
 * place and tells the adapter. Any File posted on EventBus triggers that reload on the main
 * thread. The fragment registers with EventBus in initListener and unregisters in onDestroy.
 */
package com.mellelix.tool.app.ui.dh;

import android.text.format.Formatter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.base.BaseFragment;
import com.mellelix.tool.app.utils.PopupUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 已下载: the files of the download folder, listed again whenever a download ends.
 */
public class DownloadedFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * The adapter holds this same list instance, so it must be cleared and refilled, never
     * replaced by a new list.
     */
    private List<File> mFileList = new ArrayList<>();
    private BaseQuickAdapter<File, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void initView() {
        mAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_download, mFileList) {
            @Override
            protected void convert(BaseViewHolder holder, File file) {
                holder.setText(R.id.tv_name, file.getName());
                // file.length() is formatted by the platform Formatter into a locale-aware size
                // string.
                holder.setText(R.id.tv_info, Formatter.formatFileSize(getContext(), file.length()));
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        mFileList.clear();
        File[] files = PopupUtils.getDownloadDir(getContext()).listFiles();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty.
        if (files != null) {
            mFileList.addAll(Arrays.asList(files));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every File event triggers a full rescan, and the file argument itself is not used. MAIN mode
     * keeps adapter updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEnd(File file) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
