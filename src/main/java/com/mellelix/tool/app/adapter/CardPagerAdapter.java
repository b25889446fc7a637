/*
 * Builds one explore card page per ExploreBean for a ViewPager. instantiateItem inflates a card,
 * fills in its title, description and cover, and adds it to the container. destroyItem removes
 * that card again. The inflated view is also the page key, which isViewFromObject compares by
 * identity. Tapping a card opens ExploreWebActivity with the bean's web_url and title as extras.
 */
package com.mellelix.tool.app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mellelix.tool.app.R;
import com.mellelix.tool.app.bean.ExploreBean;
import com.mellelix.tool.app.ui.explore.ExploreWebActivity;
import com.mellelix.tool.app.utils.GlideUtils;

import java.util.List;

/**
 * 探索卡片，点击打开 ExploreWebActivity
 */
public class CardPagerAdapter extends PagerAdapter {

    /**
     * The caller's list is kept by reference; getCount and instantiateItem read it directly, so it
     * must not be null.
     */
    private List<ExploreBean> mData;

    public CardPagerAdapter(List<ExploreBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The list is refilled in place on every load, so all pages are rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_explore_card, container, false);
        // final so the anonymous click listener can capture this position's bean.
        final ExploreBean bean = mData.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(bean.getDescription());
        GlideUtils.load(container.getContext(), bean.getImages_url(), view.findViewById(R.id.iv_cover), R.drawable.placeholder_site);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ExploreWebActivity.class);
                intent.putExtra("web_url", bean.getWeb_url());
                intent.putExtra("title", bean.getTitle());
                v.getContext().startActivity(intent);
            }
        });
        // The pager expects instantiateItem to add the page itself, and the returned view is the
        // key later checked by isViewFromObject and passed to destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
