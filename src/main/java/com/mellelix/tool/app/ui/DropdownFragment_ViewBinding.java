/*
 * Looks up the fragment's views in the inflated source view, assigns them to its bound fields and
 * routes clicks on eight views to onViewClicked. Each click view is also kept in a field so unbind
 * can later detach its listener. unbind clears the fragment's view fields and every listener and
 * may run only once, since a second call throws IllegalStateException.
 */
package com.mellelix.tool.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.utils.widget.WMMenuView;

public class DropdownFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which relies on that null to detect a repeated
     * unbind.
     */
    private DropdownFragment target;

    /**
     * Click views are held only so that unbind can remove their listeners.
     */
    private View view2131296639;
    private View view2131296647;
    private View view2131296649;
    private View view2131296656;
    private View view2131296659;
    private View view2131296664;
    private View view2131296665;
    private View view2131296708;

    public DropdownFragment_ViewBinding(final DropdownFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout missing any of these views fails at binding time, and the quoted text names the
        // field.
        target.rvCommonSite = Utils.findRequiredViewAsType(source, R.id.rv_common_site, "field 'rvCommonSite'", RecyclerView.class);
        target.tlRank = Utils.findRequiredViewAsType(source, R.id.tl_rank, "field 'tlRank'", WMMenuView.class);
        target.vpTopNews = Utils.findRequiredViewAsType(source, R.id.vp_topnews, "field 'vpTopNews'", ViewPager.class);
        target.tvWeatherTemperature = Utils.findRequiredViewAsType(source, R.id.tv_weather_temperature, "field 'tvWeatherTemperature'", TextView.class);
        target.tvWeatherInfo = Utils.findRequiredViewAsType(source, R.id.tv_weather_info, "field 'tvWeatherInfo'", TextView.class);
        // ll_weather is both a bound field and a click target, so one lookup serves both: castView
        // checks its type, and the same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.ll_weather, "field 'llWeather' and method 'onViewClicked'");
        target.llWeather = Utils.castView(view, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
        view2131296708 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens one screen,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWeatherDay = Utils.findRequiredViewAsType(source, R.id.tv_weather_day, "field 'tvWeatherDay'", TextView.class);
        // The remaining click targets have no field; they are looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_waimai, "method 'onViewClicked'");
        view2131296659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lolbaicai, "method 'onViewClicked'");
        view2131296647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_yhm, "method 'onViewClicked'");
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhibo, "method 'onViewClicked'");
        view2131296665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_explore, "method 'onViewClicked'");
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
        view2131296649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "method 'onViewClicked'");
        view2131296656 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DropdownFragment target = this.target;
        // target doubles as the bound flag: after the first unbind it is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of the destroyed layout.
        target.rvCommonSite = null;
        target.tlRank = null;
        target.vpTopNews = null;
        target.tvWeatherTemperature = null;
        target.tvWeatherInfo = null;
        target.llWeather = null;
        target.tvWeatherDay = null;

        // Detaching the listeners removes each view's hold on target through the anonymous
        // listener.
        view2131296708.setOnClickListener(null);
        view2131296708 = null;
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131296647.setOnClickListener(null);
        view2131296647 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296665.setOnClickListener(null);
        view2131296665 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296649.setOnClickListener(null);
        view2131296649 = null;
        view2131296656.setOnClickListener(null);
        view2131296656 = null;
    }
}
