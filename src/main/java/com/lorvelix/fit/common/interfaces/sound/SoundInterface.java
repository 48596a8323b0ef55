/*
 * Declares the sound playback contract. Named sounds and guide audio can be played, optionally
 * with a FitMediaPlayer completion callback. The media player can be reset, paused, resumed and
 * destroyed. The should-play, pause and preview states are exposed as getter and setter pairs, and
 * volume is set as a ratio of the media's maximum.
 */
package com.lorvelix.fit.common.interfaces.sound;

import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;

import java.io.IOException;

public interface SoundInterface {
    void playSound(String name);

    void playSound(String name, FitMediaPlayer.OnCompletionListener onCompletionListener);

    void playGuideAudio(String url);

    void playGuideAudio(String url, FitMediaPlayer.OnCompletionListener onCompletionListener);

    void initAndPlay(String audioName);

    /**
     * This is the only method here that declares IOException, so callers must handle a source that
     * cannot be loaded.
     */
    void setDataSource(String source) throws IOException;

    void resetMediaPlayer();

    void pause();

    void resume();

    void destroy();

    String getAssetUrl(String url);

    void setShouldPlay(boolean isShouldPlay);

    boolean isShouldPlay();

    boolean isPause();
    void setIsPause(boolean isPause);

    boolean isPreview();
    void setPreview(boolean preview);

    void playCount(int num);

    void playDidi(int num);

    void playFinish();

    /**
     * @param ratio 要调整到的音量在媒体最大音量中的比例
     */
    public void setVolume(float ratio);

    /**
     * 获取后台声音
     */
    public float getVolume();
}
