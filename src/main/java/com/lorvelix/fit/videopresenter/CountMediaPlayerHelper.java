/*
 * Plays count, go, finish and rest-end cues through the inherited player, and short clips by
 * resource id through a second, cached AndroidPlay. The constructor registers with EventBus and
 * destroy unregisters and releases the second player, so each instance needs one destroy call.
 * Volume events scale playback down while their flag is set and restore the stored volume
 * otherwise.
 */
package com.lorvelix.fit.videopresenter;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.NumberOffAudioUtils;
import com.lorvelix.fit.videopresenter.event.ActionMediaPlayerVolumeChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CountMediaPlayerHelper extends BaseMediaPlayerHelper {

    private final static String TAG = CountMediaPlayerHelper.class.getName();
    private AndroidPlay didiMediaPlayer;
    private int didiRaw;

    public CountMediaPlayerHelper() {
        super("key_count_volume", true);
        EventBus.getDefault().register(this);
        // Runs the override below, so the stored volume is applied at construction.
        setShouldPlay(true);
    }

    @Override
    public void playCount(int num) {
        playSound(NumberOffAudioUtils.getNumAudio(num), null);
    }

    @Override
    public void playDidi(int resource) {
        // Reuses the cached player only for the same resource; a different one releases the old
        // player first.
        if(didiMediaPlayer == null || didiRaw != resource) {
            if (didiMediaPlayer != null) {
                didiMediaPlayer.release();
            }
            didiMediaPlayer = new AndroidPlay(BaseApplication.appliContext, resource);
        }
        didiRaw = resource;
        try {
            // Rewinding lets a repeated call replay the clip from its start.
            didiMediaPlayer.seekTo(0L);
            didiMediaPlayer.start();
        } catch (IllegalStateException e) {
            LogUtils.e(e);
            didiMediaPlayer.release();
            didiMediaPlayer = null;
            didiMediaPlayer = new AndroidPlay(BaseApplication.appliContext, resource);
            didiMediaPlayer.seekTo(0L);
            didiMediaPlayer.start();
        }

        LogUtils.d(TAG, "播放didi：" + resource);
    }

    @Override
    public void playGuideAudio(String url, FitMediaPlayer.OnCompletionListener completionListener) {

    }

    @Override
    public void playGuideAudio(String url) {

    }

    public void playGo() {
        setDataAndPlay(NumberOffAudioUtils.getGoAudio());
    }

    @Override
    public void playFinish() {
        setDataAndPlay(NumberOffAudioUtils.getFinishAudio());
    }

    public void playRestEnd() {
        setDataAndPlay(NumberOffAudioUtils.getRestEndAudio());
    }

    @Override
    public void playSound(String name) {
        playSound(name, null);
    }

    @Override
    public void playSound(String name, FitMediaPlayer.OnCompletionListener listener) {
        // Each call replaces the listener, so playCount's null clears any earlier one.
        onCompletionListener = listener;
        canComplete = true;
        setDataAndPlay(name);
    }

    @Override
    public void resume() {
        setIsPause(false);
        mediaPlayer.start();
    }

    @Override
    public void initAndPlay(String strUrl) {
    }

    @Override
    public void setShouldPlay(boolean shouldPlay) {
        super.setShouldPlay(shouldPlay);
        if(shouldPlay) {
            setVolume(volume);
        } else {
            // Plays at near silence instead of stopping playback.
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
    }

    @Subscribe
    public void onEventMainThread(ActionMediaPlayerVolumeChangeEvent messageEvent) {
        // Example: an event volume of 0.5 with the flag set gives 0.5 × 0.4 = 0.2.
        if(messageEvent.isPrepare) {
            setMediaPlayerVolume(messageEvent.volume * 0.4f);
        } else {
            setVolume(volume);
        }
    }
}
