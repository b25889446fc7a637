/*
 * Shows SearchCatBean entries in item_search_cat rows, with each bean's name as the row title.
 */
package com.mellelix.tool.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.SearchCatBean;

import java.util.List;

public class SearchCatAdapter extends BaseQuickAdapter {

    public SearchCatAdapter(List<SearchCatBean> data) {
        super(R.layout.item_search_cat, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is declared raw, so items arrive as Object, and each one must be a
        // SearchCatBean or the cast throws.
        SearchCatBean bean = (SearchCatBean) item;
        helper.setText(R.id.tv_title, bean.getName());
    }
}
