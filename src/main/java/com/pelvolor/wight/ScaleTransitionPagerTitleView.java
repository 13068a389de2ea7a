/*
 * Tab title for a pager indicator that keeps the parent's colour change and also scales the title:
 * entering grows it from mMinScale to 1, leaving shrinks it back. The indicator supplies the
 * percentages; e.g. with the default 0.85, enterPercent 0.5 gives 0.85 + 0.15 × 0.5 = 0.925.
 */
package com.pelvolor.wight;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);//颜色渐变
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0.5 gives 1 − 0.15 × 0.5 = 0.925, and 1 gives 0.85.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    /**
     * Read on each callback, so a new value shows from the next scroll step.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
