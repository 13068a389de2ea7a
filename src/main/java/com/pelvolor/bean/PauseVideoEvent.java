/*
 * Immutable message that pairs a play/pause flag with a page number. Both values are fixed by the
 * constructor, and the class has no setters.
 */
package com.pelvolor.bean;

/**
 * eventbus 通知标识
 */
public class PauseVideoEvent {

    private boolean playOrPause;//true:继续播放；false:停止播放
    private int page;//当前页

    public PauseVideoEvent(boolean playOrPause, int page) {
        this.playOrPause = playOrPause;
        this.page = page;
    }

    public boolean isPlayOrPause() {
        return playOrPause;
    }

    public int getPage() {
        return page;
    }
}
