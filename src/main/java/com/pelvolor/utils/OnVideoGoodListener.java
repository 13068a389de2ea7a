/*
 * Receives a goods tap with the id of the item linked to the video.
 */
package com.pelvolor.utils;

public interface OnVideoGoodListener {
    void onGoodClick(int goodId);
}
