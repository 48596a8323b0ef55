/*
 * Plays a video through the base player, supplying the info and audio-focus listeners it asks for
 * and drawing the brightness and volume overlays. initData resets the shared reformer's playback
 * fields, releases the old player, resets the progress timer and cache state, and then opens the
 * video, so it must run before each new item plays. The info listener drives the progress timer
 * and the loading view from buffering events, and both listeners pause on a transient loss of
 * audio focus.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ThreadUtils;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.manager.cachemanager.CacheManager;
import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;
import com.lorvelix.fit.fitmoudle11.video.utils.SharePreferenceUtils11;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SptVideoPlayerOL extends BaseSptVideoPlayerOL {

    private IMediaPlayer.OnInfoListener onInfoListener;
    /**
     * Built at declaration, so the getter below returns this instance; it handles only a transient
     * loss of focus and runs the pause through ThreadUtils.runOnUIThread, checking isPlaying
     * first.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(final int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    ThreadUtils.runOnUIThread(new ThreadUtils.ThreadTask() {
                        @Override
                        public void runBack() {
                            if (isPlaying()) pause();
                        }
                    });
                    break;
            }
        }
    };

    public SptVideoPlayerOL(Context context) {
        super(context);
    }

    public SptVideoPlayerOL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SptVideoPlayerOL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SptVideoPlayerOL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public IMediaPlayer.OnInfoListener getOnInfoListener() {

        // Created once and cached, so the base class gets the same listener on every call.
        if (onInfoListener == null) {
            onInfoListener = new IMediaPlayer.OnInfoListener() {
                /**
                 * @param mp 当前播放器
                 * @param what {@link IMediaPlayer#MEDIA_INFO_BUFFERING_START}
                 *  表示视频开始缓冲数据 ，一般调用loading()方法loading界面
                 *             {@link IMediaPlayer#MEDIA_INFO_BUFFERING_END}
                 *  表示播放器已经缓存好了足够的数据来进行播放
                 */
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    // Buffering events are ignored while the share dialog is showing or
                    // isThrowScreening reports true, so the progress timer and loading view are
                    // left as they are then.
                    if (!reformer.isShareDialogShowing && !isThrowScreening()) {
                        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            LogUtils.d("SptVideoPlayerOL->onInfo->", "MEDIA_INFO_BUFFERING_START");
                            //播放器开始缓存数据

                            progressTimerStop();

                            // The loading view is shown only when the guide preference reads true.
                            if (SharePreferenceUtils11.getGuideVideool(getContext())) {
                                loading();
                            }
                        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            LogUtils.d("SptVideoPlayerOL->onInfo->", "MEDIA_INFO_BUFFERING_END");
                            progressTimerStart();
                            //播放器缓存好可以播放的数据
                            loadFinish();

                        }
                    }
                    // Returns false for every event, including the two handled above.
                    return false;
                }
            };
        }
        return onInfoListener;
    }

    @Override
    public AudioManager.OnAudioFocusChangeListener getOnAudioFocusChangeListener() {
        if (onAudioFocusChangeListener == null) {
            onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            if (isPlaying())
                                pause();
                            break;
                    }
                }
            };
        }
        return onAudioFocusChangeListener;
    }

    public void initData(VideoOL01Reformer reformer) {
        this.reformer = reformer;

        // A null reformer is replaced with a default one, so the code below can read its fields
        // without checks.
        if (this.reformer == null) this.reformer = new VideoOL01Reformer();

        this.reformer.currentPosition = 0;
        this.reformer.currentPlayTime = 0;
        this.reformer.isCompleted = false;
        this.reformer.isPrepared = false;

        // The state is set to PLAY and the old player released before openVideo at the end opens
        // the new one.
        playState = PlayState.PLAY;

        releaseMediaPlayer();

        setTotalTime(this.reformer.duration);
        setProgress(0);
        // A new Timer and task are made on each call, after setTotalTime and setProgress(0) reset
        // the bar to the new duration.
        progressTimer = new Timer();
        progressTimerTask = new ProgressTimerTask();

        boolean isCached = CacheManager.getProxy().isCached(this.reformer.videoURL);
        // When the cache proxy holds no complete copy, any leftover temporary download for the URL
        // is deleted before playback starts.
        if (!isCached) {
            LogUtils.d("SptVideoPlayerOL->initData->", "当前视频没有缓存，如果有临时文件的话删除临时文件");
            CacheManager.deleteCacheDownFile(getContext(), this.reformer.videoURL);
        }

        mNextBtnUI();
        openVideo();
    }

    public void showBrightnessDialog(float screenBrightness) {
        if (mBrightnessDialog == null) {
            return;
        }
        // The fade-in runs only when the overlay is hidden; later calls only update the bar.
        if (mBrightnessDialog.getVisibility() == View.GONE) {
            mBrightnessDialog.setVisibility(View.VISIBLE);

            mBrightnessDialog.startAnimation(AnimationUtils.loadAnimation(SptVideoPlayerOL.this.getContext(),
                    R.anim.fade_in));
        }
        LogUtils.d("SptVideoPlayerOL->showBrightnessDialog->screenBrightness:", String.valueOf(screenBrightness));
        // Brightness arrives as a fraction and is shown as a percentage: 0.45 becomes 45.
        mBrightnessProgress.setProgress((int) (screenBrightness * 100));
    }

    public void dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            if (mBrightnessDialog.getVisibility() == View.VISIBLE) {
                mBrightnessDialog.startAnimation(AnimationUtils.loadAnimation(SptVideoPlayerOL.this.getContext(),
                        R.anim.fade_out));
                mBrightnessDialog.setVisibility(View.GONE);
                // On hide the window's current brightness is saved to preferences, which needs an
                // Activity context to reach the window.
                if (getContext() instanceof Activity) {
                    SharePreferenceUtils11.putBrightness(getContext(), ((Activity) getContext()).getWindow().getAttributes().screenBrightness);
                }
            }
        }
    }

    @Override
    public void dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            if (mVolumeDialog.getVisibility() == View.VISIBLE) {
                mVolumeDialog.startAnimation(AnimationUtils.loadAnimation(SptVideoPlayerOL.this.getContext(), R.anim.fade_out));
                mVolumeDialog.setVisibility(View.GONE);
            }
        }
    }

    public void showVolumeDialog(float volume, int volumePercent) {
        if (mVolumeDialog == null) {
            return;
        }
        // The next button is hidden whenever the volume overlay is shown.
        mNextBtn.setVisibility(GONE);

        if (mVolumeDialog.getVisibility() == View.GONE) {
            mVolumeDialog.setVisibility(View.VISIBLE);
            mVolumeDialog.startAnimation(AnimationUtils.loadAnimation(SptVideoPlayerOL.this.getContext(), R.anim.fade_in));
        }
        // volumePercent goes to the bar without scaling, unlike brightness.
        mVolumeProgress.setProgress(volumePercent);
        LogUtils.d("SptVideoPlayerOL->showVolumeDialog->volumePercent:", String.valueOf(volumePercent));
    }
}
