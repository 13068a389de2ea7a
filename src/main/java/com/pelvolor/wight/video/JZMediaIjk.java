/*
 * Adapts an IjkMediaPlayer to the Jiaozi player interface. prepare releases any previous player,
 * starts a fresh handler thread, and creates, configures and asynchronously prepares a new player
 * on it. start, pause and seekTo are posted to that thread, while the getters and the volume,
 * speed and surface setters call the current player directly. Player callbacks are reposted to the
 * main-thread handler and dropped unless the reporting player is still the current one, so events
 * from a released player do not reach the Jzvd. The static SAVED_SURFACE decides whether a new
 * texture starts a player or takes over the existing surface.
 */
package com.pelvolor.wight.video;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Jiaozi media engine on ijkplayer. The player lives on its own "JZVD" handler thread; its events are
 * handed to the Jzvd on the main thread, unless the player has been released by then.
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener {

    /**
     * volatile because it is written on the handler thread and read on the main thread.
     */
    volatile IjkMediaPlayer ijkMediaPlayer;

    /**
     * A one-slot array shared with the creation task. release hands the same array to its cleanup
     * task, so cleanup frees the player made by that prepare even when creation finishes after
     * release was called.
     */
    private IjkMediaPlayer[] createdPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releasing first gives each prepare its own thread and player, and the old thread quits
        // after its queued work.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler();
        // The lambda writes into this local array, not the field, because release may set the
        // field to null before the task runs.
        IjkMediaPlayer[] created = createdPlayer = new IjkMediaPlayer[1];
        mMediaHandler.post(() -> {
            try {
                ijkMediaPlayer = created[0] = new IjkMediaPlayer();
                ijkMediaPlayer.setOnPreparedListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnInfoListener(JZMediaIjk.this);
                ijkMediaPlayer.setOnCompletionListener(JZMediaIjk.this);
                ijkMediaPlayer.setLooping(jzvd.jzDataSource.looping);
                ijkMediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString(), jzvd.jzDataSource.headerMap);
                ijkMediaPlayer.prepareAsync();
                ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
            } catch (Exception e) {
                e.printStackTrace();
                // This attempt's slot is captured, and the error is reported on the main thread
                // only if the field still holds that same reference.
                IjkMediaPlayer failedPlayer = created[0];
                handler.post(() -> {
                    if (ijkMediaPlayer == failedPlayer) {
                        jzvd.onError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                });
            }
        });
    }

    @Override
    public void start() {
        // Before the first prepare there is no handler, so the command is dropped.
        if (mMediaHandler == null) {
            return;
        }
        // Posting runs commands in order after the creation task, so a start issued right after
        // prepare finds the player created.
        mMediaHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.start();
            }
        });
    }

    @Override
    public void pause() {
        if (mMediaHandler == null) {
            return;
        }
        mMediaHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaHandler == null) {
            return;
        }
        mMediaHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.seekTo(time);
            }
        });
    }

    @Override
    public void release() {
        // Before the first prepare nothing is set. After a release createdPlayer is null, so a
        // second release does nothing.
        if (mMediaHandler != null && mMediaHandlerThread != null && createdPlayer != null) {
            HandlerThread tmpHandlerThread = mMediaHandlerThread;
            IjkMediaPlayer[] tmpCreatedPlayer = createdPlayer;
            // With the saved surface cleared, the next available texture triggers a fresh prepare.
            JZMediaInterface.SAVED_SURFACE = null;
            // Cleanup runs on the old thread after its queued commands, then quits that thread. It
            // clears the field only if no newer prepare has installed another player.
            mMediaHandler.post(() -> {
                IjkMediaPlayer tmpMediaPlayer = tmpCreatedPlayer[0];
                if (tmpMediaPlayer != null) {
                    tmpMediaPlayer.setSurface(null);
                    tmpMediaPlayer.release();
                    if (ijkMediaPlayer == tmpMediaPlayer) {
                        ijkMediaPlayer = null;
                    }
                }
                tmpHandlerThread.quit();
            });
            // Cleared at once as well, so main-thread getters return 0 or false and callbacks from
            // the old player are dropped.
            ijkMediaPlayer = null;
            createdPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // 0 when there is no player, for example right after release or before creation finishes.
        return ijkMediaPlayer != null ? ijkMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The identity check drops this callback if the player was released or replaced in the
        // meantime.
        handler.post(() -> {
            if (ijkMediaPlayer == iMediaPlayer) {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        handler.post(() -> {
            if (ijkMediaPlayer == iMediaPlayer) {
                jzvd.onInfo(what, extra);
            }
        });
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        handler.post(() -> {
            if (ijkMediaPlayer == iMediaPlayer) {
                jzvd.onCompletion();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first surface starts the player; a surface kept from before is handed to the new
        // texture view so playback goes on where it was drawn.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false stops the TextureView from releasing the SurfaceTexture, so
        // SAVED_SURFACE can be handed to the next texture view.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
