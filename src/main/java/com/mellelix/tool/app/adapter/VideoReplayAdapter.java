/*
 * A multi-type adapter over DhVideoBean that passes its list to the base class, registers no item
 * layouts and binds nothing in convert.
 */
package com.mellelix.tool.app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.bean.DhVideoBean;

import java.util.List;

public class VideoReplayAdapter extends BaseMultiItemQuickAdapter<DhVideoBean, BaseViewHolder> {

    public VideoReplayAdapter(List<DhVideoBean> data) {
        super(data);

    }


    @Override
    protected void convert(BaseViewHolder helper, DhVideoBean item) {

    }
}
