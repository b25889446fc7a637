/*
 * Binds SettingsActivity to its layout. The constructor looks up each required view under the
 * source root and casts the ones the activity keeps into its fields. It gives every clickable view
 * a debounced listener that forwards to onListClicked, onLoginOut or onBackClicked. Each clicked
 * view is also kept in a private field so unbind can detach its listener later. unbind nulls the
 * activity's view fields and the kept views, and a second call throws IllegalStateException.
 */
package com.mellelix.tool.app.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.mellelix.tool.app.R;

/**
 * 设置页面的视图绑定
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null is how unbind detects bindings already cleared.
     */
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set. Otherwise
        // findRequiredView finds none of the ids and fails.
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when the id is
        // missing. castView also checks that the view is a SuperTextView.
        view = Utils.findRequiredView(source, R.id.stv_userinfo, "field 'stvUserInfo' and method 'onListClicked'");
        target.stvUserInfo = Utils.castView(view, R.id.stv_userinfo, "field 'stvUserInfo'", SuperTextView.class);
        viewUserInfo = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap runs onListClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onListClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_tbauth, "field 'stvTbAuth' and method 'onListClicked'");
        target.stvTbAuth = Utils.castView(view, R.id.stv_tbauth, "field 'stvTbAuth'", SuperTextView.class);
        viewTbAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onListClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_about_us, "field 'stvAboutUs' and method 'onListClicked'");
        target.stvAboutUs = Utils.castView(view, R.id.stv_about_us, "field 'stvAboutUs'", SuperTextView.class);
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onListClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_share_app, "field 'stvShareApp' and method 'onListClicked'");
        target.stvShareApp = Utils.castView(view, R.id.stv_share_app, "field 'stvShareApp'", SuperTextView.class);
        viewShareApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onListClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_clear_cache, "field 'stvClearCache' and method 'onListClicked'");
        target.stvClearCache = Utils.castView(view, R.id.stv_clear_cache, "field 'stvClearCache'", SuperTextView.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onListClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_version, "field 'stvVersion' and method 'onListClicked'");
        target.stvVersion = Utils.castView(view, R.id.stv_version, "field 'stvVersion'", SuperTextView.class);
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onListClicked(clicked);
            }
        });
        // The logout button forwards to onLoginOut, which takes no view argument.
        view = Utils.findRequiredView(source, R.id.sb_login_out, "field 'sbLoginOut' and method 'onLoginOut'");
        target.sbLoginOut = Utils.castView(view, R.id.sb_login_out, "field 'sbLoginOut'", SuperButton.class);
        viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginOut();
            }
        });
        // This row and the back item below have no activity field; only their click listeners are
        // installed.
        view = Utils.findRequiredView(source, R.id.stv_zhuxiao, "method 'onListClicked'");
        viewZhuxiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onListClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_nav_leftItem, "method 'onBackClicked'");
        viewNavLeftItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they are not used after unbinding.
        target.stvUserInfo = null;
        target.stvTbAuth = null;
        target.stvAboutUs = null;
        target.stvShareApp = null;
        target.stvClearCache = null;
        target.stvVersion = null;
        target.sbLoginOut = null;

        // Each listener is an inner class holding this binding and the activity. Clearing it
        // removes the view's path back to the activity before the view reference itself is
        // dropped.
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewTbAuth.setOnClickListener(null);
        viewTbAuth = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewShareApp.setOnClickListener(null);
        viewShareApp = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
        viewZhuxiao.setOnClickListener(null);
        viewZhuxiao = null;
        viewNavLeftItem.setOnClickListener(null);
        viewNavLeftItem = null;
    }

    /**
     * Clicked views kept only so unbind can remove their listeners.
     */
    private View viewUserInfo;
    private View viewTbAuth;
    private View viewAboutUs;
    private View viewShareApp;
    private View viewClearCache;
    private View viewVersion;
    private View viewLoginOut;
    private View viewZhuxiao;
    private View viewNavLeftItem;
}
