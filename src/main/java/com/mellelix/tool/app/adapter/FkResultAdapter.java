/*
 * Binds a mixed list of FkVideoBean rows into a RecyclerView, and each item's getItemType()
 * chooses between a search-result row and a row that hosts a feed ad view. For results, convert
 * fills in the cover, title, site name, source label, class and year. For ads, it moves the ad's
 * ready-made view into a FrameLayout container.
 */
package com.mellelix.tool.app.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.FkVideoBean;
import com.mellelix.tool.app.utils.GlideUtils;
import com.mellelix.tool.app.utils.StringUtils;

import java.util.List;

/**
 * 视频搜索结果
 */
public class FkResultAdapter extends BaseMultiItemQuickAdapter<FkVideoBean, BaseViewHolder> {

    public FkResultAdapter(List<FkVideoBean> data) {
        super(data);

        // AD rows hold a feed ad view and NORMAL rows a search result; getItemType() picks
        // both the layout and the case below that binds it.
        addItemType(FkVideoBean.AD, R.layout.item_fk_video_ad);
        addItemType(FkVideoBean.NORMAL, R.layout.item_fk_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, FkVideoBean item) {

        switch (item.getItemType()) {
            case FkVideoBean.NORMAL: {

                // The cover is loaded only when non-empty, and the image view shown, since a
                // recycled row may have hidden it; an empty cover hides the image view instead.
                if (!StringUtils.isEmpty(item.getCover())) {
                    helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                    GlideUtils.load(getContext(), item.getCover(), helper.getView(R.id.iv_video), R.drawable.placeholder_site);
                } else {
                    helper.getView(R.id.iv_video).setVisibility(View.GONE);
                }

                helper.setText(R.id.tv_video_title, item.getName())
                        .setText(R.id.tv_from_site, item.getWebsite_name());

                // Only source types 2 and 3 set a label; any other value leaves tv_type as it was,
                // so a recycled row can keep the previous item's label.
                if (item.getSource_type() == 2) {
                    helper.setText(R.id.tv_type, "在线");
                } else if (item.getSource_type() == 3) {
                    helper.setText(R.id.tv_type, "下载");
                }

                // An empty class name or year shows the fallback text 未知 rather than a blank
                // field.
                if (StringUtils.isEmpty(item.getClass_name())) {
                    helper.setText(R.id.tv_classname, "未知");
                } else {
                    helper.setText(R.id.tv_classname, item.getClass_name());
                }
                if (StringUtils.isEmpty(item.getYear())) {
                    helper.setText(R.id.tv_video_year, "未知");
                } else {
                    helper.setText(R.id.tv_video_year, item.getYear());
                }

                break;
            }
            case FkVideoBean.AD: {
                FrameLayout flAdView = helper.getView(R.id.layout_video_ad_view);
                // getFeedAd() is used without a check, so every AD item needs an ad attached; a
                // null ad view leaves the container as it was.
                View expressAdView = item.getFeedAd().getExpressAdView();
                if (expressAdView != null) {
                    // Clearing first drops an ad left in this recycled container, and the ad view
                    // is added only while it has no parent, since a View can belong to just one
                    // parent and addView would otherwise throw.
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
