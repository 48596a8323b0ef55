/*
 * Adapts android.media.MediaPlayer to the app's FitMediaPlayer interface: each call goes to one
 * inner player held for the wrapper's whole life, and each listener is wrapped so its callback
 * receives this wrapper. Callers keep MediaPlayer's own order: set a data source, call prepare or
 * prepareAsync, then start, pause or seekTo, and release at the end; reset returns the player to
 * idle for a new source.
 */
package com.lorvelix.fit.videopresenter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;

import java.io.IOException;

/**
 * FitMediaPlayer on top of android.media.MediaPlayer. The listeners get this wrapper, not the
 * inner player.
 */
public class AndroidPlay implements FitMediaPlayer {

    /**
     * Created once and never replaced, so after release() this wrapper can no longer play.
     */
    private final MediaPlayer mediaPlayer;

    public AndroidPlay() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * A player already prepared with a raw resource, e.g. a short "didi" sound.
     */
    public AndroidPlay(Context context, int rawResource) {
        // MediaPlayer.create returns a player that is already prepared, so start() can follow
        // without prepare().
        mediaPlayer = MediaPlayer.create(context, rawResource);
    }

    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    public void setDataSource(AssetFileDescriptor afd) throws IOException {
        // The offset and length limit playback to the asset's own bytes within the packed file
        // that the descriptor opens; the caller still owns afd and closes it.
        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    public void prepare() throws IOException {
        mediaPlayer.prepare();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void reset() {
        mediaPlayer.reset();
    }

    public void release() {
        mediaPlayer.release();
    }

    public void seekTo(long msec) {
        // msec is narrowed to int, so only positions up to Integer.MAX_VALUE milliseconds keep
        // their value.
        mediaPlayer.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void setOnCompletionListener(final FitMediaPlayer.OnCompletionListener listener) {
        // A null listener clears the inner callback rather than wrapping null.
        if (listener == null) {
            mediaPlayer.setOnCompletionListener(null);
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(AndroidPlay.this);
            }
        });
    }

    public void setDataSource(Context context, android.net.Uri uri) throws IOException {
        mediaPlayer.setDataSource(context, uri);
    }

    public void setSurface(android.view.Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public void setOnPreparedListener(final FitMediaPlayer.OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(AndroidPlay.this);
            }
        });
    }

    public void setOnErrorListener(final FitMediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The handler's return value passes straight through; false lets MediaPlayer go on
                // to call the completion listener.
                return listener.onError(AndroidPlay.this, what, extra);
            }
        });
    }
}
