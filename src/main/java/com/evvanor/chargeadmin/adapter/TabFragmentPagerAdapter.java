/*
 * Gives a ViewPager a fixed list of fragments and tab titles passed in the constructor. getCount,
 * getItem and getPageTitle read these by position, so titles needs at least as many entries as
 * there are fragments.
 */
package com.evvanor.chargeadmin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    // 得到每个页面
    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    // 每个页面的title
    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array gives empty titles, but a shorter non-null array throws for
        // positions past its end.
        return titles == null ? "" : titles[position];
    }

    // 页面的总个数
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Exceptions from the framework's finishUpdate, which commits pending fragment
        // transactions, are only logged, so the pager keeps running.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
