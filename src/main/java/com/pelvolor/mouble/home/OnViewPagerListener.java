package com.pelvolor.mouble.home;

/**
 * 监听ViewPager
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放的时候
     *
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     *
     * @param position
     */
    void onPageSelected(int position, boolean isBottom);
}
