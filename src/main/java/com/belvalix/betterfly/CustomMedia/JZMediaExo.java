/*
 * Adapts ExoPlayer to Jzvd's media interface. Jzvd's calls map onto player methods, and player
 * states become the MediaPlayer-style callbacks Jzvd expects. Playback starts when the texture
 * first supplies a surface, which triggers prepare(). release() drops both the player and the
 * shared saved surface.
 */
package com.belvalix.betterfly.CustomMedia;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * JiaoZi 播放器的 ExoPlayer 内核。播放器建在主线程上，它的回调与 Jzvd 的进度计时都在主线程，
 * 所以不另开线程。
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    public ExoPlayer player;
    /**
     * Set once the first READY state has been reported as onPrepared; prepare() clears it for each
     * new player.
     */
    private boolean prepared;
    /**
     * True from a BUFFERING state until the next READY, so a buffering end is reported only after
     * a buffering start.
     */
    private boolean buffering;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        prepared = false;
        player = new ExoPlayer.Builder(jzvd.getContext()).build();
        player.addListener(this);
        player.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
        // Looping is left to ExoPlayer repeating the item, so STATE_ENDED, and with it
        // onCompletion, does not come while it loops.
        player.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        // When called from onSurfaceTextureAvailable, SAVED_SURFACE is already set; without it the
        // player prepares with no video output until setSurface gives one.
        if (SAVED_SURFACE != null) {
            player.setVideoSurface(new Surface(SAVED_SURFACE));
        }
        player.prepare();
    }

    @Override
    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.removeListener(this);
            player.release();
            // Nulling the player turns the guarded methods into no-ops, and position and duration
            // read 0 until the next prepare.
            player = null;
        }
        // Clearing the shared surface makes the next onSurfaceTextureAvailable prepare a new
        // player instead of reattaching.
        SAVED_SURFACE = null;
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // ExoPlayer answers C.TIME_UNSET (negative) until the length is known
        return player == null ? 0 : Math.max(player.getDuration(), 0);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            // ExoPlayer has a single volume, so the two channels are averaged: 1.0 and 0.0 give
            // 0.5.
            player.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            buffering = true;
            jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        } else if (state == Player.STATE_READY) {
            // The first READY after prepare() means the media has loaded, so it is reported as
            // onPrepared and not as a buffering end.
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            } else if (buffering) {
                jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
            buffering = false;
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Jzvd receives a fixed what of 1000, with ExoPlayer's own error code as the extra.
        jzvd.onError(1000, error.errorCode);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // 第一次拿到画面时才开始准备；之后复用同一个画面
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // A later texture is swapped for the saved one, so the view shows the existing
            // player's frames without a new prepare.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the view from releasing the SurfaceTexture, so SAVED_SURFACE stays
        // usable for the swap above.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
