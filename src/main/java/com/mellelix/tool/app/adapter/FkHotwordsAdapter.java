/*
 * Shows each hot word string, unchanged, as the title of one item_fk_hotwords row.
 */
package com.mellelix.tool.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;

import java.util.List;

public class FkHotwordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FkHotwordsAdapter(List<String> data) {
        super(R.layout.item_fk_hotwords, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
    }
}
