/*
 * Binds DhVideoBean items as one of two rows: type 0 shows a video cover and title, and type 100
 * hosts a prebuilt ad view taken from getTtAd().
 */
package com.mellelix.tool.app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.DhVideoBean;
import com.mellelix.tool.app.utils.GlideUtils;

import java.util.List;

public class NewsVideoAdapter extends BaseMultiItemQuickAdapter<DhVideoBean, BaseViewHolder> {

    public NewsVideoAdapter(List<DhVideoBean> data) {
        super(data);

        addItemType(100, R.layout.item_video_ad);
        addItemType(0, R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, DhVideoBean item) {
        switch (item.getItemType()) {
            case 0: {
                GlideUtils.load(getContext(), item.getCover(), helper.getView(R.id.iv_video), R.drawable.placeholder_site);
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            }
            case 100: {
                FrameLayout flAdView = helper.getView(R.id.layout_video_ad_view);
                // getTtAd() is used without a check, so type 100 items must carry an ad; a null ad
                // view leaves the container unchanged.
                View expressAdView = item.getTtAd().getExpressAdView();
                if (expressAdView != null) {
                    // The old ad is removed from the recycled container, and the new one is added
                    // only while it has no parent, since a view attached elsewhere cannot be added
                    // again.
                    flAdView.removeAllViews();
                    if (expressAdView.getParent() == null) {
                        flAdView.addView(expressAdView);
                    }
                }
                break;
            }
        }
    }
}
