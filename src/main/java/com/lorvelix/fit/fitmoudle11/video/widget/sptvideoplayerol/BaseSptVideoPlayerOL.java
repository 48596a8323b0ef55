/*
 * Wraps an IjkMediaPlayer in a FrameLayout that draws onto a TextureView surface, streams the
 * video through the local HttpProxyCacheServer, and drives a fading control bar, a seek bar, and
 * loading and retry views. Playback intent lives in playState, while positions, duration,
 * buffering and completion flags live in the shared reformer. The player is created in openVideo
 * once the surface exists, is prepared asynchronously, and is reused through reset on later opens.
 * Two Timers run off the main thread and post back to it: one hides the controls after a delay and
 * one refreshes the time text and seek bar. Completion and the next button are announced as
 * EventBus string events, and while the cast cover view is visible most local playback and UI
 * changes are held back.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.ThrowScreenCoverView;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.manager.cachemanager.CacheManager;
import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;
import com.lorvelix.fit.fitmoudle11.video.utils.DoubleClickEvent;
import com.lorvelix.fit.fitmoudle11.video.utils.SharePreferenceUtils11;
import com.lorvelix.fit.fitmoudle11.video.widget.SptVideoViewOL;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Description: Video_OL基础播放器
 */
public abstract class BaseSptVideoPlayerOL extends FrameLayout implements CacheListener, TextureView.SurfaceTextureListener, View.OnClickListener,
        VpOlTouchHelper.VpOlTouchHelperListener {
    /**
     * Delay in milliseconds given to the hide Timer in resetHideTimer.
     */
    protected static final int DEFAUFT_HIDE_CONTROLLER_TIME = 3000;//播放器控制栏显示时间
    /**
     * Posted on EventBus at most once per prepared open, when the player completes; see the guard
     * in onCompletion.
     */
    public static final String EVENT_FINISHED = "SptVideoPlayerOL.event.finished";
    /**
     * Posted on EventBus from the next button, after the current player has been released.
     */
    public static final String EVENT_NEXT_VIDEO = "SptVideoPlayerOL.event.next.video";
    /**
     * Period in milliseconds of the progress Timer; its first run fires immediately.
     */
    protected static final int PROGRESS_TIMER_TIME = 500;//播放进度timer间隔时间
    /**
     * Created lazily in openVideo and set back to null by releaseMediaPlayer, so its users check
     * it for null first.
     */
    protected IMediaPlayer mediaPlayer;
    /**
     * Shared state for the current video: URL, seek-bar duration, saved position, buffer percent
     * and the prepared and completed flags.
     */
    protected VideoOL01Reformer reformer;
    /**
     * Wraps the TextureView's SurfaceTexture; it is replaced on each onSurfaceTextureAvailable and
     * released in destroy.
     */
    protected Surface surface;
    /**
     * True between progressTimerStart and progressTimerStop. While it is false, seek-bar changes
     * count as user seeks and are stored as the resume position.
     */
    protected boolean isProgressRuning = false;//是否正在进行timer更新
    /**
     * Replaced on every resetHideTimer, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    protected Timer controllerHideTimer = new Timer();
    protected View mBlackView;
    protected SptVideoViewOL mVideoViewOL;
    protected CustomTextView mLoadFailed, mCurrentTime, mTotalTime;
    protected AppCompatSeekBar mAction_seekBar;
    protected RelativeLayout mProgressDialog, mMediaController;
    protected LottieAnimationView mLoadingView;
    protected ImageView mProgressDialogImg, mNextBtn, mPlayBtn;
    protected CustomTextView mProgressDialogTxt;
    protected LinearLayout mBrightnessDialog, mVolumeDialog;
    protected ProgressBar mBrightnessProgress, mVolumeProgress;
    /**
     * mainThreadHandler is bound to the looper of the thread that runs initView. videoOL01Handler
     * is set from outside and only receives empty messages.
     */
    protected Handler mainThreadHandler, videoOL01Handler;
    protected Timer progressTimer;
    protected VpOlTouchHelper touchHelper;
    protected DoubleClickEvent doubleClickEvent;
    public ThrowScreenCoverView throwScreenCoverView;
    /**
     * Kept alongside progressTimer so that progressTimerStop can cancel both.
     */
    protected ProgressTimerTask progressTimerTask;
    /**
     * Obtained from the subclass on the first openVideo and then reused, so the listener that
     * requested focus is the same one abandoned in destroy.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Sends message 0 to the external handler and refreshes the play and next buttons every time,
     * but fades the bar in only when it was hidden. The hide timer is restarted last so that its
     * visibility check sees the bar shown.
     */
    public void showController() {
        if (videoOL01Handler != null) videoOL01Handler.sendEmptyMessage(0);
        playBtnUI();
        mNextBtnUI();
        if (!isControllerShowing()) {
            mMediaController.setVisibility(VISIBLE);
            mMediaController.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        }
        resetHideTimer();
    }

    /**
     * Cast variant: hides the play button and shows the bar without an auto-hide timer. The bar
     * then stays up, because hideController refuses to act while casting.
     */
    public void showControllerByThrowScreen(){
        mPlayBtn.setVisibility(GONE);
        if(mMediaController.getVisibility() != View.VISIBLE){
            mMediaController.setVisibility(VISIBLE);
            mMediaController.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        }
    }

    /**
     * Casting is detected only from the cover view being visible; many methods below use this to
     * skip local playback.
     */
    public boolean isThrowScreening(){
        return throwScreenCoverView != null && throwScreenCoverView.getVisibility() == VISIBLE;
    }

    /**
     * Order of checks: the cast cover swallows everything; next a double tap toggles play and
     * pause; then the touch helper may take the event as a brightness or volume gesture; only a
     * plain ACTION_UP toggles the control bar. Returning true for the rest keeps this view
     * receiving the whole gesture stream.
     */
    protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //投屏控制
            if (isThrowScreening()) {
                return true;
            }
            //暂停/播放 双击事件
            if (doubleClickEvent == null) {
                doubleClickEvent = new DoubleClickEvent();
            }
            // A double tap is ignored after a load failure, which leaves retrying to the play
            // button.
            if (doubleClickEvent.onDoubleClick(event) && !isLoadFailed()) {
                LogUtils.d("BaseSptVideoPlayerOL->onTouch->双击事件:", "双击成功");
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
                return true;
            }

            //声音亮度滑动调节监听
            if (null != touchHelper && touchHelper.onTouch(getContext(), event)) {
                return true;
            }
            //播放画面点击控制
            if (mMediaController == null) {
                return false;
            }

            // Only the lift of a tap toggles the bar; down and move events are consumed without
            // effect.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mMediaController.getVisibility() == View.VISIBLE) {
                    hideController();
                } else {
                    LogUtils.d("BaseSptVideoPlayerOL->onTouch->双击事件:", "显示控制器");
                    // resetShowTimer shows the bar only if it is hidden, and showController then
                    // starts the auto-hide timer.
                    resetShowTimer();
                }
            }
            return true;
        }
    };

    /**
     * Does nothing when the bar is hidden, so only a visible bar gets an auto-hide. The Timer
     * thread cannot touch views, so the hide is posted to the main looper of the view's context.
     */
    public void resetHideTimer() {
        if (!isControllerShowing()) return;
        // Cancelling first keeps at most one pending hide, so showing the bar again starts a fresh
        // 3000 ms countdown.
        cancelHideTimer();
        controllerHideTimer = new Timer();
        controllerHideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hideController();
                    }
                });
            }
        }, DEFAUFT_HIDE_CONTROLLER_TIME);
    }

    private void cancelHideTimer() {
        if (controllerHideTimer == null) return;
        controllerHideTimer.cancel();
        controllerHideTimer = null;
    }

    /**
     * Maps seek-bar progress, on the reformer.duration scale, to a player position. While the user
     * drags, the progress timer is stopped, so isProgressRuning is false. Each change then becomes
     * the saved currentPosition that onStopTrackingTouch seeks to.
     */
    protected SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // While casting, only user moves are processed, so updates made from code do not
            // change the saved position.
            if (isThrowScreening() && !fromUser) return;
            // Without a player or a positive duration, getPosition has nothing to scale against.
            if (mediaPlayer == null || reformer.duration <= 0) {
                return;
            }
            setCurrentTime(progress);
            long position = getPosition(progress);
            if (!isProgressRuning) {
                reformer.currentPosition = position;
            }
            LogUtils.d("onProgressChanged->currentPosition:", String.valueOf(position));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stopping the timer keeps it from pulling the thumb back during the drag and lets
            // onProgressChanged store the position. The hide timer is cancelled so the bar stays
            // up while dragging.
            progressTimerStop();
            cancelHideTimer();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks even while casting, where seekTo then pauses the local player. Otherwise
            // playback resumes if it was paused, and the bar is hidden.
            seekTo(reformer.currentPosition);
            if (isThrowScreening()) return;
            if (!isPlaying()) play();
            hideController();
        }
    };

    /**
     * 重置控制栏显示时间Timer
     */
    public void resetShowTimer() {
        // Shows the bar only when it is hidden; the timer of a bar that is already visible is not
        // restarted here.
        if (isControllerShowing()) return;
        showController();
    }

    /**
     * 隐藏播放器控制栏
     */
    public void hideController() {
        // Casting keeps the bar on screen. Message 8 goes to the external handler before the
        // fade-out.
        if (mMediaController != null && isControllerShowing() && !isThrowScreening()) {
            if (videoOL01Handler != null) videoOL01Handler.sendEmptyMessage(8);
            mMediaController.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            mMediaController.setVisibility(GONE);
        }
    }

    public void setPlayBtnDisPlay(boolean isShow) {
        mPlayBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 控制器是否已经显示
     */
    private boolean isControllerShowing() {
        // A missing controller counts as hidden, which turns resetHideTimer and hideController
        // into no-ops.
        if (mMediaController == null) {
            return false;
        }
        return mMediaController.getVisibility() == View.VISIBLE;
    }

    /**
     * 播放进度条TimerTask
     */
    protected class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread every 500 ms and does nothing unless playState is PLAY. It
            // hands off to the main handler because it reads the player and updates views.
            // Example: a player at 30000 of 120000 with reformer.duration 120 gives progress 30.
            if (playState == PlayState.PLAY) {
                if (mainThreadHandler != null) {
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, because the player may have been
                            // released, or casting started, after the post.
                            if (mediaPlayer != null && !isThrowScreening()) {
                                int progress = getProgress(mediaPlayer.getCurrentPosition());
                                setTextAndSeekBarProgress(progress);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 关闭播放进度更新timer
     */
    @Override
    public void progressTimerStop() {
        // The flag is cleared first, so seek-bar changes from here on count as user seeks.
        isProgressRuning = false;
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    /**
     * 开启播放进度更新timer
     */
    @Override
    public void progressTimerStart() {
        // Stopping first means a repeated start leaves exactly one timer running.
        progressTimerStop();
        isProgressRuning = true;
        progressTimer = new Timer();
        progressTimerTask = new ProgressTimerTask();
        // A delay of 0 refreshes the UI at once, then every PROGRESS_TIMER_TIME.
        progressTimer.schedule(progressTimerTask, 0, PROGRESS_TIMER_TIME);
    }

    @Override
    public long getDuration() {
        // Returns 0 when there is no player, which getProgress and verifyPosition treat as nothing
        // to scale.
        long duration = 0;
        if (mediaPlayer != null) {
            duration = mediaPlayer.getDuration();
        }
        LogUtils.d("BaseSptVideoPlayerOL->getDuration->duration:", String.valueOf(duration));
        return duration;
    }

    @Override
    public void seekTo(long mSeekTimePosition) {
        if (mediaPlayer != null) {
            LogUtils.d("BaseSptVideoPlayerOL->seekTo->position:", String.valueOf(mSeekTimePosition));
            // The target is clamped to 0..getDuration(). While casting, the local player is paused
            // right after the seek.
            mediaPlayer.seekTo(verifyPosition(mSeekTimePosition));
            if (isThrowScreening()) {
                //投屏需要暂停视频
                mediaPlayer.pause();
            }
        }
    }

    /**
     * 将进度百分比传入，seek到相应的视频位置
     */
    public void seekToPercent(int percent) {
        // Long arithmetic, multiplying before dividing: 200000 at 25 percent gives 50000, which is
        // then clamped.
        long duration = getDuration();
        long position = duration * percent / 100;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(verifyPosition(position));
        }
    }

    /**
     * Unlike the long overload, this passes the value straight to the player, with no clamping and
     * no cast pause.
     */
    public void seekTo(int mSeekTimePosition) {
        if (mediaPlayer != null) {
            LogUtils.d("BaseSptVideoPlayerOL->seekTo->position:", String.valueOf(mSeekTimePosition));
            mediaPlayer.seekTo(mSeekTimePosition);
        }
    }

    /**
     * 设置当前视频播放进度
     */
    @Override
    public void setProgress(int progress) {
        setTextAndSeekBarProgress(progress);
    }

    /**
     * 将进度百分比传入，设置视频播放进度
     */
    public void setProgressPercent(int percent) {
        // Works on the seek-bar scale, not on player time: a duration of 200 at 25 percent gives
        // 50 for the text and seek bar.
        int duration = reformer.duration;
        int currentPosition = duration * percent / 100;
        setTextAndSeekBarProgress(currentPosition);
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0l;
    }

    /**
     * 显示进度Dialog
     */
    @Override
    public void showProgressDialog(int direction, long mSeekTimePosition) {
        // direction 0 selects icn_forward2 and any other value selects icn_forward. The text shows
        // the target as progress over reformer.duration, both formatted by timeInt2Str.
        if (mProgressDialog != null) {
            mProgressDialog.setVisibility(VISIBLE);
            if(direction == 0){
                mProgressDialogImg.setImageResource(R.mipmap.icn_forward2);
            }else{
                mProgressDialogImg.setImageResource(R.mipmap.icn_forward);
            }
            int progress = getProgress(mSeekTimePosition);
            mProgressDialogTxt.setText(String.format("%s/%s", StringUtils.timeInt2Str(progress),
                    StringUtils.timeInt2Str(reformer.duration)));
        }
    }

    /**
     * 隐藏进度Dialog
     */
    @Override
    public void dismissProgressDialog() {
        // Acts only on a visible dialog, so repeated calls do not resume playback twice; ending a
        // gesture this way resumes a paused video.
        if (mProgressDialog != null && mProgressDialog.getVisibility() == VISIBLE) {
            mProgressDialog.setVisibility(GONE);
            //隐藏进度dialog时，视频如果是暂停状态则自动播放
            if (!isPlaying()) {
                play();
            }
        }
    }

    @Override
    public int getProgress(long position) {
        // Converts a player position to seek-bar units by ratio: 45000 of 180000 with
        // reformer.duration 180 gives 45. A player duration of zero returns 0 instead of dividing.
        if (0 == getDuration()) {
            return 0;
        }
        return (int) ((float) verifyPosition(position) / getDuration() * reformer.duration);
    }

    /**
     * Inverse of getProgress: progress 45 of 180 with a player duration of 180000 gives 45000. The
     * float result is truncated on the cast back to long.
     */
    private long getPosition(int progress) {
        if (reformer.duration == 0) {
            return 0l;
        }
        return (long) ((float) progress / reformer.duration * getDuration());
    }

    @Override
    public void setProgress(long mSeekTimePosition) {
        setProgress(getProgress(mSeekTimePosition));
    }

    /**
     * PLAY and PAUSE record what the user asked for; RELOAD marks a failed load whose play button
     * retries.
     */
    public enum PlayState {PLAY, PAUSE, RELOAD}

    /**
     * Starts as PLAY, so a freshly opened video plays once prepared unless onPrepared finds
     * another reason to pause.
     */
    public PlayState playState = PlayState.PLAY;

    public BaseSptVideoPlayerOL(Context context) {
        this(context, null);
    }

    public BaseSptVideoPlayerOL(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, while the four-argument one calls initView itself.
     */
    public BaseSptVideoPlayerOL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BaseSptVideoPlayerOL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Needs the layout inflated by initView; the views are assumed present, since their listeners
     * are set without null checks.
     */
    protected void bindViews() {
        //投屏
        throwScreenCoverView = (ThrowScreenCoverView) findViewById(R.id.throw_screen_layout);
        throwScreenCoverView.setClickListener(this);
        //控制层
        mPlayBtn = (ImageView) findViewById(R.id.playBtn);
        mPlayBtn.setOnClickListener(this);
        mNextBtn = (ImageView) findViewById(R.id.nextBtn);
        mNextBtn.setOnClickListener(this);
        mLoadingView = (LottieAnimationView) findViewById(R.id.loadingView);
        mLoadingView.setAnimation("loading_anim.json");
        mLoadingView.loop(true);
        mBlackView = (View) findViewById(R.id.blackView);
        mVideoViewOL = (SptVideoViewOL) findViewById(R.id.videoViewOL);
        // Registering this listener is what triggers openVideo once the TextureView's surface
        // becomes available.
        mVideoViewOL.setSurfaceTextureListener(this);
        mLoadFailed = (CustomTextView) findViewById(R.id.loadFailed);
        mCurrentTime = (CustomTextView) findViewById(R.id.currentTime);
        mAction_seekBar = (AppCompatSeekBar) findViewById(R.id.action_seekBar);
        mAction_seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mTotalTime = (CustomTextView) findViewById(R.id.totalTime);
        mProgressDialog = (RelativeLayout) findViewById(R.id.progressDialog);
        mProgressDialogImg = (ImageView) findViewById(R.id.progressDialogImg);
        mProgressDialogTxt = (CustomTextView) findViewById(R.id.progressDialogTxt);
        mMediaController = (RelativeLayout) findViewById(R.id.mediaController);
        mVideoViewOL.setOnTouchListener(onTouchListener);
        mBrightnessDialog = (LinearLayout) findViewById(R.id.brightnessDialog);
        mBrightnessProgress = (ProgressBar) findViewById(R.id.brightnessProgress);
        mVolumeDialog = (LinearLayout) findViewById(R.id.volumeDialog);
        mVolumeProgress = (ProgressBar) findViewById(R.id.volumeProgress);

        // Built before the post below; openVideo and destroy read its AudioManager.
        touchHelper = new VpOlTouchHelper(getContext(), this);
        // Deferred until after layout, when getWidth and getHeight report real sizes instead of 0.
        post(new Runnable() {
            @Override
            public void run() {
                if (mVideoViewOL != null) {
                    mVideoViewOL.setCurrentSize(getWidth(), getHeight());
                }
            }
        });
    }

    public void initView(Context context) {
        // Inflation must come first, since bindViews looks up the inflated children. The reformer
        // is created before bindViews so the listeners never see it as null.
        View.inflate(context, R.layout.sptvideoplayer, this);
        mainThreadHandler = new Handler();
        reformer = new VideoOL01Reformer();
        bindViews();
    }

    public void play() {
        // Ignored until the player exists. While casting, only the state and icon change and the
        // local player is not started.
        if (mediaPlayer == null || reformer == null || mPlayBtn == null) {
            return;
        }
        LogUtils.d("play_position:", String.valueOf(reformer.currentPosition));
        playState = PlayState.PLAY;
        mPlayBtn.setImageResource(R.mipmap.btn_stop_landscape);
        if (!isThrowScreening()) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        // Records the intent and icon. onPause then saves the position, pauses the player and
        // stops the progress timer.
        playState = PlayState.PAUSE;
        mPlayBtn.setImageResource(R.mipmap.btn_play_landscape2);
        onPause();
    }

    public void onResume() {
        // Resumes only if the last intent was PLAY, so a user pause survives a pause and resume of
        // the host.
        if (isPlaying()) {
            play();
        }
    }

    public void onPause() {
        if (mediaPlayer != null) {
            // Saved here so onPrepared can seek back to it when the video is reopened.
            reformer.currentPosition = mediaPlayer.getCurrentPosition();
            LogUtils.d("pause_position:", String.valueOf(reformer.currentPosition));
            mediaPlayer.pause();
            progressTimerStop();
        }
    }

    public void destroy() {
        // The player is released before the timer stops; the main-thread runnable of
        // ProgressTimerTask checks mediaPlayer for null again. Next the cache listener is
        // unregistered, audio focus is abandoned with the listener that requested it, and the
        // surface is released last.
        releaseMediaPlayer();
        progressTimerStop();
        CacheManager.getProxy().unregisterCacheListener(this);
        if ((null != touchHelper) && (null != touchHelper.mAudioManager) && (null != audioFocusListener)) {
            touchHelper.mAudioManager.abandonAudioFocus(audioFocusListener);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Hides the play button and the failure text while the looping animation runs. The progress
     * timer is stopped, so the seek bar freezes during loading.
     */
    public void loading() {
        LogUtils.d("BaseSptVideoPlayerOL->loading->", "");
        mPlayBtn.setVisibility(View.GONE);
        mLoadFailed.setVisibility(View.GONE);
        mLoadingView.setVisibility(VISIBLE);
        mLoadingView.playAnimation();
        progressTimerStop();
    }

    /**
     * Restarts the progress timer unconditionally; after a failure the task stays idle because
     * playState becomes RELOAD.
     */
    public void loadFinish() {
        if (isLoading()) {
            mLoadingView.setVisibility(GONE);
            mLoadingView.cancelAnimation();
        }
        if (mLoadFailed != null) {
            mLoadFailed.setVisibility(GONE);
        }
        progressTimerStart();
    }

    public void hideLoadingView() {
        mLoadingView.setVisibility(GONE);
    }

    /**
     * Forces PLAY before reopening, so onPrepared starts playback instead of pausing.
     */
    public void reload() {
        playState = PlayState.PLAY;
        loading();
        openVideo();
    }

    /**
     * Sets RELOAD and redraws the button, so it shows the retry icon and stays visible now that
     * loading is hidden.
     */
    public void loadFailed() {
        if (mLoadFailed != null) {
            mLoadFailed.setVisibility(VISIBLE);
        }
        if (isLoading()) {
            mLoadingView.setVisibility(GONE);
            mLoadingView.cancelAnimation();
        }
        playState = PlayState.RELOAD;
        playBtnUI();
    }

    /**
     * The icon follows playState. The button is hidden while the loading view is visible, so the
     * two never show together.
     */
    public void playBtnUI() {
        if (mPlayBtn == null) return;
        switch (playState) {
            case RELOAD:
                mPlayBtn.setImageResource(R.mipmap.btn_retry_landscape);
                break;
            case PLAY:
                mPlayBtn.setImageResource(R.mipmap.btn_stop_landscape);
                break;
            case PAUSE:
                mPlayBtn.setImageResource(R.mipmap.btn_play_landscape2);
                break;
            default:
                mPlayBtn.setImageResource(R.mipmap.btn_play_landscape2);
                break;
        }
        if (isLoading()) {
            mPlayBtn.setVisibility(GONE);
        } else {
            mPlayBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Same icon mapping as playBtnUI, but visibility is left alone and the state is also sent to
     * the cast cover: "0" for PAUSE, "1" for PLAY or RELOAD.
     */
    public void justUpdateBtnRes() {
        if (mPlayBtn == null) return;
        throwScreenCoverView.updatePlayState(playState == PlayState.PAUSE ? "0" : "1");
        switch (playState) {
            case RELOAD:
                mPlayBtn.setImageResource(R.mipmap.btn_retry_landscape);
                break;
            case PLAY:
                mPlayBtn.setImageResource(R.mipmap.btn_stop_landscape);
                break;
            case PAUSE:
                mPlayBtn.setImageResource(R.mipmap.btn_play_landscape2);
                break;
            default:
                mPlayBtn.setImageResource(R.mipmap.btn_play_landscape2);
                break;
        }
    }

    public void mNextBtnUI() {
        if (mNextBtn != null) {
            // The next button is hidden on the last item.
            if (reformer.isLastOne) {
                mNextBtn.setVisibility(GONE);
            } else {
                mNextBtn.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * RELOAD retries, PLAY pauses and PAUSE plays.
     */
    public void playBtnClick() {
        switch (playState) {
            case RELOAD:
                reload();
                break;
            case PLAY:
                pause();
                break;
            case PAUSE:
                play();
                break;
        }
    }

    /**
     * Reflects playState, not the player itself; during loading or casting it can be true while
     * nothing plays locally.
     */
    public boolean isPlaying() {
        return playState == PlayState.PLAY;
    }

    public boolean isCaching(){
        // buffterPoint is a cache percent from onCacheAvailable, or 100 when initCacheParam finds
        // the file already cached.
        return reformer.buffterPoint < 100;
    }

    public boolean isLoading() {
        return mLoadingView != null && mLoadingView.getVisibility() == VISIBLE;
    }

    public boolean isLoadFailed() {
        return PlayState.RELOAD == playState;
    }

    public void setCurrentTime(int progress) {
        if (mCurrentTime != null) {
            // Stores the raw value but displays the clamped one, so currentPlayTime can fall
            // outside 0..duration.
            reformer.currentPlayTime = progress;
            mCurrentTime.setText(StringUtils.timeInt2Str(verifyProgress(progress)));
        }
    }

    public int getCurrentTime() {
        if (mCurrentTime != null && mCurrentTime.getText() != null) {
            // Parses the displayed text back, so the result has only the resolution of that text.
            return StringUtils.timeStr2Int(mCurrentTime.getText().toString());
        }
        return 0;
    }

    protected void setTotalTime(int timeSeconds) {
        // This value becomes the seek bar's max, which sets the scale used by getProgress,
        // getPosition and the percent helpers.
        reformer.duration = timeSeconds;
        setMax(timeSeconds);
        if (mTotalTime != null) {
            mTotalTime.setText(StringUtils.timeInt2Str(timeSeconds));
        }
    }

    public void setTextAndSeekBarProgress(int progress) {
        setCurrentTime(progress);
        setSeekBarProgress(progress);
    }

    private void setSeekBarProgress(int progress) {
        if (mAction_seekBar != null) {
            mAction_seekBar.setProgress(verifyProgress(progress));
        }
    }

    /**
     * Clamps to 0..reformer.duration, the seek bar's range.
     */
    private int verifyProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > reformer.duration) {
            progress = reformer.duration;
        }
        return progress;
    }

    /**
     * Clamps to 0..player duration. With no player the upper bound is 0, so every position becomes
     * 0.
     */
    private long verifyPosition(long position) {
        if (position < 0) {
            position = 0;
        }
        if (position > getDuration()) {
            return getDuration();
        }
        return position;
    }

    /**
     * Secondary progress uses the same scale as the main progress.
     */
    public void setSecondProgress(int timeSeconds) {
        if (mAction_seekBar != null) {
            mAction_seekBar.setSecondaryProgress(timeSeconds);
        }
    }

    /**
     * Target for the empty messages sent by showController and hideController.
     */
    public void setVideoOL01Handler(Handler videoOL01Handler) {
        this.videoOL01Handler = videoOL01Handler;
    }

    private void setMax(int max) {
        if (mAction_seekBar != null) {
            mAction_seekBar.setMax(max);
        }
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // Cache progress reported by the proxy: a duration of 200 with 40 percent cached puts the
        // secondary bar at 80.
        reformer.buffterPoint = percentsAvailable;
        int duration = reformer.duration;
        int cacheEndSecond = duration * percentsAvailable / 100;
        setSecondProgress(cacheEndSecond);
    }

    /* SurfaceTexture 回调*/
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // An old surface is released before the new texture is wrapped, and then the video is
        // opened on it.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // The first rendered frame removes the black cover that the next button puts up.
        if (mBlackView != null && mBlackView.getVisibility() == View.VISIBLE) {
            mBlackView.setVisibility(View.GONE);
        }
    }

    public void openVideo() {
        // With no URL there is nothing to open. The surface may still be null here, in which case
        // the TextureView callback opens the video later.
        if (StringUtils.isNull(reformer.videoURL)) {
            return;
        }
        if (surface == null) {
            if (mVideoViewOL.getSurfaceTexture() != null) {
                surface = new Surface(mVideoViewOL.getSurfaceTexture());
            }
        }
        try {
            // The player is built once, with its info listener and hardware decoding options;
            // later opens reuse it through reset.
            if (mediaPlayer == null) {
                mediaPlayer = new IjkMediaPlayer();
                mediaPlayer.setOnInfoListener(getOnInfoListener());
                ((IjkMediaPlayer) mediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);//设置是否开启硬解码
                ((IjkMediaPlayer) mediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);//设置是否开启硬解码
                ((IjkMediaPlayer) mediaPlayer).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L);//设置是否开启硬解码
            }
            // reset returns the reused player to idle so a new data source can be set.
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);

            //请求音频焦点
            if ((null != touchHelper) && (null != touchHelper.mAudioManager)) {
                if (audioFocusListener == null) {
                    audioFocusListener = getOnAudioFocusChangeListener();
                }
                // Transient focus on the music stream is requested each time a video is opened.
                touchHelper.mAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }

            // Fires after prepareAsync in checkPermission. Playback resumes from the saved
            // position. The player is started, then paused again when the intent is not PLAY, the
            // guide flag from preferences is false, or the share dialog is showing.
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer preparedPlayer) {
                    LogUtils.d("BaseSptVideoPlayerOL->onPrepared->", "");
                    reformer.isPrepared = true;
                    // While casting, the local player is kept paused.
                    if (isThrowScreening()) {
                        mediaPlayer.pause();
                        return;
                    }
                    seekTo(reformer.currentPosition);
                    mediaPlayer.start();
                    // 非播放状态、引导未完成或分享弹窗显示时暂停
                    if (!isPlaying() || !SharePreferenceUtils11.getGuideVideool(getContext())
                            || reformer.isShareDialogShowing) {
                        mediaPlayer.pause();
                    }
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    LogUtils.d("BaseSptVideoPlayerOL->onBufferingUpdate->percent", String.valueOf(percent));
                    // Stored only; the seek bar's secondary progress comes from the proxy cache
                    // callbacks instead.
                    reformer.bufferUpdatePercent = percent;
                }
            });

            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    LogUtils.d("BaseSptVideoPlayerOL->mediaPlayer->onCompletion->", "onCompletion");
                    // 屏蔽完成回调重复执行
                    if (!reformer.isCompleted && reformer.isPrepared){
                        reformer.isCompleted = true;
                        EventBus.getDefault().post(EVENT_FINISHED);
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Each listed what code picks a message, and some also show a toast. Whatever
                    // the code, the view ends in the failure state with a retry button.
                    String msg;
                    switch (what) {
                        case -1010:
                            msg = StringUtils.getStringResources(R.string.common_063);
                            break;
                        case -10000:
                            // Clearing isPrepared here stops a later completion callback from
                            // posting EVENT_FINISHED.
                            reformer.isCompleted = false;
                            reformer.isPrepared = false;
                            msg = StringUtils.getStringResources(R.string.common_064);
                            if ("".equals(CompDeviceInfoUtils.getNetType())) {
                                ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.common_005));
                            }
                            break;
                        case 1:
                            msg = StringUtils.getStringResources(R.string.common_062);
                            break;
                        case -110:
                            ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.common_061));
                            msg = StringUtils.getStringResources(R.string.common_061);
                            break;
                        default:
                            break;
                    }
                    // loadFinish hides the loading view and restarts the progress timer; then
                    // loadFailed shows the failure text and sets RELOAD.
                    loadFinish();
                    loadFailed();
                    if(reformer != null){
                        String videoUrl = reformer.videoURL;
                    }
                    return false;
                }
            });
            checkPermission();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Playback goes through the local cache proxy, so the player reads the proxy URL. The listener
     * is unregistered before it is registered, so this view holds a single registration for the
     * current URL.
     */
    private void checkPermission() {
        HttpProxyCacheServer proxy = CacheManager.getProxy();
        String proxyUrl = proxy.getProxyUrl(reformer.videoURL);
        proxy.unregisterCacheListener(this);
        proxy.registerCacheListener(this, reformer.videoURL);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(proxyUrl));
            // Asynchronous; the OnPreparedListener set in openVideo continues the flow.
            mediaPlayer.prepareAsync();
            // A fully cached file gets a buffer point of 100 and a full secondary bar at once.
            initCacheParam(proxy);
        } catch (Exception e) {
            LogUtils.e(e);
            // Any failure to set the source or to prepare shows the retry state.
            loadFailed();
        }
    }

    private void initCacheParam(HttpProxyCacheServer proxy) {
        if (proxy.isCached(reformer.videoURL)) {
            reformer.buffterPoint = 100;
            setSecondProgress(reformer.duration);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Setting the field to null makes the next openVideo create and configure a new
            // player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click ends in hideController, which does nothing while casting.
        int vId = v.getId();
        if (vId == R.id.playBtn) {
            playBtnClick();
        } else if (vId == R.id.nextBtn) {
            // The black cover hides the old frame until onSurfaceTextureUpdated. The player is
            // released before the event is posted, so the next open starts from a new player.
            mBlackView.setVisibility(View.VISIBLE);
            releaseMediaPlayer();
            EventBus.getDefault().post(EVENT_NEXT_VIDEO);
            if(!isThrowScreening()){
                loading();
            }
        } else if (vId == R.id.throw_change_devices) {
            String videoUrl = reformer.videoURL;
            if (CacheManager.getProxy().isCached(reformer.videoURL)) {
                videoUrl = CacheManager.getProxy().getProxyUrl(reformer.videoURL);
                videoUrl = Uri.parse(videoUrl).getPath();
            }
        } else if (vId == R.id.exit_throw_screen) {
            CompDeviceInfoUtils.getActivity(getContext());
        }else if (vId == R.id.land_btn_pause) {
            // Toggles through playBtnClick, then sends the new state to the cast cover.
            playBtnClick();
            throwScreenCoverView.updatePlayState(playState == PlayState.PLAY ? "1" : "0");
        }
        hideController();
    }

    /**
     * Supplied by the subclass; openVideo requests focus with it and destroy abandons focus with
     * it.
     */
    public abstract AudioManager.OnAudioFocusChangeListener getOnAudioFocusChangeListener();

    /**
     * Supplied by the subclass and attached only when a new player is created.
     */
    public abstract IMediaPlayer.OnInfoListener getOnInfoListener();
}
