/*
 * Pager adapter with two fixed pages, goods search at position 0 and store search at position 1,
 * both created for the same search text.
 */
package com.pelvolor.mouble.mall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodSearchPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> listfragment = new ArrayList<>();
    private SearchGoodsFragment searchGoodsFragment;
    private SearchStoreFragment searchStoreFragment;

    public GoodSearchPageAdapter(FragmentManager paramFragmentManager, String goodsName) {
        super(paramFragmentManager);
        searchGoodsFragment = SearchGoodsFragment.onNewInstance(goodsName);
        searchStoreFragment = SearchStoreFragment.onNewInstance(goodsName);
        listfragment.add(searchGoodsFragment);
        listfragment.add(searchStoreFragment);
    }

    /**
     * Forwards a new search term to each fragment that is currently added. A fragment not yet
     * attached is skipped and keeps the term it was created with.
     */
    public void setDate(String goodsName) {
        if (searchGoodsFragment != null && searchGoodsFragment.isAdded()) {
            searchGoodsFragment.mallSearchGoodsDomain(goodsName);
        }
        if (searchStoreFragment != null && searchStoreFragment.isAdded()) {
            searchStoreFragment.mallSearchShop(goodsName);
        }
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the same instance for a position every time, so getItem never creates fragments.
        return listfragment.get(i);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }

}
