/*
 * Builds the training player's views inside the given rotating layout and runs two main-thread
 * timers on one Handler. The stage timer is started through runStage and wrapped as an Observable
 * that completes when its Step returns false. The total-time timer ticks once a second and feeds
 * onTotalTimeTick. Starting a stage cancels any pending one, so at most one stage ticks at a time.
 * pause and onPause stop both timers, the silent looping video and the action voice; resume
 * restarts video and voice but leaves re-entering the stage to the caller. Subclasses supply
 * feedbackAction and feedbackPlanId, which the nested VideoController uses to collect and upload
 * per-action feedback.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.AddCommentReformerImpl;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.CustomTextureView;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.VHRotationRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * 训练播放器的界面和计时：把播放器布局放进VHRotationRelativeLayout，用MediaPlayer在TextureView上循环播放
 * 动作视频（无声，声音由各MediaPlayerHelper播放），并在主线程上按固定间隔推进每个阶段。
 * 同一时刻只有一个阶段在计时；暂停时阶段计时停止，继续后由页面重新进入当前阶段。
 */
public class BaseSptVideoPlayerPresenter implements TextureView.SurfaceTextureListener {

    /**
     * 播放器请求横竖屏切换
     */
    public interface VideoPlayCallbackImpl {
        /**
         * Called only from the switch button in VideoController, and only when a callback has been
         * set.
         */
        void onSwitchPageType();
    }

    /**
     * 每次计时回调一次，返回false时阶段结束
     */
    protected interface Step {
        /**
         * Called once per tick on the main thread. Returning true schedules the next tick after
         * the period; returning false completes the stage's Observable.
         */
        boolean next();
    }

    protected final Context context;
    protected final VHRotationRelativeLayout playerLayout;
    /**
     * Main-looper handler shared by the stage timer, the total-time timer and hideMuscleLinear.
     * Removing its callbacks is the only way the timers stop.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected VideoPlayCallbackImpl mVideoPlayCallback;
    /**
     * Built in the constructor from the inflated view, so it is non-null after construction.
     */
    public VideoController controller;

    public View videoPlayerPreview, videoPlayerBackProgress;
    public TextView rest_time_tv, heart_rate_text;
    public LinearLayout totalTrainTimeLayout, muscle_linear;
    protected TextView preview_title_tv, preview_name_tv, action_title_tv, action_count_tv, count_down_tv,
            back_count_tv, rest_next_tv, total_time_tv;
    protected View rest_layout;
    protected ImageView muscle_img;
    protected ProgressBar train_progress;

    private CustomTextureView textureView;
    private Surface surface;
    /**
     * Exactly one player exists at a time; playVideo releases the old one before creating another.
     */
    private MediaPlayer videoPlayer;
    private String videoPath;
    /**
     * Becomes true only in the prepared callback and false in releaseVideo; start is attempted
     * only while it is true.
     */
    private boolean videoPrepared;
    /**
     * Each is non-null only while its timer has a pending post. A null stageRunnable means no
     * stage is running.
     */
    private Runnable stageRunnable, totalRunnable;
    /**
     * 用户暂停
     */
    private boolean isPause;
    /**
     * 已训练的总时长（秒）
     */
    protected long totalSeconds;

    public BaseSptVideoPlayerPresenter(Context context, VHRotationRelativeLayout playerLayout) {
        this.context = context;
        this.playerLayout = playerLayout;
        // With attachToRoot true, the returned view is playerLayout itself, so every lookup below
        // searches inside the player layout.
        View view = LayoutInflater.from(context).inflate(R.layout.video01_player, playerLayout, true);
        textureView = view.findViewById(R.id.video_texture);
        // Registered before the texture exists, so onSurfaceTextureAvailable can later hand the
        // Surface to a player created earlier.
        textureView.setSurfaceTextureListener(this);
        videoPlayerPreview = view.findViewById(R.id.video_player_preview);
        preview_title_tv = view.findViewById(R.id.preview_title_tv);
        preview_name_tv = view.findViewById(R.id.preview_name_tv);
        action_title_tv = view.findViewById(R.id.action_title_tv);
        action_count_tv = view.findViewById(R.id.action_count_tv);
        count_down_tv = view.findViewById(R.id.count_down_tv);
        videoPlayerBackProgress = view.findViewById(R.id.video_player_back_progress);
        back_count_tv = view.findViewById(R.id.back_count_tv);
        rest_layout = view.findViewById(R.id.rest_layout);
        rest_time_tv = view.findViewById(R.id.rest_time_tv);
        rest_next_tv = view.findViewById(R.id.rest_next_tv);
        totalTrainTimeLayout = view.findViewById(R.id.total_train_time_layout);
        total_time_tv = view.findViewById(R.id.total_time_tv);
        heart_rate_text = view.findViewById(R.id.heart_rate_text);
        muscle_linear = view.findViewById(R.id.muscle_linear);
        muscle_img = view.findViewById(R.id.muscle_img);
        train_progress = view.findViewById(R.id.train_progress);
        controller = new VideoController(view);
        // 暂停中点画面和点继续一样，由页面继续计时
        textureView.setOnClickListener(v -> {
            // Posting an event instead of calling resume leaves the choice of stage to re-enter to
            // whoever handles it; when not paused, a tap only toggles the controller bar.
            if (isPause) EventBus.getDefault().post("BaseSptVideoPlayerPresenter.play");
            else showOrHideController();
        });
    }

    public void setmVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.mVideoPlayCallback = callback;
    }

    /**
     * 按间隔periodMs调用step，第一次在delayMs后；step返回false时完成。新的阶段会取消正在计时的阶段。
     */
    protected Observable<Object> runStage(final long delayMs, final long periodMs, final Step step) {
        // The timer is set up only when the Observable is subscribed; creating it without
        // subscribing starts nothing.
        return Observable.create(subscriber -> {
            cancelStage();
            stageRunnable = new Runnable() {
                @Override
                public void run() {
                    // If cancelStage or a newer stage has replaced stageRunnable, an
                    // already-queued tick returns without calling step. The superseded Observable
                    // therefore never completes.
                    if (stageRunnable != this) return;
                    if (step.next()) {
                        handler.postDelayed(this, periodMs);
                    } else {
                        // Cleared before onCompleted because a subscriber may start the next stage
                        // inside onCompleted. Clearing afterwards would null that new runnable and
                        // make its ticks fail the identity check.
                        stageRunnable = null;
                        subscriber.onCompleted();
                    }
                }
            };
            // Even with delayMs 0 the first tick is posted, so it runs on a later loop pass rather
            // than inside subscribe.
            handler.postDelayed(stageRunnable, delayMs);
        });
    }

    /**
     * 倒数seconds秒，每秒把剩余秒数交给onCount
     */
    protected Observable<Object> countDown(final int seconds, final Callback onCount) {
        // Example: seconds 3 gives ticks at 0, 1 s and 2 s with left 3, 2, 1, and a tick at 3 s
        // that sees 0 and completes, so the stage lasts seconds seconds. Zero or a negative value
        // completes on the first tick. The one-element array lets the lambda change the count, and
        // every subscription to the returned Observable shares it.
        final int[] left = {seconds};
        return runStage(0, 1000, () -> {
            if (left[0] <= 0) return false;
            if (onCount != null) onCount.onCount(left[0]);
            left[0]--;
            return true;
        });
    }

    protected interface Callback {
        void onCount(int left);
    }

    protected void cancelStage() {
        // Removes the pending post; nulling the field also makes a tick that is already running
        // stop rescheduling through the identity check.
        if (stageRunnable != null) handler.removeCallbacks(stageRunnable);
        stageRunnable = null;
    }

    /**
     * 开始累计训练总时长（已在计时时不重复开始）
     */
    public void totalTrainTimeSubscriptionStart() {
        // Returns early while paused or already running, so calling it at every action start does
        // not stack timers. The first increment comes one second after starting.
        if (totalRunnable != null || isPause) return;
        totalRunnable = new Runnable() {
            @Override
            public void run() {
                // Incremented before the hook runs, so overrides see the updated count.
                totalSeconds++;
                onTotalTimeTick();
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(totalRunnable, 1000);
    }

    /**
     * Hook run on the main thread once a second; it does nothing here.
     */
    protected void onTotalTimeTick() {
    }

    public long getTotalTimeStartTime() {
        return totalSeconds;
    }

    /**
     * Stops both timers but leaves the video and voice untouched; onPause handles those.
     */
    public void unSubscription() {
        cancelStage();
        if (totalRunnable != null) handler.removeCallbacks(totalRunnable);
        totalRunnable = null;
    }

    /**
     * 用户点了暂停
     */
    public void pause() {
        // The flag is set before onPause runs, so the surface tap and pause button treat later
        // taps as continue.
        isPause = true;
        controller.showPauseState(true);
        onPause();
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * 页面不可见或弹窗时停下计时、视频和语音，不算用户暂停
     */
    public void onPause() {
        // Timers are stopped without setting isPause, so the total timer can start again on the
        // next action.
        unSubscription();
        videoPlayerBackProgress.setVisibility(View.GONE);
        // isPlaying is queried only once the player is prepared, because the player may still be
        // preparing.
        if (videoPlayer != null && videoPrepared && videoPlayer.isPlaying()) videoPlayer.pause();
        // Only the action voice helper is paused here.
        ActionMediaPlayerHelper.getInstance().pause();
    }

    /**
     * 继续播放，完成后由页面重新进入当前阶段
     */
    public Observable<Object> resume() {
        // The returned empty Observable completes as soon as it is subscribed; a subclass may
        // return a countdown instead.
        isPause = false;
        controller.showPauseState(false);
        // Does nothing if the player is still preparing; the prepared callback then starts it
        // because isPause is now false.
        startVideo();
        ActionMediaPlayerHelper.getInstance().resume();
        return Observable.empty();
    }

    /**
     * 显示或隐藏控制栏；暂停中则只取消暂停状态（跳到别的动作前，由新动作重新计时）
     */
    public void showOrHideController() {
        // Unlike resume, this path does not resume the action voice and returns nothing.
        if (isPause) {
            isPause = false;
            controller.showPauseState(false);
            startVideo();
            return;
        }
        // Any state other than VISIBLE, including INVISIBLE, toggles to VISIBLE.
        controller.controller_layout.setVisibility(controller.controller_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void stop() {
        // Only the video player is released and its path forgotten; the timers keep running unless
        // unSubscription is called.
        releaseVideo();
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 循环播放动作视频（本地已下载的文件优先）
     */
    protected void playVideo(String path) {
        // && binds tighter than ||, so a null path, or the same path with a live player, only
        // restarts playback. A null path with no player does nothing, because startVideo checks
        // for the player.
        if (path == null || path.equals(videoPath) && videoPlayer != null) {
            startVideo();
            return;
        }
        releaseVideo();
        videoPath = path;
        try {
            videoPlayer = new MediaPlayer();
            videoPlayer.setLooping(true);
            // Muted on both channels; all sound comes from the media player helpers.
            videoPlayer.setVolume(0f, 0f);
            // If no surface exists yet, onSurfaceTextureAvailable attaches it when the texture
            // appears.
            if (surface != null) videoPlayer.setSurface(surface);
            videoPlayer.setOnPreparedListener(mp -> {
                videoPrepared = true;
                // A video that finishes preparing during a pause stays stopped until startVideo is
                // called.
                if (!isPause) mp.start();
            });
            videoPlayer.setOnErrorListener((mp, what, extra) -> {
                LogUtils.e("SptVideoPlayer", "视频播放错误：" + what);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // an OnCompletionListener.
                return true;
            });
            videoPlayer.setDataSource(context, Uri.parse(path));
            // Returns at once; videoPrepared stays false until the prepared callback fires.
            videoPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("SptVideoPlayer", "视频无法播放：" + path);
            // The release clears videoPath, so a later call with the same path tries again.
            releaseVideo();
        }
    }

    private void startVideo() {
        try {
            // An IllegalStateException from start is logged and swallowed, so callers are not
            // interrupted.
            if (videoPlayer != null && videoPrepared && !videoPlayer.isPlaying()) videoPlayer.start();
        } catch (IllegalStateException e) {
            LogUtils.e(e);
        }
    }

    private void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        videoPrepared = false;
        // Clearing the path makes playVideo rebuild the player even when the same path is passed
        // again.
        videoPath = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made for each available texture and passed to the current player, if
        // there is one.
        surface = new Surface(texture);
        if (videoPlayer != null) videoPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (videoPlayer != null) videoPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        // Returning true tells the TextureView to release the SurfaceTexture after this callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * 控制栏：暂停/继续、上一个、下一个、音量、预览、横竖屏、退出，以及训练反馈面板
     */
    /**
     * 反馈针对的动作和课程
     */
    protected ActionModel feedbackAction() {
        // The base returns null, in which case addFeedback records nothing.
        return null;
    }

    protected String feedbackPlanId() {
        return null;
    }

    public class VideoController {
        /**
         * Keyed by action id, so each action keeps one code, and entries are kept in
         * first-insertion order. uploadFeedBackInfo serialises this map to JSON.
         */
        private final Map<String, String> feedbacks = new LinkedHashMap<>();
        public final View controller_layout;
        public final TextView pauseIcon;
        public final View feed_back_base_layout;
        private final View feed_back_btn, last_btn, next_btn;

        VideoController(View view) {
            controller_layout = view.findViewById(R.id.controller_layout);
            pauseIcon = view.findViewById(R.id.pause_icon);
            feed_back_base_layout = view.findViewById(R.id.feed_back_base_layout);
            feed_back_btn = view.findViewById(R.id.feed_back_btn);
            last_btn = view.findViewById(R.id.last_btn);
            next_btn = view.findViewById(R.id.next_btn);
            // Reads isPause at click time and posts the matching event; the handler is expected to
            // call pause or resume.
            pauseIcon.setOnClickListener(v -> EventBus.getDefault().post(isPause ? "BaseSptVideoPlayerPresenter.play" : "BaseSptVideoPlayerPresenter.pause"));
            // Navigation and preview are posted as string events for the page to act on.
            last_btn.setOnClickListener(v -> EventBus.getDefault().post("上一个动作"));
            next_btn.setOnClickListener(v -> EventBus.getDefault().post("下一个动作"));
            view.findViewById(R.id.preview_btn).setOnClickListener(v -> EventBus.getDefault().post("视频预览"));
            view.findViewById(R.id.switch_btn).setOnClickListener(v -> {
                if (mVideoPlayCallback != null) mVideoPlayCallback.onSwitchPageType();
            });
            feed_back_btn.setOnClickListener(v -> feed_back_base_layout.setVisibility(feed_back_base_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
            view.findViewById(R.id.feed_back_close).setOnClickListener(v -> hideFeedbackUI());
            view.findViewById(R.id.feed_back_hard).setOnClickListener(v -> addFeedback("1"));
            view.findViewById(R.id.feed_back_easy).setOnClickListener(v -> addFeedback("2"));
            view.findViewById(R.id.feed_back_unknown).setOnClickListener(v -> addFeedback("3"));
        }

        /**
         * 对当前动作的反馈：1太难，2太简单，3不会做；同一动作只留最后一次
         */
        private void addFeedback(String feedCode) {
            ActionModel action = feedbackAction();
            // With no current action, the tap records nothing but the panel still closes.
            if (action != null) feedbacks.put(action.actionId, feedCode);
            hideFeedbackUI();
        }

        void showPauseState(boolean pause) {
            // The tag is TRUE while paused and null otherwise.
            pauseIcon.setTag(pause ? Boolean.TRUE : null);
            pauseIcon.setText(context.getString(pause ? R.string.video01_continue : R.string.video01_pause));
            // While paused the bar is forced visible; unpausing leaves its visibility as it was.
            if (pause) controller_layout.setVisibility(View.VISIBLE);
        }

        /**
         * 第一个动作没有上一个，最后一个没有下一个
         */
        void setLastNextState(int actIndexType) {
            // Example: 1 hides last, 3 hides next, any other value shows both. INVISIBLE keeps the
            // buttons' layout space.
            last_btn.setVisibility(actIndexType == 1 ? View.INVISIBLE : View.VISIBLE);
            next_btn.setVisibility(actIndexType == 3 ? View.INVISIBLE : View.VISIBLE);
        }

        public void onResume() {
            // Re-syncs the label and tag with isPause, for example when the page returns to the
            // foreground.
            showPauseState(isPause);
        }

        public void setFeedBackBtnState(boolean enabled) {
            feed_back_btn.setEnabled(enabled);
        }

        /**
         * 把攒下的动作反馈上传（feedBackAct），每个动作开始时和训练结束时调用
         */
        public void uploadFeedBackInfo() {
            // Nothing is sent when no feedback was recorded.
            if (feedbacks.isEmpty()) return;
            RequestModel requestModel = new RequestModel();
            requestModel.planId = feedbackPlanId();
            requestModel.json = new Gson().toJson(feedbacks);
            // Cleared as soon as the JSON is built, before the request is issued.
            feedbacks.clear();
            // The context must also implement FitInterfaceUtils.UIInitListener, or this cast
            // throws ClassCastException.
            new ApiImpl().getHttpNoCache(new ReformerImpl().getURL(EnumConstant.FitUrl.FeedBackAct), context, (FitInterfaceUtils.UIInitListener) context, new AddCommentReformerImpl(), requestModel);
        }

        public void hideFeedbackUI() {
            feed_back_base_layout.setVisibility(View.GONE);
        }
    }
}
