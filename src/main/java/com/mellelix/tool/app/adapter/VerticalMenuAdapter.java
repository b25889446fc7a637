/*
 * Turns each DhCatBean into a vertical tab titled with its name, so tab i stands for sub-category
 * i of the list.
 */
package com.mellelix.tool.app.adapter;

import com.mellelix.tool.app.bean.DhCatBean;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * 分类页左侧子分类，每个子分类一个竖向标签
 */
public class VerticalMenuAdapter implements TabAdapter {

    private List<DhCatBean> mList;

    public VerticalMenuAdapter(List<DhCatBean> list) {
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
                .setContent(mList.get(position).getName())
                .setTextColor(0xFF2C7FF5, 0xFF333333)
                .setTextSize(14)
                .build();
    }
}
