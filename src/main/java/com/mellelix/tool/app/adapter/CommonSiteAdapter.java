/*
 * Shows each SiteBean of the home page's common sites as an item_common_site row with the site
 * name and its favicon, which GlideUtils loads.
 */
package com.mellelix.tool.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.SiteBean;
import com.mellelix.tool.app.utils.GlideUtils;

import java.util.List;

/**
 * 首页常用网站
 */
public class CommonSiteAdapter extends BaseQuickAdapter<SiteBean, BaseViewHolder> {

    public CommonSiteAdapter(List<SiteBean> data) {
        // A single layout, item_common_site, is used for every row.
        super(R.layout.item_common_site, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteBean item) {
        helper.setText(R.id.tv_title, item.getName());
        GlideUtils.load(getContext(), item.getIcon(), helper.getView(R.id.iv_favicon), R.drawable.placeholder_site);
    }
}
