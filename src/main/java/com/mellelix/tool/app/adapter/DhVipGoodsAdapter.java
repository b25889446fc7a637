/*
 * Lists member plans, each showing its duration in days, its price, a struck-through original
 * price and, when an image address is given, a picture.
 */
package com.mellelix.tool.app.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.DhGoodsBean;
import com.mellelix.tool.app.utils.GlideUtils;
import com.mellelix.tool.app.utils.StringUtils;

import java.util.List;

/**
 * 会员商品，价格以分为单位
 */
public class DhVipGoodsAdapter extends BaseQuickAdapter<DhGoodsBean, BaseViewHolder> {

    public DhVipGoodsAdapter(List<DhGoodsBean> data) {
        super(R.layout.item_dh_vip_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DhGoodsBean item) {
        // Prices are in fen and are divided by 100f before StringUtils.decimalM2 formats them; for
        // example, 1990 becomes 19.9 and is then formatted.
        helper.setText(R.id.tv_duration, "会员" + item.getBuy_duration() + "天")
                .setText(R.id.tv_price, "¥" + StringUtils.decimalM2(item.getPrice() / 100f))
                .setText(R.id.tv_org_price, "¥" + StringUtils.decimalM2(item.getOrg_price() / 100f));
        TextView tvOrgPrice = helper.getView(R.id.tv_org_price);
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again together with
        // the strike-through.
        tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Only a non-empty address is loaded; with none, the image view is left untouched.
        if (!StringUtils.isEmpty(item.getImages_url())) {
            GlideUtils.load(getContext(), item.getImages_url(), helper.getView(R.id.iv_goods), R.drawable.placeholder_site);
        }
    }
}
