/*
 * Binds a sectioned channel list. Header rows show a TvCatBean category name, and item rows show a
 * TvCatBean.TvBean channel name and favicon. Each DhCatSectionBean wraps one of these in
 * getObject(), and which convert method runs depends on whether the bean is a header.
 */
package com.mellelix.tool.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.DhCatSectionBean;
import com.mellelix.tool.app.bean.TvCatBean;
import com.mellelix.tool.app.utils.GlideUtils;
import com.mellelix.tool.app.utils.StringUtils;

import java.util.List;

public class TvCatSectionAdapter extends BaseSectionQuickAdapter<DhCatSectionBean, BaseViewHolder> {

    public TvCatSectionAdapter(int layoutResId, int sectionHeadResId, List<DhCatSectionBean> data) {
        // The header layout goes to the base constructor and the item layout is set afterwards, so
        // the argument order is item layout first and header layout second.
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, DhCatSectionBean item) {
        // The VIP icon and the VIP-needed row in the header layout are hidden for every category.
        helper.setText(R.id.tv_name, ((TvCatBean) item.getObject()).getCat_name());
        helper.getView(R.id.iv_vip_icon).setVisibility(View.GONE);
        helper.getView(R.id.ll_need_vip).setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder helper, DhCatSectionBean item) {
        TvCatBean.TvBean channel = (TvCatBean.TvBean) item.getObject();
        helper.setText(R.id.tv_title, channel.getName());
        // The favicon is loaded only when getI() is non-empty. Otherwise a recycled row's earlier
        // load is cleared, which puts the placeholder back in place of the previous site's icon.
        if (!StringUtils.isEmpty(channel.getI())) {
            GlideUtils.load(getContext(), channel.getI(), helper.getView(R.id.iv_favicon), R.drawable.placeholder_site);
        } else {
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_favicon));
        }
    }
}
