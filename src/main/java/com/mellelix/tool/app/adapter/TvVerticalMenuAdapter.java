/*
 * Turns each TvCatBean into a vertical tab titled with its cat_name, so tab i stands for category
 * i of the list.
 */
package com.mellelix.tool.app.adapter;

import com.mellelix.tool.app.bean.TvCatBean;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * 电视直播左侧频道分类，每个分类一个竖向标签
 */
public class TvVerticalMenuAdapter implements TabAdapter {

    private List<TvCatBean> mList;

    public TvVerticalMenuAdapter(List<TvCatBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        // Selected text is blue (0xFF2C7FF5), unselected dark grey (0xFF333333), both at size 14.
        return new ITabView.TabTitle.Builder()
                .setContent(mList.get(position).getCat_name())
                .setTextColor(0xFF2C7FF5, 0xFF333333)
                .setTextSize(14)
                .build();
    }
}
