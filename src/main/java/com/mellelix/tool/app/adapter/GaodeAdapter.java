/*
 * Shows a plain list of strings, binding each one as the text of tv_schedule_adapter_name in its
 * own adapter_schedule_view row.
 */
package com.mellelix.tool.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;

import java.util.List;

public class GaodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GaodeAdapter(List<String> data) {
        super(R.layout.adapter_schedule_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_schedule_adapter_name, item);
    }
}
