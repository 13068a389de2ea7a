/*
 * Serves two fixed pages, video search results at position 0 and user search results at position
 * 1, both built with the initial query. setDate sends a new query to each page that is currently
 * attached to the fragment manager and skips pages that are not added yet.
 */
package com.pelvolor.mouble.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> listfragment = new ArrayList<>();

    private SearchVideoFragment searchVideoFragment;
    private SearchUserFragment searchUserFragment;

    public VideoSearchPageAdapter(FragmentManager fm, String title) {
        super(fm);
        searchVideoFragment = SearchVideoFragment.onNewInstance(title);
        searchUserFragment = SearchUserFragment.onNewInstance(title);

        listfragment.add(searchVideoFragment);
        listfragment.add(searchUserFragment);

    }

    public void setDate(String title) {
        // Pages not yet added are skipped and keep the query they were created with.
        if (searchVideoFragment != null && searchVideoFragment.isAdded()) {
            searchVideoFragment.searchVideo(title);
        }
        if (searchUserFragment != null && searchUserFragment.isAdded()) {
            searchUserFragment.searchVideoMember(title);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 and 1 throw from the list lookup.
        return listfragment.get(position);
    }

    @Override
    public int getCount() {
        return listfragment.size();
    }
}
