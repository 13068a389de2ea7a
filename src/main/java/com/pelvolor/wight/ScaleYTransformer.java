package com.pelvolor.wight;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {

        float scaleY = 1;
        if (position < -1) { // [-Infinity,-1)
            scaleY = MIN_SCALE;// This page is way off-screen to the left.

        } else if (position <= 1) { // [-1,1]
            // For example, 0.05 gives 0.95; from |position| 0.1 on it clamps to 0.9, so only the
            // nearly centred page reaches full height.
            scaleY = Math.max(MIN_SCALE, 1 - Math.abs(position));
        } else { // (1,+Infinity]  This page is way off-screen to the right.
            scaleY = MIN_SCALE;
        }
        view.setScaleY(scaleY);
    }
}
