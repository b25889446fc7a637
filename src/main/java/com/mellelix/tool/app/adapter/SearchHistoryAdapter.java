/*
 * Lists search history strings, one item_search_history row each; the raw adapter type passes each
 * as an Object, which is cast back to String for tv_history.
 */
package com.mellelix.tool.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.tv_history, (String) item);
    }
}
