/*
 * Builds ready-made Android view animations for scaling, rotating, sliding and fading. Each one is
 * returned unstarted, so the caller attaches it to a view and starts it. Every factory is
 * stateless and returns a fresh instance, so one result should not be shared by views that animate
 * at different times. Scale and translate slow down toward their end; rotate and fade keep the
 * platform's default interpolator.
 */
package com.pelvolor.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {


    /**
     * 缩放动画
     *
     * @param duration
     * @param startScaleValue
     * @param toScaleValue
     * @return
     */
    public static ScaleAnimation scaleAnim(long duration, float startScaleValue, float toScaleValue, long startOffset) {
        // The same start and end values on both axes keep the aspect ratio, and a pivot of 0.5
        // relative to the view's own size scales around its centre, so 0.5→1.0 grows outward from
        // the middle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(startScaleValue, toScaleValue, startScaleValue, toScaleValue,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setStartOffset(startOffset);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }

    /**
     * 旋转动画
     *
     * @param duration
     * @param startDegrees
     * @param toDegrees
     * @return
     */
    public static RotateAnimation rotateAnim(long duration, int startDegrees, float toDegrees) {
        // The pivot is at the view's centre, so 0→360 spins the view in place rather than around
        // its top-left corner.
        RotateAnimation animation = new RotateAnimation(startDegrees, toDegrees,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * 位移动画
     *
     * @param duration
     * @param startXValue
     * @param toXValue
     * @param startYValue
     * @param toYValue
     * @return
     */
    public static TranslateAnimation translationAnim(long duration, float startXValue, float toXValue,
                                                     float startYValue, float toYValue, long startOffset) {
        // This constructor takes absolute pixel offsets from the view's laid-out position; for
        // example, 0→0 on X and 100→0 on Y slides the view up from 100 px below.
        TranslateAnimation animation = new TranslateAnimation(startXValue, toXValue, startYValue, toYValue);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setStartOffset(startOffset);
        return animation;
    }


    public static AlphaAnimation alphaAnim(float fromAlpha, float toAlpha, long duration, long startOffset) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);
        return alphaAnimation;
    }

}
