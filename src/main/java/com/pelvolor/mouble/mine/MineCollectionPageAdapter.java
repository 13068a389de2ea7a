/*
 * Creates the two collection pages once at construction, with the video list first and the goods
 * list second, and hands them to a ViewPager by position. getCount is always two.
 */
package com.pelvolor.mouble.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏两页，顺序与标题一致：视频、商品。
 */
public class MineCollectionPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> listfragment = new ArrayList<>();

    public MineCollectionPageAdapter(FragmentManager fm) {
        super(fm);
        // The order in which pages are added is the page order, so it must follow the title order
        // noted above the class.
        listfragment.add(MineCollectionContentVideoFragment.onNewInstance());
        listfragment.add(MineCollectionContentFragment.onNewInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return listfragment.get(position);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }
}
