/*
 * Builds two instances of the same content fragment in the constructor, passing each page's
 * position as its type, and returns them to a ViewPager by index. getCount is always two.
 */
package com.pelvolor.mouble.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注、粉丝两页：页面位置即 MineFocusFansContentFragment 的 type（0 关注，1 粉丝）。
 */
public class MineFocusFansPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> listfragment = new ArrayList<>();

    public MineFocusFansPageAdapter(FragmentManager fm) {
        super(fm);
        // The index each page is added at equals its type argument, so position 0 shows follows
        // and 1 shows fans; keep the two in step if pages are reordered.
        listfragment.add(MineFocusFansContentFragment.onNewInstance(0));
        listfragment.add(MineFocusFansContentFragment.onNewInstance(1));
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
