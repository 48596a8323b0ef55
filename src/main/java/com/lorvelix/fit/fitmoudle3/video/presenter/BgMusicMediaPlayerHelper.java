/*
 * Plays one looping background track through the player inherited from BaseMediaPlayerHelper, held
 * in a lazily created shared instance. Playback runs only when the helper is not paused and the
 * should-play switch is on. The sound, guide, count and finish methods inherited for other helpers
 * do nothing here.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.videopresenter.BaseMediaPlayerHelper;

/**
 * 训练时的背景音乐，循环播放。音乐关掉时（setShouldPlay(false)）不出声，打开后从暂停处接着放。
 */
public class BgMusicMediaPlayerHelper extends BaseMediaPlayerHelper {
    private static BgMusicMediaPlayerHelper instance;
    private boolean prepared;

    public static BgMusicMediaPlayerHelper getInstance() {
        // Created on first call; destroy clears it, so the next call builds a fresh helper.
        if (instance == null) {
            instance = new BgMusicMediaPlayerHelper();
        }
        return instance;
    }

    private BgMusicMediaPlayerHelper() {
        super("key_music_volume", false);
        // Runs before any track is prepared, so it only stores the flag.
        setShouldPlay(true);
    }

    @Override
    public void initAndPlay(String audioName) {
        setDataAndPlay(audioName);
    }

    /**
     * 换一首并从头循环播放
     */
    @Override
    public void setDataAndPlay(String url) {
        // Reset first so that a setShouldPlay call during loading does not touch the player.
        prepared = false;
        onCompletionListener = new FitMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(FitMediaPlayer player) {
                canComplete = true;
                // Loops by seeking back to the start on completion rather than relying on
                // setLooping.
                player.seekTo(0);
                player.start();
            }
        };
        canComplete = true;
        try {
            resetMediaPlayer();
            setDataSource(url);
            // A synchronous prepare blocks the caller. On failure the error is logged and prepared
            // stays false, so setShouldPlay and resume skip the player.
            mediaPlayer.prepare();
            prepared = true;
            if (!isPause() && isShouldPlay()) mediaPlayer.start();
        } catch (Exception e) {
            LogUtils.e("BgMusicMediaPlayerHelper", "播放失败：" + url);
        }
    }

    @Override
    public void setShouldPlay(boolean shouldPlay) {
        super.setShouldPlay(shouldPlay);
        // Before a track is prepared, only the flag is stored.
        if (!prepared) return;
        if (shouldPlay && !isPause()) {
            // Volume is reapplied before starting.
            setMediaPlayerVolume(volume);
            mediaPlayer.start();
        } else if (!shouldPlay && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void resume() {
        setIsPause(false);
        // Clears the pause flag, but starts the track only if it is prepared and music is switched
        // on.
        if (prepared && isShouldPlay()) mediaPlayer.start();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropped so a later getInstance does not return a destroyed helper.
        instance = null;
    }

    @Override
    public void playSound(String name) {
    }

    @Override
    public void playSound(String name, FitMediaPlayer.OnCompletionListener onCompletionListener) {
    }

    @Override
    public void playGuideAudio(String url) {
    }

    @Override
    public void playGuideAudio(String url, FitMediaPlayer.OnCompletionListener onCompletionListener) {
    }

    @Override
    public void playCount(int num) {
    }

    @Override
    public void playDidi(int num) {
    }

    @Override
    public void playFinish() {
    }
}
