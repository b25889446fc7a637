/*
 * Gathers app-wide fixed values as public static final fields: the logout request and result code,
 * the about-us page, app IDs and keys for WeChat, Weibo, Umeng and Bugly, and the ad slot IDs.
 */
package com.mellelix.tool.app.constant;

public class Constant {

    // 设置页面退出登录: request code of MyActivity -> SettingsActivity and its result code
    public static final int LOGIN_OUT_CODE = 1001;

    // 关于我们
    public static final String ABOUT_US = "http://api.navsite.example/h5/about";

    // 微信
    public static final String WX_APP_ID = "wx_navsite_app";

    // 微博
    public static final String WB_AppID = "navsite_wb_app";
    /**
     * Redirect address used together with WB_AppID for Weibo sign-in.
     */
    public static final String WB_REDIRECT_URL = "http://api.navsite.example/auth/weibo";

    // 友盟
    public static final String UM_APP_KEY = "navsite_um_key";

    // Bugly
    public static final String BUGLY_APP_ID = "navsite_bugly_app";

    // 广告位id
    public static final String Ad_Code_Id_DH_CAT = "ad_dh_cat";
    /**
     * Ad slot IDs, one string constant per screen or list that shows an ad.
     */
    public static final String Ad_Code_Id_DH_DIALOG = "ad_dh_dialog";
    public static final String Ad_Code_Id_FK_Video_List = "ad_fk_video_list";
    public static final String Ad_Code_Id_HotPoint = "ad_hot_point";
    public static final String Ad_Code_Id_News_List = "ad_news_list";
    public static final String Ad_Code_Id_Video_Banner = "ad_video_banner";
    public static final String Ad_Code_Id_Video_List = "ad_video_list";
    public static final String Ad_Code_Id_Video_Recommend_List = "ad_video_recommend_list";
    public static final String Ad_Code_Id_WEATHER_BOT_Banner = "ad_weather_bot_banner";
    public static final String Ad_Code_Id_WEATHER_MID_Banner = "ad_weather_mid_banner";
}
