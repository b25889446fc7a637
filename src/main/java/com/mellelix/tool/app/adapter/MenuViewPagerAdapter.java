/*
 * Feeds a fixed list of fragments to a ViewPager, one page each, and takes the page titles from a
 * parallel list at the same index.
 */
package com.mellelix.tool.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment; title i names fragment i, so TabLayout.setupWithViewPager labels the tabs.
 */
public class MenuViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public MenuViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount uses only the fragment list, so titles must have at least as many entries or
        // this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
