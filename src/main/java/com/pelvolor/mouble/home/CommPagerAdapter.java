/*
 * Backs a ViewPager with a fixed list of fragments, returning the fragment and the title at the
 * same index for each page.
 */
package com.pelvolor.mouble.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 通用的页面适配器：一个 Fragment 一页，标题与页面按下标一一对应。
 */
public class CommPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<? extends Fragment> items;
    private String[] mTitles;

    public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, String[] mTitles) {
        super(fm);
        this.items = items;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles must have at least as many entries as items, because every page index is looked
        // up here.
        return mTitles[position];
    }
}
