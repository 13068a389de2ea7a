// Stand-in for ijkplayer (not served; a renderer): a clock-driven player with no decoding that reads nothing from the URL.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.Map;

/**
 * "Plays" a clip of DURATION ms: prepareAsync reports prepared, the first start reports rendering
 * start, the position follows the clock (times the speed) and the end reports completion, or starts
 * over when looping. Callbacks arrive on the looper of the thread that created the player (the
 * caller's media thread), as the real player does.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    /** Nominal length of every clip: nothing is decoded, so no real length is known. */
    public static final long DURATION = 15000;

    private final Handler eventHandler;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private String dataSource;
    private Surface surface;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private boolean renderingStarted;
    private boolean released;
    private float speed = 1f;
    /** Position at startedAt; while playing the position runs on from there. */
    private long position;
    private long startedAt;
    private final Runnable reachEnd = this::onReachEnd;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public synchronized void setDataSource(String path, Map<String, String> headers) {
        if (released || dataSource != null) {
            throw new IllegalStateException("setDataSource in a wrong state");
        }
        dataSource = path;
    }

    public synchronized void setLooping(boolean looping) {
        this.looping = looping;
    }

    public synchronized void setSurface(Surface surface) {
        this.surface = surface;
    }

    public synchronized void prepareAsync() {
        if (released || dataSource == null) {
            throw new IllegalStateException("prepareAsync without a data source");
        }
        eventHandler.post(() -> {
            synchronized (this) {
                if (released) {
                    return;
                }
                prepared = true;
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    public synchronized void start() {
        if (!prepared || released || playing) {
            return;
        }
        if (position >= DURATION) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        if (!renderingStarted) {
            renderingStarted = true;
            eventHandler.post(() -> {
                if (onInfoListener != null && !isReleased()) {
                    onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public synchronized void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        eventHandler.removeCallbacks(reachEnd);
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized void seekTo(long msec) {
        if (!prepared || released) {
            return;
        }
        position = Math.max(0, Math.min(msec, DURATION));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        }
    }

    public synchronized long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(now, DURATION);
    }

    public long getDuration() {
        return prepared ? DURATION : 0;
    }

    /** No audio is produced, so there is nothing to turn up or down. */
    public void setVolume(float leftVolume, float rightVolume) {
    }

    public synchronized void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (playing) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) {
            scheduleEnd();
        }
    }

    public synchronized void release() {
        released = true;
        playing = false;
        surface = null;
        eventHandler.removeCallbacksAndMessages(null);
    }

    private synchronized boolean isReleased() {
        return released;
    }

    private void scheduleEnd() {
        eventHandler.removeCallbacks(reachEnd);
        eventHandler.postDelayed(reachEnd, (long) Math.ceil((DURATION - position) / speed));
    }

    private void onReachEnd() {
        synchronized (this) {
            if (!playing || released) {
                return;
            }
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleEnd();
                return;
            }
            position = DURATION;
            playing = false;
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }
}
