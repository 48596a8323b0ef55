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

    private final MediaPlayer mediaPlayer;

    public AndroidPlay() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * A player already prepared with a raw resource, e.g. a short "didi" sound.
     */
    public AndroidPlay(Context context, int rawResource) {
        mediaPlayer = MediaPlayer.create(context, rawResource);
    }

    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    public void setDataSource(AssetFileDescriptor afd) throws IOException {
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
        mediaPlayer.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void setOnCompletionListener(final FitMediaPlayer.OnCompletionListener listener) {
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
}
