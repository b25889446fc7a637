/*
 * Lists TopNewsBean entries as rank and title rows; because the adapter type is raw, convert gets
 * an Object and casts it to TopNewsBean.
 */
package com.mellelix.tool.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.TopNewsBean;

import java.util.List;

public class HomeTopNewsAdapter extends BaseQuickAdapter {

    public HomeTopNewsAdapter(List<TopNewsBean> data) {
        super(R.layout.item_home_top_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TopNewsBean bean = (TopNewsBean) item;
        // Appending an empty string turns the numeric rank into text, so setText shows the number
        // instead of treating it as a resource id.
        helper.setText(R.id.tv_rank, bean.getRank() + "")
                .setText(R.id.tv_title, bean.getWord());
    }
}
