/*
 * Plays workout voice cues. Spoken counts and the go, finish and rest-end prompts go through the
 * inherited player, while a short raw sound effect has its own second player. One shared instance
 * is created lazily and registers with the default EventBus in its constructor. destroy releases
 * both players, unregisters it and clears the shared instance, so the next getInstance builds a
 * fresh one. Volume events briefly lower playback during a prepare phase.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle3.video.common.NumberOffAudioUtils3;
import com.lorvelix.fit.videopresenter.AndroidPlay;
import com.lorvelix.fit.videopresenter.BaseMediaPlayerHelper;
import com.lorvelix.fit.videopresenter.event.ActionMediaPlayerVolumeChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CountMediaPlayerHelper extends BaseMediaPlayerHelper {
    private static final String TAG = CountMediaPlayerHelper.class.getName();
    private static CountMediaPlayerHelper instance;
    private AndroidPlay didiMediaPlayer;
    private int didiRaw;

    public static CountMediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new CountMediaPlayerHelper();
        }
        return instance;
    }

    public CountMediaPlayerHelper() {
        super("key_count_volume", true);
        EventBus.getDefault().register(this);
        setShouldPlay(true);
    }

    public void playCount(int count) {
        LogUtils.e("播放次数", String.valueOf(count));
        playSound(NumberOffAudioUtils3.getNumAudio(count), null);
    }

    public void playDidi(int raw) {
        // The effect player is reused only for the same raw resource. A different resource first
        // releases the old player, so only one effect player is held at a time.
        if (didiMediaPlayer==null||didiRaw!=raw){
            if (didiMediaPlayer != null) {
                didiMediaPlayer.release();
            }
            didiMediaPlayer = new AndroidPlay(BaseApplication.appliContext, raw);
        }
        didiRaw = raw;
        try {
            // Rewinding before start makes each call replay the effect from its beginning. On
            // IllegalStateException the player is rebuilt once and restarted, and a second failure
            // propagates to the caller.
            didiMediaPlayer.seekTo(0L);
            didiMediaPlayer.start();
        }catch (IllegalStateException e){
            LogUtils.e(e);
            didiMediaPlayer.release();
            didiMediaPlayer = null;
            didiMediaPlayer = new AndroidPlay(BaseApplication.appliContext, raw);
            didiMediaPlayer.seekTo(0L);
            didiMediaPlayer.start();
        }
        LogUtils.d(TAG, "播放didi：" + String.valueOf(raw));
    }

    public void playGo() {
        setDataAndPlay(NumberOffAudioUtils3.getGoAudio());
    }

    public void playFinish() {
        setDataAndPlay(NumberOffAudioUtils3.getFinishAudio());
    }

    public void playRestEnd() {
        setDataAndPlay(NumberOffAudioUtils3.getRestEndAudio());
    }

    /**
     * These overrides are empty, so guide audio and initAndPlay produce no sound through this
     * helper.
     */
    @Override
    public void playGuideAudio(String url) {
    }

    @Override
    public void playGuideAudio(String url, FitMediaPlayer.OnCompletionListener onCompletionListenerr) {
    }

    @Override
    public void initAndPlay(String url) {
    }

    public void playSound(String url) {
        playSound(url, null);
    }

    public void playSound(String url, FitMediaPlayer.OnCompletionListener onCompletionListenerr){
        // The listener and canComplete are set before setDataAndPlay, so they are in place when
        // playback starts. The one-argument overload passes null.
        onCompletionListener = onCompletionListenerr;
        canComplete = true;
        setDataAndPlay(url);
    }

    @Override
    public void resume() {
        setIsPause(false);
        mediaPlayer.start();
    }

    @Override
    public void setShouldPlay(boolean shouldPlay) {
        super.setShouldPlay(shouldPlay);
        // Turning play off leaves the player at 0.01 rather than zero.
        if (shouldPlay){
            setVolume(volume);
        }else{
            setMediaPlayerVolume(0.01f);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (didiMediaPlayer != null) {
            didiMediaPlayer.release();
            didiMediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    @Subscribe
    public void onEventMainThread(ActionMediaPlayerVolumeChangeEvent event){
        // A prepare event scales its volume by 0.4; for example, 0.5 becomes 0.2. Any other event
        // restores the stored volume field.
        if (event.isPrepare){
            setMediaPlayerVolume(event.volume * 0.4f);
        }else{
            setVolume(volume);
        }
    }
}
