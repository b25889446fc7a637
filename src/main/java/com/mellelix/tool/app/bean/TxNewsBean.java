/*
 * One row of a multi-type news list. itemType picks the layout. Ad rows hold their express ad in
 * feedAd, while news rows use the title, time, picture and url fields.
 */
package com.mellelix.tool.app.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A news item (type 0) or a feed ad row (type 100).
 */
public class TxNewsBean implements MultiItemEntity {

    private String title;
    private String ctime;
    private String picUrl;
    private String url;

    private int itemType;
    /**
     * Unlike DhVideoBean, this class is not Serializable, so it cannot be put into a Bundle as a
     * Serializable.
     */
    private TTNativeExpressAd feedAd;

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Left unset, itemType is 0, the news row type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TTNativeExpressAd getFeedAd() {
        return feedAd;
    }

    public void setFeedAd(TTNativeExpressAd feedAd) {
        this.feedAd = feedAd;
    }
}
