// Stand-in for ijkplayer (not served; a renderer): the player contract JZMediaIjk uses, with no decoding.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_ERROR_UNKNOWN = 1;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer iMediaPlayer);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer iMediaPlayer);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra);
    }
}
