/*
 * Shows a centered consent dialog whose text links open the user agreement or privacy policy in an
 * in-app web page instead of a browser. Confirm records agreement, reports true to the callback
 * registered through setButtonClicked, then dismisses. Cancel reports process end to analytics and
 * terminates the app. Agreement is recorded only if a callback was set before the user taps
 * confirm.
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.ActivityUtils;
import com.mellelix.tool.app.utils.PrefsUtils;
import com.umeng.analytics.MobclickAgent;

public class DhTipsDialog extends Dialog implements View.OnClickListener {
    /**
     * ImmersionBar takes this Activity together with the dialog to style the dialog's window.
     */
    private Activity mActivity;
    private FrameLayout fl_bg;
    private Button sbCancel, sbConfirm;
    private TextView tvInfo;

    private OnButtonClickedCallback mCallback;


    /**
     * The context builds the dialog with the DhDialogTheme style. The activity is kept only for
     * the bar setup in onCreate.
     */
    public DhTipsDialog(Activity activity, Context context) {
        super(context, R.style.DhDialogTheme);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dh_tips);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        tvInfo = findViewById(R.id.tv_info);
        sbCancel = findViewById(R.id.sb_cancel);
        sbConfirm = findViewById(R.id.sb_confirm);

        sbCancel.setOnClickListener(this);
        sbConfirm.setOnClickListener(this);

        fl_bg = findViewById(R.id.fl_bg);
        // The background gets this listener, but onClick has no case for its id, so tapping
        // outside the text leaves the dialog open.
        fl_bg.setOnClickListener(this);
        // The Activity-plus-Dialog overload applies the bar settings to this dialog's window.
        ImmersionBar.with(mActivity, this)
                .titleBar(findViewById(R.id.my_navbar))
                .statusBarDarkFont(true)
                .init();

        // fromHtml turns each <a> into a URLSpan. getClickableHtml then puts an in-app clickable
        // span in place of each one.
        tvInfo.setText(getClickableHtml(Html.fromHtml("亲爱的用户，感谢您对「示例应用」的信任！" +
                "<br />我们依据最新的监管政策要求，我们更新了<font color=\"#ED322F\"><a "+
                "href=\"http://terms.example/app/yhxy/\">《用户协议》" +
                "</a></font>和<font color=\"#ED322F\"><a href=\"http://terms.example/app/privacy/\">" +
                "《隐私权政策》</a></font>，请您在点击「同意之前仔细阅读并充分理解。" +
                "<br />为了提供更好的服务，我们在特此说明：" +
                "<br />1. 在您授权通过的情况下，我们将获取您的设备、位置等信息。您有权拒绝或取消授权；" +
                "<br />2.系统的安全保障措施，会严密保护您的个人信息；" +
                "<br />3. 未经您本人授权同意，我们不会从任何第三方处获取您的信息，也不会与其分享您的信息。" +
                "<br />")));
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpans, so the
        // links would not respond.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored box the movement method draws over a pressed
        // link.
        tvInfo.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Returns this so the call can be chained after the constructor. onClick reads the stored
     * callback.
     */
    public DhTipsDialog setButtonClicked(OnButtonClickedCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_confirm:
                if (mCallback != null) {
                    // This sits inside the null check, so with no callback set a confirm only
                    // dismisses and stores nothing.
                    PrefsUtils.agree();  // 记录同意协议
                    mCallback.onClick(true);
                }
                dismiss();
                break;
            case R.id.sb_cancel:
                // Lets the analytics SDK save session data before System.exit ends the process. No
                // dismiss is needed because the whole process stops.
                MobclickAgent.onKillProcess(this.getContext());
                System.exit(0);
                break;
        }
    }

    /**
     * isConfirm is only ever passed true, since cancel exits instead of calling back.
     */
    public interface OnButtonClickedCallback {
        void onClick(boolean isConfirm);
    }

    /**
     * Every URLSpan in the parsed HTML is replaced by a MyURLSpan over the same range. An empty result
     * passes through unchanged.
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
     * Example: a link whose text covers characters 40 to 46 gets a new span over exactly 40 to 46.
     * The original span flags are reused, so the new span reacts to edits the same way.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan){
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        class MyURLSpan extends ClickableSpan{
            @Override
            public void updateDrawState(TextPaint ds){
                super.updateDrawState(ds);
                // Removes the link underline. The link color still comes from the HTML font tag.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(android.view.View view) {
                String url = urlSpan.getURL();
                // A URL containing "yhxy" gets the user agreement title. Any other URL gets the
                // privacy policy title.
                String title = url.contains("yhxy") ? "用户协议" : "隐私权政策";
                ActivityUtils.openNormalWeb(getContext(), url,  title);
            }
        };
        clickableHtmlBuilder.setSpan(new MyURLSpan(), start, end, flags);
        // A tap goes to the first span at the spot, which would be the URLSpan opening the system browser.
        clickableHtmlBuilder.removeSpan(urlSpan);
    }
}
