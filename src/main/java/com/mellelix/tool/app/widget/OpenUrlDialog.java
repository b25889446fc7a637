/*
 * Warns before leaving for a third-party site. It shows the target URL, optional tips, a
 * disclaimer link and a banner ad. Confirm opens mUrl through ActivityUtils.openSite and
 * dismisses, while cancel and a background tap only close the dialog. onCreate binds the views
 * before requesting the ad, because the load callback fills layoutAd. A loaded ad is stored in
 * mTTAd so the dismiss override can destroy it.
 */
package com.mellelix.tool.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.constant.Constant;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.AdUtils;

import java.util.List;

public class OpenUrlDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    private LinearLayout fl_bg;
    private Button sbCancel, sbConfirm;
    private TextView tvUrl, tvTips, tvInfo;
    private String mUrl, mTips;

    /**
     * Container that AdUtils.bindAdListener fills with the loaded banner view.
     */
    FrameLayout layoutAd;
    private TTAdNative mBannerAd;
    /**
     * Stays null until an ad with a non-null view arrives. dismiss checks it before destroying.
     */
    private TTNativeExpressAd mTTAd;



    public OpenUrlDialog(Activity activity, Context context, String url, String tips) {
        super(context, R.style.DhDialogTheme);
        this.mActivity = activity;
        this.mUrl = url;
        this.mTips = tips;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_url);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // A loader is created on each onCreate from the dialog's context and used once by
        // loadBannerAd.
        mBannerAd = TTAdSdk.getAdManager().createAdNative(getContext());

        tvUrl = findViewById(R.id.tv_url);
        tvTips = findViewById(R.id.tv_tips);
        tvInfo = findViewById(R.id.tv_info);
        sbCancel = findViewById(R.id.sb_cancel);
        sbConfirm = findViewById(R.id.sb_confirm);

        layoutAd = findViewById(R.id.layout_ad_view);

        tvUrl.setText(mUrl);
        tvTips.setText(mTips);

        // A null or empty tip hides the TextView, so no blank line is left in the layout.
        if (mTips==null || mTips.length() == 0){
            tvTips.setVisibility(View.GONE);
        }

        sbCancel.setOnClickListener(this);
        sbConfirm.setOnClickListener(this);

        fl_bg = findViewById(R.id.fl_bg);
        fl_bg.setOnClickListener(this);
        ImmersionBar.with(mActivity, this)
                .titleBar(findViewById(R.id.my_navbar))
                .statusBarDarkFont(true)
                .init();

        // The disclaimer text carries one anchor, so getClickableHtml adds one clickable span.
        tvInfo.setText(getClickableHtml(Html.fromHtml("即将离开本站，访问第三方网站，" +
                "请注意财产安全，详见<font color=\"#2777FF\"><a " +
                "href=\"http://m.site.example/disclaimers\">免责声明/版权" +
                "</a></font>")));

        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvInfo.setHighlightColor(Color.TRANSPARENT);
        // Called last so layoutAd is already set when the asynchronous load result arrives.
        loadBannerAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_confirm:
                ActivityUtils.openSite(getContext(), mUrl);
                dismiss();
                break;
            case R.id.sb_cancel:
                cancel();
                break;
            case R.id.fl_bg:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The dialog closes first, then the banner is released. If no ad loaded, mTTAd is null and
        // nothing is destroyed.
        super.dismiss();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Each URLSpan found in the parsed HTML gets a ClickableSpan over the same range. Text without
     * links is returned with no spans added.
     */
    private CharSequence getClickableHtml(Spanned spannedHtml){
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for(URLSpan span : urls){
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * The new span copies the link's start, end and flags. Its click opens the link's URL through
     * ActivityUtils.openSite.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan){
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        class MyURLSpan extends ClickableSpan{
            @Override
            public void updateDrawState(TextPaint ds){
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(android.view.View view) {
                String url = urlSpan.getURL();
                Log.v("autolinkMJ", url);
                ActivityUtils.openSite(getContext(), url);
            }
        };
        // Added alongside the URLSpan, which stays in the text.
        clickableHtmlBuilder.setSpan(new MyURLSpan(), start, end, flags);
    }

    private void loadBannerAd() {
        //banner广告位id
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.Ad_Code_Id_DH_DIALOG)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(320, 50)
                .build();
        //请求穿山甲服务，加载广告
        mBannerAd.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failures are only logged, so layoutAd stays empty and mTTAd stays null.
                Log.v("videoDetail110  ",message + "---code:"+code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Returns early on an empty list, a null first ad or an ad without a view. In each
                // case nothing is bound and mTTAd stays null.
                if (ads == null || ads.size() == 0){
                    return;
                }
                // Only the first entry is used, matching the count of 1 requested in the AdSlot.
                TTNativeExpressAd ad = ads.get(0);
                if (ad == null){
                    return;
                }
                if (ad.getExpressAdView() == null){
                    return;
                }
                // Kept in mTTAd so dismiss can destroy it.
                mTTAd = ad;
                AdUtils.bindAdListener(ad, layoutAd);
            }
        });
    }

}
