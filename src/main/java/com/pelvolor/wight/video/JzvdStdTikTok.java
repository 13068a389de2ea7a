package com.pelvolor.wight.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Full-screen player of the vertical video feed: no title bar, seek bar or bottom progress line,
 * the poster fills the page, the pause button stays hidden while playing (a tap on the page pauses)
 * and a finished clip starts over.
 */
public class JzvdStdTikTok extends JzvdStd {

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Every UI state keeps the top and bottom bars and the bottom progress line hidden; the start
     * button, loading circle, poster and retry layout follow the state as in JzvdStd.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(INVISIBLE, INVISIBLE, startBtn, loadingPro, posterImg, INVISIBLE, retryLayout);
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if (state == STATE_PLAYING) {
            startButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * A data source that does not loop by itself ends here: the clip is played again from the start.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        startVideo();
    }
}
