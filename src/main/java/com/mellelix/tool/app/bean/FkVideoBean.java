/*
 * Represents one row of a video list that can hold either a video entry or an ad. It implements
 * MultiItemEntity, so a multi-item list adapter calls getItemType to choose each row's layout. A
 * video row keeps the default NORMAL type and fills the text and Integer fields. An ad row is set
 * to AD and carries a TTNativeExpressAd in feedAd.
 */
package com.mellelix.tool.app.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FkVideoBean implements Serializable, MultiItemEntity {

    private String name;
    private String en_name;
    private String website_name;
    private String cover;
    private String play_only;
    /**
     * The boxed fields source_type, last_update_time and is_top stay null when absent, so unboxing
     * them into int without a check throws NullPointerException.
     */
    private Integer source_type;
    private String year;
    private String class_name;
    private String update_status;
    private Integer last_update_time;
    private Integer is_top;

    /**
     * Type codes reported through getItemType: 0 marks a normal video row and 100 an ad row.
     */
    public static final int NORMAL = 0;
    public static final int AD = 100;

    /**
     * Defaults to NORMAL, so an item counts as a video row until setItemType(AD) is called.
     */
    private int itemType = NORMAL;


    /**
     * Holds the express ad shown in an ad row; nothing here ties it to itemType, so callers set
     * both.
     */
    private TTNativeExpressAd feedAd;


    public TTNativeExpressAd getFeedAd() {
        return feedAd;
    }

    public void setFeedAd(TTNativeExpressAd feedAd) {
        this.feedAd = feedAd;
    }

    /**
     * The multi-item adapter reads this value to pick the row layout, so it must match one of the
     * codes the adapter registers.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getWebsite_name() {
        return website_name;
    }

    public void setWebsite_name(String website_name) {
        this.website_name = website_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getSource_type() {
        return source_type;
    }

    public void setSource_type(Integer source_type) {
        this.source_type = source_type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }

    public Integer getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(Integer last_update_time) {
        this.last_update_time = last_update_time;
    }

    public Integer getIs_top() {
        return is_top;
    }

    public void setIs_top(Integer is_top) {
        this.is_top = is_top;
    }

    public String getPlay_only() {
        return play_only;
    }

    public void setPlay_only(String play_only) {
        this.play_only = play_only;
    }
}
