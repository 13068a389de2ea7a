/*
 * Receives taps from the video overlay's comment, like, share, avatar and follow controls.
 */
package com.pelvolor.utils;

public interface OnVideoControllerListener {
    void onCommentClick();

    void onLikeClick();

    void onShareClick();

    void onHeadClick();

    void onFocusClick();
}
