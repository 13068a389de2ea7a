/*
 * A linear layout manager that makes a RecyclerView page one child at a time. A PagerSnapHelper
 * snaps each scroll to a single child, and the scroll overrides record the latest delta in drift.
 * A child-attach listener reports the first page when it is the only child, and reports each
 * detached page with a direction taken from drift. When scrolling goes idle, the snapped child is
 * reported as selected, together with whether it is the last item. Nothing is reported until a
 * listener is set.
 */
package com.pelvolor.wight.viewpagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一屏一页的RecyclerView布局：滑动后吸附到整页，并通过OnViewPagerListener报告
 * 初始化完成（第一页出现）、页面选中（滑动停下）和页面释放（页面移出）。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * One helper per manager, attached to the RecyclerView whenever the manager is attached.
     */
    private final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /** Direction of the last scroll: above 0 towards the next page, below 0 back to the previous one. */
    private int drift;

    /**
     * Registered on the RecyclerView itself, so it is added in onAttachedToWindow and removed in
     * onDetachedFromWindow.
     */
    private final RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // The first page of an empty list (first load or reload) is in place.
                    if (onViewPagerListener != null && getChildCount() == 1) {
                        onViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (onViewPagerListener != null) {
                        // drift >= 0 (a forward scroll, or drift still 0) passes true. The
                        // position is the adapter position of the view leaving the window.
                        onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        pagerSnapHelper.attachToRecyclerView(view);
        // Removing before adding keeps a repeated attach from registering the listener twice.
        view.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
        view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll selects a page. Drags and flings still in motion report nothing.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null) {
            return;
        }
        View snapView = pagerSnapHelper.findSnapView(this);
        if (snapView != null) {
            int position = getPosition(snapView);
            // With 10 items, settling on position 9 passes true as the last-page flag.
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the raw delta, of which only the sign is used: 30 means towards later pages and
        // -30 means back.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
