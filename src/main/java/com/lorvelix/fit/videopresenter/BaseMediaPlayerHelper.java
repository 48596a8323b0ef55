package com.lorvelix.fit.videopresenter;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.sound.SoundInterface;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

/**
 * One audio channel of the training player (count, action voice or music) over one AndroidPlay.
 * The volume is a share of the full volume, read from tbl_volume_info under the channel's key;
 * DEFAULT_VOLUME_VALUE when none was saved. Saving a new volume is left to the settings screen.
 */
public abstract class BaseMediaPlayerHelper implements SoundInterface {

    private final static String TAG = BaseMediaPlayerHelper.class.getName();

    protected AndroidPlay mediaPlayer;
    protected float volume;
    /**
     * Called once when the sound started after it was set ends, while canComplete is true.
     */
    protected FitMediaPlayer.OnCompletionListener onCompletionListener;
    protected boolean canComplete;

    /**
     * true: sounds are files under assets/, e.g. "Sounds/go.mp3"; false: paths or urls.
     */
    private final boolean isAssetSound;
    private boolean shouldPlay;
    private boolean isPause;
    private boolean isPreview;
    /**
     * The volume the player was last set to; it differs from volume while a channel is muted or
     * turned down for a moment.
     */
    private float currentVolume = 1.0f;

    public BaseMediaPlayerHelper(String volumeKey, boolean isAssetSound) {
        this.isAssetSound = isAssetSound;
        float savedVolume = PreferencesTools.getFloatValueToKey(PreferencesTools.TABLE_VOLUME_INFO, volumeKey);
        this.volume = savedVolume == -1 ? Constant.DEFAULT_VOLUME_VALUE : savedVolume;
        mediaPlayer = new AndroidPlay();
        mediaPlayer.setOnCompletionListener(new FitMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(FitMediaPlayer player) {
                if (canComplete && onCompletionListener != null) {
                    canComplete = false;
                    onCompletionListener.onCompletion(player);
                }
            }
        });
    }

    /**
     * Stops what is playing and plays url from its start. A sound that can't be opened is logged
     * and skipped.
     */
    public void setDataAndPlay(String url) {
        try {
            resetMediaPlayer();
            setDataSource(url);
            mediaPlayer.prepare();
            if (!isPause) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "播放失败：" + url);
            LogUtils.e(e);
        }
    }

    @Override
    public void setDataSource(String source) throws IOException {
        if (isAssetSound) {
            AssetFileDescriptor fd = BaseApplication.appliContext.getAssets().openFd(getAssetUrl(source));
            try {
                mediaPlayer.setDataSource(fd);
            } finally {
                fd.close();
            }
        } else {
            mediaPlayer.setDataSource(source);
        }
    }

    @Override
    public void resetMediaPlayer() {
        mediaPlayer.reset();
        // The next sound starts at the volume the player was last set to.
        mediaPlayer.setVolume(currentVolume, currentVolume);
    }

    /**
     * A name without an extension, such as "Sounds/emptySound", is an mp3 file.
     */
    @Override
    public String getAssetUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1).contains(".") ? url : url + ".mp3";
    }

    @Override
    public void pause() {
        setIsPause(true);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void destroy() {
        onCompletionListener = null;
        mediaPlayer.release();
    }

    @Override
    public void setShouldPlay(boolean shouldPlay) {
        this.shouldPlay = shouldPlay;
    }

    @Override
    public boolean isShouldPlay() {
        return shouldPlay;
    }

    @Override
    public boolean isPause() {
        return isPause;
    }

    @Override
    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    @Override
    public boolean isPreview() {
        return isPreview;
    }

    @Override
    public void setPreview(boolean preview) {
        this.isPreview = preview;
    }

    /**
     * Keeps ratio as the channel's volume; the player takes it at once while the channel should
     * play.
     */
    @Override
    public void setVolume(float ratio) {
        volume = ratio;
        if (shouldPlay) {
            setMediaPlayerVolume(ratio);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    /**
     * Sets the player's volume only, leaving the channel's volume as it is.
     */
    protected void setMediaPlayerVolume(float ratio) {
        currentVolume = ratio;
        mediaPlayer.setVolume(ratio, ratio);
    }
}
