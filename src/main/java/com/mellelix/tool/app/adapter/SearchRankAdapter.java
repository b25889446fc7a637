/*
 * Shows ranked TopNewsBean entries with a title and a rank number, tinting each row's rank badge
 * background by its place in the ranking.
 */
package com.mellelix.tool.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.TopNewsBean;

import java.util.List;

public class SearchRankAdapter extends BaseQuickAdapter {

    public SearchRankAdapter(List<TopNewsBean> data) {
        super(R.layout.item_search_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TopNewsBean bean = (TopNewsBean) item;
        FrameLayout fl = helper.getView(R.id.fl_bg);
        // The fl_bg background must be a GradientDrawable for this cast to work; its fill color is
        // then set according to the rank.
        GradientDrawable drawable = (GradientDrawable) fl.getBackground();
        // Ranks 1, 2 and 3 each get their own fixed color; every other rank, including 0 or
        // anything above 3, gets the default one.
        switch (bean.getRank()) {
            case 1: {
                drawable.setColor(Color.parseColor("#E84E42"));
                break;
            }
            case 2: {
                drawable.setColor(Color.parseColor("#F68755"));
                break;
            }
            case 3: {
                drawable.setColor(Color.parseColor("#FAB769"));
                break;
            }
            default: {
                drawable.setColor(Color.parseColor("#CED0D7"));
                break;
            }
        }
        // Appending an empty string makes the rank text for setText rather than an int argument.
        helper.setText(R.id.tv_title, bean.getWord())
                .setText(R.id.tv_rank, bean.getRank() + "");
    }
}
