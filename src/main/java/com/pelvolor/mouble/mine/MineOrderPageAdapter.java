/*
 * Supplies five order-list pages to a ViewPager. All five are created once in the constructor,
 * with type codes -1, 0, 4, 5 and 10 and the same themeType. getItem returns those same instances
 * by position.
 */
package com.pelvolor.mouble.mine;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineOrderPageAdapter extends FragmentPagerAdapter {
  private List<Fragment> listfragment = new ArrayList<>();
  public MineOrderPageAdapter(FragmentManager fm, int themeType) {
    super(fm);
    // Page position follows this add order, so moving a line moves that page.
    listfragment.add(MineOrderFragment.onNewInstance(-1,themeType));
    listfragment.add(MineOrderFragment.onNewInstance(0,themeType));
    listfragment.add(MineOrderFragment.onNewInstance(4,themeType));
    listfragment.add(MineOrderFragment.onNewInstance(5,themeType));
    listfragment.add(MineOrderFragment.onNewInstance(10,themeType));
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
