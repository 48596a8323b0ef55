/*
 * Keeps one lazily created player for action names and explanations on top of
 * BaseMediaPlayerHelper; each sound goes through setDataAndPlay, and the overridden setDataSource
 * picks a file or an asset. playGuideAudio wraps playSound between two volume events, while the
 * count, beep and finish calls do nothing here. destroy drops the instance, so the next
 * getInstance builds a new one.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.res.AssetFileDescriptor;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.videopresenter.BaseMediaPlayerHelper;
import com.lorvelix.fit.videopresenter.event.ActionMediaPlayerVolumeChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * 动作名称和动作讲解的语音。下载的语音是文件路径，内置的讲解语音在assets下（如"actionVoice/a/a_1.mp3"）。
 * 讲解语音播放时报数声音调低（ActionMediaPlayerVolumeChangeEvent）。
 */
public class ActionMediaPlayerHelper extends BaseMediaPlayerHelper {
    private static ActionMediaPlayerHelper instance;

    public static ActionMediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new ActionMediaPlayerHelper();
        }
        return instance;
    }

    private ActionMediaPlayerHelper() {
        super("key_action_volume", false);
        setShouldPlay(true);
    }

    @Override
    public void setDataSource(String source) throws IOException {
        // A leading "/" is a downloaded file; any other name goes through getAssetUrl and is
        // opened from assets.
        if (source.startsWith("/")) {
            super.setDataSource(source);
        } else {
            AssetFileDescriptor afd = BaseApplication.appliContext.getAssets().openFd(getAssetUrl(source));
            // The descriptor is closed even if setDataSource throws.
            try {
                mediaPlayer.setDataSource(afd);
            } finally {
                afd.close();
            }
        }
    }

    @Override
    public void playSound(String name) {
        playSound(name, null);
    }

    @Override
    public void playSound(String name, FitMediaPlayer.OnCompletionListener listener) {
        // Each call replaces the previous completion listener; null leaves none.
        onCompletionListener = listener;
        canComplete = true;
        setDataAndPlay(name);
    }

    @Override
    public void playGuideAudio(String url) {
        playGuideAudio(url, null);
    }

    @Override
    public void playGuideAudio(String url, final FitMediaPlayer.OnCompletionListener listener) {
        // The matching false event is posted from the completion callback, before the caller's
        // listener runs.
        postVolumeChange(true);
        playSound(url, new FitMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(FitMediaPlayer player) {
                postVolumeChange(false);
                if (listener != null) listener.onCompletion(player);
            }
        });
    }

    private void postVolumeChange(boolean isPrepare) {
        ActionMediaPlayerVolumeChangeEvent event = new ActionMediaPlayerVolumeChangeEvent();
        event.isPrepare = isPrepare;
        event.volume = volume;
        EventBus.getDefault().post(event);
    }

    @Override
    public void initAndPlay(String audioName) {
        setDataAndPlay(audioName);
    }

    @Override
    public void resume() {
        // Resuming here only clears the pause flag.
        setIsPause(false);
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

    @Override
    public void destroy() {
        super.destroy();
        // Cleared so the next getInstance creates a new player.
        instance = null;
    }
}
