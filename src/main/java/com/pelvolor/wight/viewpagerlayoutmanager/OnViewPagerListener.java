package com.pelvolor.wight.viewpagerlayoutmanager;

/**
 * 滑动监听事件
 *
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成事件
     */
    void onInitComplete();

    /**
     * 释放事件
     * @param isNext 是否是下一个
     * @param position 要释放的position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中事件
     * @param position 被选中的索引
     * @param isBottom 是否滑动到了底部
     */
    void onPageSelected(int position, boolean isBottom);
}
