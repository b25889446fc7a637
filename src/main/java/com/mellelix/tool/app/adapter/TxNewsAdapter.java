/*
 * Binds TxNewsBean news items: type 0 rows show a title, time and picture, and type 100 rows put a
 * feed ad's prebuilt view into a container.
 */
package com.mellelix.tool.app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.TxNewsBean;
import com.mellelix.tool.app.utils.GlideUtils;

import java.util.List;

public class TxNewsAdapter extends BaseMultiItemQuickAdapter<TxNewsBean, BaseViewHolder> {

    public TxNewsAdapter(List<TxNewsBean> data) {
        super(data);

        addItemType(100, R.layout.item_news_ad);
        addItemType(0, R.layout.item_news_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, TxNewsBean item) {
        switch (item.getItemType()) {
            case 0: {
                helper.setText(R.id.tv_news_title, item.getTitle())
                        .setText(R.id.tv_time, item.getCtime());
                GlideUtils.load(getContext(), item.getPicUrl(),
                        helper.getView(R.id.iv_news_image),
                        R.drawable.placeholder_site);
                break;
            }
            case 100: {
                // Writes a fixed verbose log entry each time an ad row is bound.
                Log.v("mj110","5678");
                FrameLayout flAdView = helper.getView(R.id.article_ad_container);

                // getFeedAd() is used without a null check, so ad items need an ad; when its view
                // is null, the container keeps what it had.
                View expressAdView = item.getFeedAd().getExpressAdView();
                if (expressAdView != null) {
                    // Emptying the container drops any ad left from an earlier binding of this
                    // row, and the view is added only when it has no parent, since a view can
                    // belong to just one parent.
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
