/*
 * Feeds every touch into a GestureDetector. A confirmed single tap calls the play/pause listener;
 * a double tap adds a heart at the touch point and calls the like listener. Each heart is an
 * ImageView added to this layout and animated in two steps, growing and then rising while fading
 * out, after which it is removed. Both listeners are optional and are read only when a gesture
 * fires.
 */
package com.pelvolor.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvolor.R;

import ygg.supper.utils.UiUtils;

/**
 * 视频上的点赞层：双击点赞并在点击处显示红心，单击暂停/播放。
 * Each heart removes itself when its animation ends; callers clear the rest with removeAllViews.
 */
public class LikeView extends RelativeLayout {

    private GestureDetector gestureDetector;
    private OnLikeListener onLikeListener;
    private OnPlayPauseListener onPlayPauseListener;

    public LikeView(Context context) {
        super(context);
        init();
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both constructors call init; there is no three-argument constructor.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down claims the gesture; otherwise the detector would not see
                // the later events and no tap would fire.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPlayPauseListener != null) {
                    onPlayPauseListener.onPlayOrPause();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                addLikeView(e.getX(), e.getY());
                if (onLikeListener != null) {
                    onLikeListener.onLike();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes only to the detector, and RelativeLayout's own touch handling is never
        // used.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 在点击处加一个红心：放大后上飘并淡出，结束时移除。
     */
    private void addLikeView(float x, float y) {
        // An 80 dp square, which is 160 px at density 2.
        int size = UiUtils.dip2px(getContext(), 80);
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.ic_like_selector_1);
        LayoutParams params = new LayoutParams(size, size);
        // Centres the heart on the touch: with x = 300 and size 160 the left margin is 220. Near
        // an edge the margin can be negative.
        params.leftMargin = (int) x - size / 2;
        params.topMargin = (int) y - size / 2;
        addView(imageView, params);
        // The heart starts at half size and grows to 1.2x in 150 ms, then rises by its own size
        // and fades out over 600 ms.
        imageView.setScaleX(0.5f);
        imageView.setScaleY(0.5f);
        imageView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(() ->
                imageView.animate().translationY(-size).alpha(0f).setDuration(600)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                removeLikeView(imageView);
                            }
                        }));
    }

    private void removeLikeView(View view) {
        // The heart may already be gone, for example after a caller's removeAllViews, so it is
        // only removed while it is still a child here.
        if (view.getParent() == this) {
            removeView(view);
        }
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener onPlayPauseListener) {
        this.onPlayPauseListener = onPlayPauseListener;
    }

    public interface OnLikeListener {
        void onLike();
    }

    public interface OnPlayPauseListener {
        void onPlayOrPause();
    }
}
