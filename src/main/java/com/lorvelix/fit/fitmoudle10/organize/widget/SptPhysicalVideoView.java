/*
 * Wraps one AndroidPlay player around a TextureView and lets callers start, pause and seek before
 * the player is ready. setVideoURI releases any old player and prepares a new one asynchronously;
 * start and seek requests made before onPrepared are stored in startWhenPrepared and
 * seekWhenPrepared and carried out there. The surface and the player can appear in either order,
 * and whichever arrives second attaches the surface. stopPlayback releases the player and forgets
 * the uri.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.videopresenter.AndroidPlay;

/**
 * 体测视频: plays one video at a time on a TextureView through an AndroidPlay, whose volume
 * PhysicalPresenter sets by reflection on the field mMediaPlayer. setCurrentSize makes the video
 * fill the given area.
 */
public class SptPhysicalVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private AndroidPlay mMediaPlayer;
    private Surface surface;
    private Uri uri;
    /**
     * prepared is true only between onPrepared and the next error or release; every player call
     * below checks it first.
     */
    private boolean prepared, startWhenPrepared;
    private int seekWhenPrepared;
    private int currentWidth, currentHeight;
    private FitMediaPlayer.OnCompletionListener onCompletionListener;
    private FitMediaPlayer.OnErrorListener onErrorListener;
    private FitMediaPlayer.OnPreparedListener onPreparedListener;

    public SptPhysicalVideoView(Context context) {
        this(context, null);
    }

    public SptPhysicalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setCurrentSize(int width, int height) {
        currentWidth = width;
        currentHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size given through setCurrentSize wins over the layout's measure spec; until both
        // sides are positive the normal TextureView measuring is used.
        if (currentWidth > 0 && currentHeight > 0) {
            setMeasuredDimension(currentWidth, currentHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The physical test draws its own controls: a controller given here is not shown. */
    public void setMediaController(MediaController controller) {
    }

    public void setOnCompletionListener(FitMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(FitMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnPreparedListener(FitMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new video drops a seek or start asked for on the previous one.
        seekWhenPrepared = 0;
        startWhenPrepared = false;
        openVideo();
    }

    private void openVideo() {
        // The old player is reset and released first, so only one player exists at a time.
        release();
        if (uri == null) return;
        prepared = false;
        mMediaPlayer = new AndroidPlay();
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnErrorListener(new FitMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(FitMediaPlayer player, int what, int extra) {
                // After an error the player counts as unprepared, so later start and seek calls
                // are only stored; the error counts as handled only if the caller's listener says
                // so.
                prepared = false;
                return onErrorListener != null && onErrorListener.onError(player, what, extra);
            }
        });
        mMediaPlayer.setOnPreparedListener(new FitMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(FitMediaPlayer player) {
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(player);
                // The caller's onPrepared runs before the stored seek and start are applied.
                if (seekWhenPrepared > 0) mMediaPlayer.seekTo(seekWhenPrepared);
                if (startWhenPrepared) mMediaPlayer.start();
            }
        });
        try {
            mMediaPlayer.setDataSource(getContext(), uri);
            // The surface may not exist yet; onSurfaceTextureAvailable attaches it later.
            if (surface != null) mMediaPlayer.setSurface(surface);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
            // A failure while setting the source or preparing is reported with what 1 and extra 0
            // straight to the caller's listener.
            if (onErrorListener != null) onErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    public void start() {
        if (prepared) mMediaPlayer.start();
        // The flag is kept so that a start asked for before onPrepared begins playback there.
        startWhenPrepared = true;
    }

    public void pause() {
        if (prepared && mMediaPlayer.isPlaying()) mMediaPlayer.pause();
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return prepared && mMediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (prepared) mMediaPlayer.seekTo(msec);
        else seekWhenPrepared = msec;
    }

    public int getCurrentPosition() {
        return prepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        // -1 means the duration is not known yet.
        return prepared ? mMediaPlayer.getDuration() : -1;
    }

    public void stopPlayback() {
        release();
        uri = null;
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mMediaPlayer != null) mMediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself; the Surface made
        // from it is released just above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
