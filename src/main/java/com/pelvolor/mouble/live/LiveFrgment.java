/*
 * Only inflates the fragment_live layout; initViews and lazyFetchData are empty, so no views are
 * bound and no data loads.
 */
package com.pelvolor.mouble.live;

import com.pelvolor.R;

import ygg.supper.commone.BaseFragment;

/**
 * 直播：还没有直播接口，页面只提示暂无直播。
 */
public class LiveFrgment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void lazyFetchData() {

    }
}
