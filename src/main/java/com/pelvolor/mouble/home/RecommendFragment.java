/*
 * Reuses FocusFragment's feed, changing only its layout, the page number 1 and the video type 4
 * through three overridden hooks.
 */
package com.pelvolor.mouble.home;

import com.pelvolor.R;

/**
 * 首页“推荐”页：HomeFragment 的第 1 页（默认页），推荐视频（findIndexVideoList type 4）；其余同“关注”页。
 */
public class RecommendFragment extends FocusFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected int homePage() {
        return 1;
    }

    @Override
    protected int videoType() {
        return 4;
    }
}
