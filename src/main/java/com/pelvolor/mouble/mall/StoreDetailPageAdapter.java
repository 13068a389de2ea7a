/*
 * Builds both store pages once, in the constructor, from the same shop id and hands them to a
 * ViewPager by index, so position 0 is always the home page and 1 the goods page.
 */
package com.pelvolor.mouble.mall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The two pages of a store: 首页 (StoreHomeFragment) and 商品 (StoreAllGoodFragment), in that order.
 */
public class StoreDetailPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> listfragment = new ArrayList<>();

    public StoreDetailPageAdapter(FragmentManager fm, int shopId) {
        super(fm);
        listfragment.add(StoreHomeFragment.onNewInstance(shopId));
        listfragment.add(StoreAllGoodFragment.onNewInstance(shopId));
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 throws IndexOutOfBoundsException, so the pager must use
        // getCount as its page count.
        return listfragment.get(position);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }
}
