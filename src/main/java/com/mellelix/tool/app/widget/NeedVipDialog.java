/*
 * Shows a centered dialog offering VIP membership. Confirm opens the VIP goods list screen from
 * the host activity, then dismisses. Cancel closes the dialog through cancel(), and a background
 * tap closes it through dismiss().
 */
package com.mellelix.tool.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.mellelix.tool.app.R;
import com.mellelix.tool.app.ui.my.DhVipGoodsListActivity;

public class NeedVipDialog extends Dialog implements View.OnClickListener {
    /**
     * Used to start the goods screen and, with ImmersionBar, to style the dialog window.
     */
    private Activity mActivity;
    private FrameLayout fl_bg;
    private Button sbCancel, sbConfirm;



    public NeedVipDialog(Activity activity, Context context) {
        super(context, R.style.DhDialogTheme);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_need_vip);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        sbCancel = findViewById(R.id.sb_cancel);
        sbConfirm = findViewById(R.id.sb_confirm);

        sbCancel.setOnClickListener(this);
        sbConfirm.setOnClickListener(this);

        fl_bg = findViewById(R.id.fl_bg);
        fl_bg.setOnClickListener(this);
        ImmersionBar.with(mActivity, this)
                .titleBar(findViewById(R.id.my_navbar))
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_confirm:
                Intent intent = new Intent(getContext(), DhVipGoodsListActivity.class);
                // Starting from the Activity keeps the new screen in the caller's task. A
                // non-Activity context would require FLAG_ACTIVITY_NEW_TASK.
                mActivity.startActivity(intent);
                dismiss();
                break;
            case R.id.sb_cancel:
                // cancel() runs any OnCancelListener before dismissing, which lets a caller tell a
                // refusal from a background tap.
                cancel();
                break;
            case R.id.fl_bg:
                dismiss();
                break;
        }
    }



}
