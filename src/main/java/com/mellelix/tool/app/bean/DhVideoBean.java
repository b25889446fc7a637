package com.mellelix.tool.app.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A video of the video lists (type 0), or a feed ad row (type 100). It travels in Bundles, so it
 * stays Serializable; the ad is transient.
 */
public class DhVideoBean implements Serializable, MultiItemEntity {

    private String vid;
    private int cid;
    private String title;
    private String cover;
    private String video_url;

    private int itemType;
    private transient TTNativeExpressAd ttAd;

    /**
     * The video's play page, whose video.main_video source holds the address of the video.
     */
    public String playUrl() {
        return "http://videoapi.example/play/" + vid + ".html";
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TTNativeExpressAd getTtAd() {
        return ttAd;
    }

    public void setTtAd(TTNativeExpressAd ttAd) {
        this.ttAd = ttAd;
    }
}
