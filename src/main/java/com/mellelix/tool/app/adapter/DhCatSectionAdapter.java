/*
 * Fills a sectioned grid of DhCatSectionBean rows. Header rows show a sub-category name with
 * member markers, and item rows show a site name and favicon. Each row carries an untyped object
 * that is cast according to the row type.
 */
package com.mellelix.tool.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.DhCatBean;
import com.mellelix.tool.app.bean.DhCatSectionBean;
import com.mellelix.tool.app.bean.SiteBean;
import com.mellelix.tool.app.utils.GlideUtils;

import java.util.List;

/**
 * Headers wrap a DhCatBean (sub-category), items a SiteBean.
 */
public class DhCatSectionAdapter extends BaseSectionQuickAdapter<DhCatSectionBean, BaseViewHolder> {

    public DhCatSectionAdapter(int layoutResId, int sectionHeadResId, List<DhCatSectionBean> data) {
        // The parent takes the header layout first, so the two layout IDs are passed in the
        // reverse order of this constructor's parameters.
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, DhCatSectionBean item) {
        // Assumes every header row wraps a DhCatBean; any other object throws ClassCastException.
        DhCatBean bean = (DhCatBean) item.getObject();
        helper.setText(R.id.tv_name, bean.getName());
        // 收费分类显示会员标识
        int visibility = bean.getIs_charge() == 1 ? View.VISIBLE : View.GONE;
        // Both markers are set on every bind, so a recycled header is reset to GONE when is_charge
        // is anything but 1.
        helper.getView(R.id.iv_vip_icon).setVisibility(visibility);
        helper.getView(R.id.ll_need_vip).setVisibility(visibility);
    }

    @Override
    protected void convert(BaseViewHolder helper, DhCatSectionBean item) {
        // Assumes every item row wraps a SiteBean.
        SiteBean bean = (SiteBean) item.getObject();
        helper.setText(R.id.tv_title, bean.getName());
        GlideUtils.load(getContext(), bean.getIcon(), helper.getView(R.id.iv_favicon), R.drawable.placeholder_site);
    }
}
