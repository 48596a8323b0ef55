/*
 * Runs one training session. It loads a plan, then drives a staged playback sequence through
 * SptVideoPlayerPresenter and Video01Presenter: title audio, preview, countdowns, the action
 * itself, rest and finish. A scrolling action list is kept in step with the current index. Most
 * stages hand the next stage number to the presenter when their playback observable completes, so
 * the sequence advances only as playback completes. Wearable and TV links are fed through
 * WearEventTransmit and HarmonyOSManager, and incoming wearable commands are re-posted as EventBus
 * strings that the same handlers as the on-screen controls process. The isKilled flag and the
 * SharePreferenceUtils3 snapshots decide whether an interrupted session is kept for a later
 * restore.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.constant.RandomConstant;
import com.lorvelix.fit.common.event.CountDownFinishEvent;
import com.lorvelix.fit.common.event.HarmonyOSTVEvent;
import com.lorvelix.fit.common.event.TrainFinishEvent;
import com.lorvelix.fit.common.event_transmit.WearEventListener;
import com.lorvelix.fit.common.event_transmit.WearEventTransmit;
import com.lorvelix.fit.common.event_transmit.data.EventDataConvert;
import com.lorvelix.fit.common.event_transmit.data.EventReceiveModel;
import com.lorvelix.fit.common.harmonyos.HarmonyOSManager;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersDecoration;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle.event.ExitTrainEvent;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.adapter.Video01Adapter;
import com.lorvelix.fit.fitmoudle3.video.common.MediaTool;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoPreviewEvent;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoTurnToPositionEvent;
import com.lorvelix.fit.common.reformer.TrainingReformer;
import com.lorvelix.fit.common.interfaces.presenter.video.Video01View;
import com.lorvelix.fit.fitmoudle3.video.presenter.ActionMediaPlayerHelper;
import com.lorvelix.fit.fitmoudle3.video.presenter.BaseSptVideoPlayerPresenter;
import com.lorvelix.fit.fitmoudle3.video.presenter.BgMusicMediaPlayerHelper;
import com.lorvelix.fit.fitmoudle3.video.presenter.CountMediaPlayerHelper;
import com.lorvelix.fit.fitmoudle3.video.presenter.SptVideoPlayerPresenter;
import com.lorvelix.fit.fitmoudle3.video.presenter.Video01Presenter;
import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;
import com.lorvelix.fit.fitmoudle3.video.widget.AdjustVolumeView;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.SubScriberOnCompleted;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.VHRotationRelativeLayout;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.byteam.superadapter.IMulItemViewType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 训练播放页
 */
public class Video01Activity extends BaseActivity implements Video01View, WearEventListener {
    private static final String TAG = Video01Activity.class.getName();
    private RecyclerView recyclerView;
    public Video01Adapter mAdapter;
    /**
     * Stays false until the first onResume has run, so that call (right after launch) skips the
     * re-sync work; only later returns from the background re-sync pause state and the wearable.
     */
    private boolean isNeedBackCountDown = false;
    /**
     * Intent extra marking a reopened, interrupted session; it selects the restore variant of
     * initData, makes start() jump to the saved index and makes onDestroy destroy
     * HarmonyOSManager.
     */
    public static final String INTENT_ISBEKILLEDBACK = "is.be.killed.back";
    /**
     * Posted on EventBus as a plain string just before the record screen opens, so other
     * subscribers learn the session ended by finishing.
     */
    public static final String EVENT_VIDEO_PLAY_FINISH = "Video01Activity.videoPlayFinish";
    private boolean isKilledBack;
    /**
     * True while leaving would count as an interruption; exit(), the "is.need.kill" message and a
     * matching CountDownFinishEvent set it false, and onStop then clears the saved snapshots
     * instead of keeping them.
     */
    private boolean isKilled = true;
    public Video01Presenter video01Presenter;
    public SptVideoPlayerPresenter presenter;
    public PlanReformer planReformer;
    private VHRotationRelativeLayout videoPlayer1;

    /**
     * Assigned in initList after the adapter observer is registered, which is why that observer
     * checks it for null.
     */
    private StickyRecyclerHeadersDecoration headersDecor;

    /**
     * Read from the intent; when StringUtils.isNull reports it empty the analytics trainType is
     * "0", otherwise "1", and it is forwarded to the record screen.
     */
    private String customId;
    private String strLoseId;
    /**
     * At most one exit dialog is kept: showCloseDialog dismisses an open one before creating
     * another, and onDestroy dismisses it so it does not outlive the window.
     */
    private Dialog exitDialog;

    /**
     * Sets up the screen and registers for EventBus before the presenter starts loading, so events
     * posted during loading reach this activity. The plan comes from the "train.model" extra or,
     * when that is absent, from the snapshot saved for restore. The presenter receives this
     * activity as its view, and playback is built later in getDataSuccess.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        LogUtils.d(TAG, "video01 initLayout");
        this.setContentView(R.layout.activity_video01);
        bindView();
        dialog = new DialogManager();
        dialog.closeDialog();
        // Keeps the display from timing out while the session plays without any touches.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        planReformer = (PlanReformer) intent.getSerializableExtra("train.model");
        isKilledBack = intent.getBooleanExtra(INTENT_ISBEKILLEDBACK, false);
        // One of the two sources must supply a plan; the startDate assignment below dereferences
        // it.
        if (planReformer == null)
            planReformer = SharePreferenceUtils3.getPlanDataBeKilled(this);
        customId = intent.getStringExtra("base.customized.id");
        strLoseId = intent.getStringExtra("lose.id");
        // Stamps the start with the current time every time the screen is created, restores
        // included.
        planReformer.startDate = DateUtils.date2String(new Date());
        MiddleManager.closeInstance();
        video01Presenter = new Video01Presenter();
        video01Presenter.setVideo01Presenter(this);
        if (isKilledBack) {
            video01Presenter.initData(planReformer, this);
        } else {
            video01Presenter.initData(planReformer);
        }
    }

    /**
     * Finds the player container and the action list and gives the list a vertical linear layout;
     * the adapter is attached later in initList once data exists.
     */
    private void bindView() {
        videoPlayer1 = findViewById(R.id.video_player);
        recyclerView = findViewById(R.id.video01_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Only a TrainingReformer result builds playback. It creates the player presenter around the
     * video container, tells the wearable and TV that training started, resets and restarts the
     * heartbeat, primes the progress bars and hands the data to initVideoManager. Results of any
     * other type are ignored.
     */
    @Override
    public <T> void getDataSuccess(T modelInfo) {
        if (modelInfo instanceof TrainingReformer) {
            presenter = new SptVideoPlayerPresenter(this, videoPlayer1, video01Presenter);
            //发送消息，说明训练开始
            WearEventTransmit.getInstance().setTraining(true);
            WearEventTransmit.getInstance().setListener(this);
            WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertInit());
            WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertTVInit());

            HarmonyOSManager.get().reSetHeartRate();
            HarmonyOSManager.get().startHeartBeat();

            // Secondary progress starts at 1000000, the value that the (index + 1) * 1000000
            // formula in turnPositionChangeUI gives for index 0.
            presenter.setTrainProgressTotalTime();
            presenter.setCurrentActionProgress(0);
            presenter.setSecondProgress(1000000);
            // Runs last because initVideoManager and start() dereference presenter, which is
            // assigned above.
            initVideoManager((TrainingReformer) modelInfo);
        }
    }

    /**
     * Failures are only logged; the screen stays open without playback.
     */
    @Override
    public <T> void getDataFail(final T error) {
        LogUtils.e("播放页面初始化错误:", error.toString());
    }

    /**
     * Re-applies the orientation-specific window and list layout, and lets an open volume panel
     * lay itself out again for the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initVideoPlayer();
        if (adjustVolumeView != null) {
            adjustVolumeView.requestLayout(this);
        }
    }

    /**
     * Landscape gives fullscreen, EXPAND page type, a hidden list and a layout extended under the
     * navigation bar. Portrait clears fullscreen and gives SHRINK, a visible list and a stable
     * layout. Any other orientation value leaves the window as it is.
     */
    private void initVideoPlayer() {
        // Nothing is applied before getDataSuccess has built the player presenter.
        if (presenter == null) {
            return;
        }
        Window window = this.getWindow();
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            video01Presenter.setPageType(EnumConstant.PageType.EXPAND);
            recyclerView.setVisibility(View.GONE);

            window.setNavigationBarColor(ContextCompat.getColor(this, android.R.color.transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            video01Presenter.setPageType(EnumConstant.PageType.SHRINK);
            recyclerView.setVisibility(View.VISIBLE);

            window.setNavigationBarColor(ContextCompat.getColor(this, android.R.color.transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * The first call only arms isNeedBackCountDown. Each later call finishes a visible
     * back-countdown, posts a pause and sends a leave event with the current video URL to the
     * wearable. It posts play again only when a preview was opened while playback was running, as
     * flagged by isNeedCountDownFlg. The controller is resumed on every call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "activity生命周期：onResume");
        if (isNeedBackCountDown) {
            if (presenter != null && presenter.videoPlayerBackProgress.getVisibility() == View.VISIBLE) {
                presenter.countDownFinish();
            }
            EventBus.getDefault().post("BaseSptVideoPlayerPresenter.pause");
            WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByLeave("0", video01Presenter.getTrainingReformer().actionNetVideoUrl));
            // One-shot flag: it is cleared before play is posted, so the next resume does not
            // resume playback by itself.
            if (isNeedCountDownFlg) {
                isNeedCountDownFlg = false;
                EventBus.getDefault().post("BaseSptVideoPlayerPresenter.play");
            }
        } else {
            isNeedBackCountDown = true;
        }
        // Requires presenter to have been set by getDataSuccess before this line runs, since it is
        // dereferenced without a check.
        presenter.controller.onResume();
    }

    /**
     * Pauses video and background music whenever the screen leaves the foreground, and sends the
     * wearable a leave event with no video URL.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayerOnPause();
        WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByLeave(null, ""));
    }

    /**
     * Unregisters from EventBus first so no message reaches the screen during teardown. It then
     * marks training over for the wearable, stops player and music, and sends the exit event.
     * HarmonyOSManager is destroyed only for restored sessions, while the heartbeat is cancelled
     * in every case.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        WearEventTransmit.getInstance().setTraining(false);
        WearEventTransmit.getInstance().unRegisterListener();
        videoPlayerDestroy();
        WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByExist());

        if (isKilledBack) {
            HarmonyOSManager.get().onDestroy();
        }

        Log.e(this.getClass().getName(), "onDestroy");
        HarmonyOSManager.get().cancelHeartBeat();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Called from initVideoManager: a restored session jumps to the saved curIndex through
     * turnPositionChangeUI, and a new one enters the stage sequence through playAction.
     */
    public void start() {
        if (isKilledBack)
            turnPositionChangeUI(video01Presenter.getTrainingReformer().curIndex);
        else
            playAction();

    }

    /**
     * Used when dialogs close: if the user had paused playback it stays paused and only the
     * wearable is updated; otherwise playback resumes.
     */
    public void videoPlayerResume() {
        if (presenter != null) {
            if (presenter.isPause()) {
                WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByLeave("0", video01Presenter.getTrainingReformer().actionNetVideoUrl));
                return;
            }
            videoPlayerPlay();
        }
    }

    /**
     * Used on lifecycle pause and when dialogs open; it calls presenter.onPause, whereas the
     * EventBus pause message goes through videoPlayerPause and presenter.pause. Background music
     * pauses in both.
     */
    public void videoPlayerOnPause() {
        if (presenter != null)
            presenter.onPause();
        BgMusicMediaPlayerHelper.getInstance().pause();
    }

    public void videoPlayerPause() {
        if (presenter != null)
            presenter.pause();
        BgMusicMediaPlayerHelper.getInstance().pause();
    }

    /**
     * When the presenter's resume observable completes, the total-time counter restarts, the stage
     * sequence is re-entered through playAction and background music resumes, in that order.
     * Nothing happens without a presenter.
     */
    public void videoPlayerPlay() {
        if (presenter != null)
            presenter.resume().subscribe(new SubScriberOnCompleted() {
                @Override
                public void onCompleted() {
                    presenter.totalTrainTimeSubscriptionStart();
                    playAction();
                    BgMusicMediaPlayerHelper.getInstance().resume();
                }
            });
    }


    /**
     * Stops the player, drops its subscriptions and destroys the shared background-music player;
     * videoPlayerDestroy just forwards here.
     */
    public void videoPlayerStop() {
        if (presenter != null) {
            presenter.stop();
            presenter.unSubscription();
        }
        //播放页面销毁背景音乐
        BgMusicMediaPlayerHelper.getInstance().destroy();
    }

    public void videoPlayerDestroy() {
        videoPlayerStop();
    }

    /**
     * Restarts playback at a new position: audio helpers and presenter state are reset before the
     * stage sequence is entered again.
     */
    @Override
    public void trainToPosition(TrainingReformer trainingReformer) {
        resetState();
        playAction();
    }

    /**
     * Re-enables action and count audio and resumes background music before the presenter resets
     * its own state.
     */
    private void resetState() {
        ActionMediaPlayerHelper.getInstance().setShouldPlay(true);
        CountMediaPlayerHelper.getInstance().setShouldPlay(true);
        BgMusicMediaPlayerHelper.getInstance().resume();
        presenter.resetState();
    }

    /**
     * Enters the stage sequence through video01Presenter.doStage; a null presenter makes this a
     * no-op.
     */
    public void playAction() {
        if (video01Presenter != null)
            video01Presenter.doStage();
    }

    /**
     * Set when a preview screen opens while playback is running; onResume consumes it and posts
     * play once when the user returns.
     */
    public boolean isNeedCountDownFlg = false;

    /**
     * State machine keyed by currentPlayStage. Completion callbacks move it along 9 → 0 → 1 → 2 →
     * 3 → 4. Stages 4 and 5 then mark the item finished and move to curIndex + 1, 7 → 8 ends by
     * jumping to index 0, and 6 ends the session. Callbacks hand the next stage number to
     * video01Presenter.doStage. synchronized stops two calls on this activity from running the
     * switch at the same time. Unknown stage values do nothing.
     */
    @Override
    public synchronized void doStage(final TrainingReformer trainingReformer) {
        // Feedback state is updated before the stage starts, so the button already matches the
        // stage being entered.
        setFeedBackState(trainingReformer);
        switch (trainingReformer.currentPlayStage) {
            case 0: {//初始化-播放音频-设置节点
                // Cleared at the start of every action; only stage 3 sets it back to true, after
                // the ready countdown has completed.
                presenter.isNeedCountDown = false;
                presenter.init();
                presenter.playActionTitle(trainingReformer.actIndexType)
                        .subscribe(new SubScriberOnCompleted() {
                            @Override
                            public void onCompleted() {
                                video01Presenter.doStage(1);
                            }
                        });
                presenter.playActionPreview();
                // Stage 0 is the checkpoint for restores: the plan and training state are saved at
                // the start of every action.
                SharePreferenceUtils3.putPlanDataBeKilled(this, planReformer);
                // Whatever the live stage is, the saved copy carries stage 0, with the action's
                // train time saved first. The live value is put back right after the write.
                int currentPlayStage = video01Presenter.getTrainingReformer().currentPlayStage;
                video01Presenter.getTrainingReformer().currentPlayStage = 0;
                video01Presenter.saveCurrentActionTrainTime();
                SharePreferenceUtils3.putTrainDataBeKilled(this, video01Presenter.getTrainingReformer());
                video01Presenter.getTrainingReformer().currentPlayStage = currentPlayStage;

                // Records isKilled, which is true during a running session, so the stored flag
                // reads as interrupted until an explicit exit clears it.
                SharePreferenceUtils2.putBeKilledAtTrain(this, isKilled);
                break;
            }
            case 1: {//预览动作-倒计时-准备动作
                presenter.playActionPreviewCountDown().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        video01Presenter.doStage(2);
                    }
                });
                break;
            }
            case 2: {//动作预览计时
                presenter.playActionTime().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        video01Presenter.doStage(3);

                    }
                });
                break;
            }
            case 3: {//准备动作倒数
                presenter.playCountDown().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        // isNeedCountDown becomes true only here, after the ready countdown
                        // finishes and before stage 4 begins.
                        presenter.isNeedCountDown = true;
                        video01Presenter.doStage(4);
                    }
                });
                break;
            }
            case 4: {//动作进行
                presenter.playAction(true).subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        // Same completion path as rest: the finished item is recorded and the list
                        // moves to curIndex + 1; after the last item that index equals the item
                        // count.
                        video01Presenter.actionFinish();
                        turnPositionChangeUI(trainingReformer.curIndex + 1);
                    }
                });
                break;
            }
            case 5: {//休息
                presenter.playRest().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        video01Presenter.actionFinish();
                        turnPositionChangeUI(trainingReformer.curIndex + 1);
                    }
                });
                break;
            }
            case 6: {//课程完成
                presenter.playFinish().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        new CountMediaPlayerHelper().playFinish();
                        // With QUICK_FINISH_TRAIN set, the finish event carries a fixed 9999
                        // instead of the presenter's total-time value.
                        if (VersionUpdateCheck.QUICK_FINISH_TRAIN) {
                            jump2Find06TrainFinish(new TrainFinishEvent(9999L, trainingReformer.actionModels));
                        } else {
                            jump2Find06TrainFinish(new TrainFinishEvent(presenter.getTotalTimeStartTime(), trainingReformer.actionModels));
                        }
                    }
                });
                break;
            }
            case 7: {//预览即将开始
                // Stages 7 and 8 run before the first item and end with a jump to index 0 rather
                // than with a stage number.
                presenter.playToDayTrainStart().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        video01Presenter.doStage(8);
                    }
                });
                break;
            }
            case 8: {//即将开始-倒计时
                presenter.playToDayTrainStartCountDown().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        turnPositionChangeUI(0);
                    }
                });
                break;
            }
            case 9: {//重新训练的提示
                // Stage 9 resets the field to 0 before its audio plays, then enters stage 0
                // through the presenter when the audio completes.
                presenter.init();
                // 重置当前状态机的状态
                trainingReformer.currentPlayStage = 0;
                presenter.playStageAudio().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        video01Presenter.doStage(0);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * The feedback button is enabled in every stage except 5, 7 and 8; for example stage 4 gives
     * true and stage 7 gives false. Feedback info is uploaded whenever stage 0 or 6 is entered.
     * Nothing happens until the presenter and its controller exist.
     */
    private void setFeedBackState(TrainingReformer trainingReformer) {
        if (presenter != null && presenter.controller != null) {
            presenter.controller.setFeedBackBtnState(5 != trainingReformer.currentPlayStage &&
                    7 != trainingReformer.currentPlayStage &&
                    8 != trainingReformer.currentPlayStage);
            // upload feedback info at start and finish
            if (trainingReformer.currentPlayStage == 0 || 6 == trainingReformer.currentPlayStage)
                presenter.controller.uploadFeedBackInfo();
        }
    }

    /**
     * Prepares background music, builds the list, starts playback, then applies the orientation
     * layout and installs the page-type callback. initList must come before start(), because a
     * restored start goes through turnPositionChangeUI, which writes to mAdapter.
     */
    @Override
    public void initVideoManager(TrainingReformer trainingReformer) {
        String currentBgUrl = video01Presenter.getTrainingReformer().currentBgUrl;
        // Music is prepared with the current background URL in both branches. With music off only
        // the shouldPlay flag differs, and that is the same flag the background switch in the
        // volume panel sets.
        if (MediaTool.isMusicOn()) {
            BgMusicMediaPlayerHelper.getInstance().initAndPlay(currentBgUrl);
        } else {
            BgMusicMediaPlayerHelper.getInstance().initAndPlay(currentBgUrl);
            BgMusicMediaPlayerHelper.getInstance().setShouldPlay(false);
        }
        initList();
        start();
        initVideoPlayer();
        presenter.setmVideoPlayCallback(mVideoPlayCallback);
        video01Presenter.getEndingTipsAction();
    }

    /**
     * 播放视频相关回调
     */
    private final BaseSptVideoPlayerPresenter.VideoPlayCallbackImpl mVideoPlayCallback = new BaseSptVideoPlayerPresenter.VideoPlayCallbackImpl() {

        // Flips between landscape and portrait on each call and tracks the choice in mIsLand;
        // since mIsLand starts true, the first switch requests portrait.
        @Override
        public void onSwitchPageType() {
            if (!mIsLand) {
                setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_LANDSCAPE);
                mIsLand = true;
            } else {
                setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_PORTRAIT);
                mIsLand = false;
            }
        }

    };

    /**
     * Builds the adapter from the plan's action list and its stage array, then attaches sticky
     * headers that draw from the same adapter.
     */
    public void initList() {
        ArrayList<ActionModel> list = planReformer.mActionModelArrayList;
        ArrayList<StageModel> thirdActionList = planReformer._individualInfo.stageArray;
        mAdapter = new Video01Adapter(Video01Activity.this, list, thirdActionList, multiItemViewType);

        // Every adapter data change invalidates the sticky headers; the null check covers the time
        // before the decoration is assigned below.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (headersDecor != null)
                    headersDecor.invalidateHeaders();
            }
        });
        recyclerView.setAdapter(mAdapter);
        headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.addItemDecoration(headersDecor);
    }

    /**
     * Items with isRest use view type 1 and the rest layout, all others use type 0 and the action
     * layout; any other type also falls back to the action layout. The count of 2 matches these
     * two types.
     */
    private final IMulItemViewType<ActionModel> multiItemViewType = new IMulItemViewType<ActionModel>() {

        @Override
        public int getItemViewType(int position, ActionModel actionModel) {
            if (actionModel.isRest()) {//休息
                return 1;
            }
            return 0;
        }

        @Override
        public int getLayoutId(int viewType) {
            switch (viewType) {
                case 0://动作
                    return R.layout.video01_action_item;
                case 1://休息
                    return R.layout.video01_rest_item;
            }
            return R.layout.video01_action_item;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    };

    /**
     * Index last selected; the runnable in turnPositionChangeUI reads the field when it runs, so
     * it sees the most recent value.
     */
    private int mIndex = 0;
    /**
     * 进入显示方式 竖屏或者横屏
     */
    public boolean mIsLand = true; // 进入视频默认横屏模式

    /**
     * Back is always consumed: an open feedback panel is closed first, otherwise the exit dialog
     * is shown, and before the presenter exists back does nothing. The screen only closes through
     * the dialog or the other exit paths.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        if ((paramInt == KeyEvent.KEYCODE_BACK)) {
            if (presenter != null) {
                if (presenter.controller.feed_back_base_layout.getVisibility() == View.VISIBLE) {
                    presenter.controller.hideFeedbackUI();
                    return true;
                } else if (presenter != null) {
                    showCloseDialog();
                }
            }
            return true;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    // 退出训练弹窗
    @Override
    public void showCloseDialog() {
        // Replaces any open exit dialog, marks a dialog as showing, tells the wearable the user
        // left and pauses playback once the dialog exists. Continue clears the mark and resumes
        // unless the user had paused. Finish posts ExitTrainEvent with analytics variables and
        // exits.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        video01Presenter.getTrainingReformer().isDialogShowing = true;
        WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByLeave(null, ""));
        exitDialog = new ExistCauseUtils().showFinishTrainDialog(this, new ExistCauseUtils.OnExistCauseClickListener() {
            @Override
            public void onContinue() {
                video01Presenter.getTrainingReformer().isDialogShowing = false;
                videoPlayerResume();
            }

            @Override
            public void onFinish() {
                GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                // The analytics fields are filled inside try, so a missing current action or
                // presenter does not block the exit; the event is posted with whatever fields were
                // set.
                try {
                    growingIOVariables.eventid = "existCourse";
                    growingIOVariables.courseName = planReformer._individualInfo.planName;
                    growingIOVariables.actionName = video01Presenter.getTrainingReformer().currentActionModel.actionName;
                    growingIOVariables.actionIndex = video01Presenter.getTrainingReformer().currentActionModel.actionGroupIndex + "_" + video01Presenter.getTrainingReformer().currentActionModel.actionInGroupIndex;
                    growingIOVariables.trainType = StringUtils.isNull(customId) ? "0" : "1";
                    growingIOVariables.reason = "训练打卡";
                    growingIOVariables.trainTime = String.valueOf(presenter.getTotalTimeStartTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new ExitTrainEvent(isKilledBack, planReformer._individualInfo.planId, growingIOVariables));
                video01Presenter.getTrainingReformer().isDialogShowing = false;
                // exit() clears isKilled, so onStop removes the saved snapshots and this session
                // is not kept for restore.
                exit();
                AnimationUtil.pagePopAnim(Video01Activity.this, 1);
            }
        });
        videoPlayerOnPause();
    }

    /**
     * Non-null only while the volume panel is open; its dismiss listener clears it, and
     * onConfigurationChanged uses it to relayout the panel.
     */
    private AdjustVolumeView adjustVolumeView;
    /**
     * Set in jump2Find06TrainFinish when adjusted actions had to be inserted, then passed to the
     * record screen.
     */
    boolean isActionAdjust = false;

    /**
     * Opens the volume panel with playback paused. The sliders set count and action-guide volume
     * from SeekBar progress divided by MAX_VOLUME_VALUE and play a sample when released. Restore
     * sets both volumes to DEFAULT_VOLUME_VALUE, and the background switch only toggles
     * shouldPlay. Closing the panel clears the dialog mark and resumes through videoPlayerResume.
     */
    @Override
    public void showVolumeDialog() {
        video01Presenter.getTrainingReformer().isDialogShowing = true;
        // The wearable gets a pause event only when rest_time_tv has no tag; the same tag test
        // gates wearable events in the play and pause messages.
        if (presenter.rest_time_tv.getTag() == null) {
            WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByPause());
        }
        presenter.onPause();
        adjustVolumeView = new AdjustVolumeView(this, video01Presenter.getTrainingReformer(), planReformer);
        adjustVolumeView.setRestoreOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setCountVolume(Constant.DEFAULT_VOLUME_VALUE);
                presenter.setActionVolume(Constant.DEFAULT_VOLUME_VALUE);
            }
        });
        adjustVolumeView.setCountOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                presenter.setCountVolume(progress / Constant.MAX_VOLUME_VALUE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.playCountVolumePreview();
            }
        });
        adjustVolumeView.setActionOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                presenter.setActionVolume(progress / Constant.MAX_VOLUME_VALUE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.playActionGuideVolumePreview();
            }
        });
        adjustVolumeView.setBgOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BgMusicMediaPlayerHelper.getInstance().setShouldPlay(isChecked);
            }
        });
        adjustVolumeView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                video01Presenter.getTrainingReformer().isDialogShowing = false; //提示框
                adjustVolumeView = null;
                videoPlayerResume();
                // When the preview shows in landscape, the muscle panel follows the saved
                // preference: shown when enabled, otherwise hidden if it is visible.
                if (presenter.videoPlayerPreview.getVisibility() == View.VISIBLE && presenter.isLandscape()) {
                    if (SharePreferenceUtils3.getMuscleIsOpen(Video01Activity.this)) {
                        presenter.showMuscleUI(false);
                    } else {
                        if (presenter.muscle_linear.getVisibility() == View.VISIBLE)
                            presenter.hideMuscleLinear(0);
                    }
                }
            }
        });
        adjustVolumeView.setBgMOnChangeListener(new Callback<Integer>() {
            @Override
            public void callback(Integer o) {
                // A null index is ignored. Index 0 or above picks that entry of bgMusicList,
                // stores its display name and path, and saves the file name for this plan. -1 or
                // below restores the defaults and saves an empty name for the plan.
                if (o == null) return;
                if (o > -1) {
                    File file = video01Presenter.getTrainingReformer().bgMusicList.get((int) o);
                    String planBgMName = file.getName();
                    video01Presenter.getTrainingReformer().currentBgMShowName = FileUtils.convertBgMusicName(planBgMName);
                    video01Presenter.getTrainingReformer().currentBgUrl = file.getAbsolutePath();
                    // 保存课程背景音乐
                    SharePreferenceUtils.putCourseBgMusicName(planReformer._individualInfo.planId, planBgMName);
                } else {
                    video01Presenter.getTrainingReformer().currentBgMShowName = video01Presenter.getTrainingReformer().defaultBgMName;
                    video01Presenter.getTrainingReformer().currentBgUrl = video01Presenter.getTrainingReformer().defaultBgUrl;
                    // 保存课程背景音乐
                    SharePreferenceUtils.putCourseBgMusicName(planReformer._individualInfo.planId, "");
                }
            }
        });
    }

    /**
     * Dispatches string messages, including wearable commands re-posted by onEventReceive. Play
     * and pause update the wearable and progress only when rest_time_tv has no tag, then act on
     * the player. Previous and next clear added rest time before moving, and preview opens
     * Find07TrainPreviewActivity. "is.need.kill" is tested in a separate if, outside the else-if
     * chain.
     */
    @Subscribe
    public void onEventMainThread(String message) {
        if ("BaseSptVideoPlayerPresenter.play".equals(message)) {
            if (presenter.rest_time_tv.getTag() == null) {
                WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByContinue());
                presenter.sendCustomEvent();
                presenter.updateTrainProgress();
            }
            videoPlayerPlay();
            LogUtils.d(TAG, "接收\"BaseSptVideoPlayerPresenter.play\"事件");
        } else if ("BaseSptVideoPlayerPresenter.pause".equals(message)) {
            if (presenter.rest_time_tv.getTag() == null) {
                WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByPause());
            }
            videoPlayerPause();
        } else if ("上一个动作".equals(message)) {
            presenter.clearAddRestTime();
            video01Presenter.last();
        } else if ("下一个动作".equals(message)) {
            presenter.clearAddRestTime();
            video01Presenter.next();
        } else if ("视频预览".equals(message)) {
            // A null pauseIcon tag sets isNeedCountDownFlg, so onResume posts play once when this
            // screen returns.
            if (presenter.controller.pauseIcon.getTag() == null) {
                isNeedCountDownFlg = true;
            }
            ActionModel actionModel = video01Presenter.getTrainingReformer().currentActionModel;
            // indexWithOutRest becomes the number of earlier entries whose actionType is "0",
            // matching the model by identity. For example, types "0", "1", "0" before the current
            // model give 2. If the model is not in the list, the field is not set.
            int i = 0;
            for (ActionModel actionModel1 : planReformer.mActionModelArrayList) {
                if (actionModel1 == actionModel) {
                    actionModel.indexWithOutRest = i;
                    break;
                }
                if ("0".equals(actionModel1.actionType)) {
                    i++;
                }
            }


            Intent intent = new Intent(this, Find07TrainPreviewActivity.class);
            intent.putExtra("intent.orientation", getRequestedOrientation());
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent.planModel", planReformer);
            bundle.putSerializable("intent.current.actionModel", actionModel);
            intent.putExtras(bundle);
            startActivity(intent);
            AnimationUtil.pagePopAnim(this, 0);
        }
        // Ends the session for good: it clears isKilled and both snapshots, stores the flag and
        // finishes, so nothing is left to restore.
        if ("is.need.kill".equals(message)) {
            isKilled = false;
            SharePreferenceUtils3.putPlanDataBeKilled(this, null);
            SharePreferenceUtils3.putTrainDataBeKilled(this, null);
            SharePreferenceUtils2.putBeKilledAtTrain(this, isKilled);
            finish();
        }
    }

    /**
     * List-driven jump: it marks the chosen item, moves the presenter there, refreshes the list
     * and sets progress; for example position 3 gives secondary progress 4000000. Unlike
     * turnPositionChangeUI, it does not scroll or check bounds.
     */
    @Subscribe
    public void onEventMainThread(VideoTurnToPositionEvent event) {
        presenter.clearAddRestTime();
        int position = event.actIndex;
        mAdapter.selectedIndex = position;
        mIndex = position;
        video01Presenter.trainToPosition(position, presenter);
        mAdapter.notifyDataSetHasChanged();
        presenter.setCurrentActionProgress(video01Presenter.getCurrentProgress(position));
        presenter.setSecondProgress((position + 1) * 1000000);

    }

    /**
     * Same preview launch as the "视频预览" message, but for the model carried by the event rather
     * than the current action.
     */
    @Subscribe
    public void onEventMainThread(VideoPreviewEvent event) {
        if (presenter.controller.pauseIcon.getTag() == null) {
            isNeedCountDownFlg = true;
        }
        ActionModel actionModel = event.mActionModel;
        int i = 0;
        for (ActionModel actionModel1 : planReformer.mActionModelArrayList) {
            if (actionModel1 == actionModel) {
                actionModel.indexWithOutRest = i;
                break;
            }
            if ("0".equals(actionModel1.actionType)) {
                i++;
            }
        }
        Intent intent = new Intent(this, Find07TrainPreviewActivity.class);
        intent.putExtra("intent.orientation", getRequestedOrientation());
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent.planModel", planReformer);
        bundle.putSerializable("intent.current.actionModel", actionModel);
        intent.putExtras(bundle);
        startActivity(intent);
        AnimationUtil.pagePopAnim(this, 0);
    }

    /**
     * A countdown that finishes for this same plan, matched with equals on planId, marks the
     * session as deliberately ended, so onStop clears the snapshots.
     */
    @Subscribe
    public void onEventMainThread(CountDownFinishEvent event) {
        if (planReformer != null && planReformer._individualInfo != null && planReformer._individualInfo.planId.equals(event.planId))
            isKilled = false;
    }

    /**
     * Moves to an index after actions, rests and the start countdown. The adapter index is set at
     * once. Scrolling and refresh go through runOnUiThread, which runs them at once on the main
     * thread and posts them from any other thread. They are skipped when the index is past the
     * end, for example index 10 with 10 items. The presenter is still moved and progress is set
     * for any index.
     */
    @Override
    public void turnPositionChangeUI(final int index) {
        mAdapter.selectedIndex = index;
        mIndex = index;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIndex >= mAdapter.getCount()) return;
                recyclerView.smoothScrollToPosition(mIndex);
                mAdapter.notifyDataSetHasChanged();
            }
        });
        video01Presenter.trainToPosition(index, presenter);
        presenter.setCurrentActionProgress(video01Presenter.getCurrentProgress(index));
        presenter.setSecondProgress((index + 1) * 1000000);

        // An open feedback panel is closed on every move so it never describes a different action.
        if (presenter.controller.feed_back_base_layout.getVisibility() == View.VISIBLE) {
            presenter.controller.hideFeedbackUI();
        }
    }

    @Override
    public void setPageType(EnumConstant.PageType pageType, TrainingReformer trainingReformer) {
        presenter.setPageType(pageType, trainingReformer);
    }

    /**
     * Merges adjusted actions back into the original order, then opens the record screen. dataMap
     * holds adjusted models keyed "originalIndex&actionId". The first pass swaps in each entry
     * whose key matches an original item and removes that key. Keys still left are grouped by
     * their originalIndex prefix into four-slot lists, each inserted right after the original item
     * at that index. The wearable then gets the finish data and the screen exits.
     */
    public void jump2Find06TrainFinish(TrainFinishEvent trainFinishEvent) {
        HashMap<String, ActionModel> dataMap = video01Presenter.getTrainingReformer().dataMap;
        ArrayList<ActionModel> originalActionModelList = video01Presenter.getTrainingReformer().originalActionModelList;
        // Example: an original item with originalIndex 2 and actionId 7 looks up "2&7"; if that
        // key is present, the adjusted model replaces the item at the same position.
        for (int i = 0; i < originalActionModelList.size(); i++) {
            ActionModel actionModel = originalActionModelList.get(i);
            String key = actionModel.originalIndex + "&" + actionModel.actionId;
            if (dataMap.get(key) != null) {
                originalActionModelList.set(i, dataMap.get(key));
                dataMap.remove(key);
            }
        }

        if (dataMap.size() > 0) {
            isActionAdjust = true;
            // Copy taken before any insertion, so lookups by original index are not shifted by
            // groups inserted earlier.
            ArrayList<ActionModel> list = new ArrayList<>(originalActionModelList);
            try {
                HashMap<String, ArrayList<ActionModel>> actionModelHashMap = new HashMap<>();
                for (String key : dataMap.keySet()) {
                    String id = key.split("&")[0];
                    ArrayList<ActionModel> listType = actionModelHashMap.get(id);
                    ActionModel actionModel = dataMap.get(key);
                    if (actionModel != null) {
                        // Each group starts as four empty ActionModel placeholders; slots that are
                        // not filled below stay as placeholders and are inserted as well.
                        if (listType == null) {
                            listType = new ArrayList<>();
                            listType.add(new ActionModel());
                            listType.add(new ActionModel());
                            listType.add(new ActionModel());
                            listType.add(new ActionModel());
                        }
                        // Group actions with advRetreat "0" take slot 2 for actDirection "0" and
                        // slot 3 otherwise. Other group actions take slot 0 for actDirection "1"
                        // and slot 1 otherwise. Single actions take slot 2 for advRetreat "0" and
                        // slot 0 otherwise. For example, key "4&9" for a group action with
                        // advRetreat "1" and direction "1" lands in slot 0 of group "4".
                        if (actionModel.isGroupAction) {
                            if ("0".equals(actionModel.advRetreat)) {
                                //0右，前 1左，后
                                if ("0".equals(actionModel.actDirection)) {
                                    listType.set(2, actionModel);
                                } else {
                                    listType.set(3, actionModel);
                                }
                            } else {
                                //0右，1左
                                if ("1".equals(actionModel.actDirection)) {
                                    listType.set(0, actionModel);
                                } else {
                                    listType.set(1, actionModel);
                                }
                            }
                        } else {
                            if ("0".equals(actionModel.advRetreat)) {
                                listType.set(2, actionModel);
                            } else {
                                listType.set(0, actionModel);
                            }
                        }
                    }
                    actionModelHashMap.put(id, listType);
                }
                for (String mapKey : actionModelHashMap.keySet()) {
                    // The prefix is parsed back into an index into the copy; indexOf then finds
                    // where that item now sits in the growing list, so the group goes directly
                    // after it, or is appended when the item is last.
                    ActionModel actionModel4 = list.get(StringUtils.string2Int(mapKey));
                    int indexKey = originalActionModelList.indexOf(actionModel4);
                    ArrayList<ActionModel> actionModelArrayList = actionModelHashMap.get(mapKey);
                    if (actionModelArrayList != null) {
                        if (indexKey == originalActionModelList.size() - 1) {
                            originalActionModelList.addAll(actionModelArrayList);
                        } else {
                            originalActionModelList.addAll(indexKey + 1, actionModelArrayList);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is logged, and the list keeps whatever was inserted before it.
                LogUtils.e(e);
            }
        }
        // The merged list replaces the plan's action list and travels with both the finish event
        // and the record intent.
        planReformer.mActionModelArrayList = originalActionModelList;
        trainFinishEvent.planReformer = planReformer;

        // One random background index is drawn and used in both the wearable finish event and the
        // intent, so both get the same value.
        int randomIndex = StringUtils.getRandomNoRepetitionIndex("save.train.record.img.bg", RandomConstant.recordImgBgList.size());

        // The planned duration is parsed from the plan's trainDuration string through string2Int.
        WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByFinish(trainFinishEvent.totalTime, video01Presenter.getTrainingReformer().trainTotalCalorie, StringUtils.string2Int(planReformer._individualInfo.trainDuration), randomIndex));
        EventBus.getDefault().post(EVENT_VIDEO_PLAY_FINISH);
        Intent intent = new Intent(this, SaveTrainRecordActivity.class);
        planReformer.costTime = trainFinishEvent.totalTime;
        intent.putExtra("intent.planReformer", planReformer);
        intent.putExtra("intent.from.where", 0);
        intent.putExtra("intent.from", getIntent().getStringExtra("intent.from"));
        intent.putExtra("intent.custom.id", customId);
        intent.putExtra("intent.lose.id", strLoseId);
        intent.putExtra("intent.isOverOneThirdOfTime", video01Presenter.isOverOneThirdOfTime());//是否超过三分之一的训练时间
        intent.putExtra("from.customized", getIntent().getBooleanExtra("from.customized", false));
        intent.putExtra("last.train", getIntent().getBooleanExtra("is.last", false));
        intent.putExtra("all.finish.by.customized", getIntent().getBooleanExtra("is.finished", false));
        intent.putExtra("intent.lose.id", strLoseId);
        intent.putExtra("intent.is.action.adjust", isActionAdjust);
        intent.putExtra("random.index", randomIndex);
        startActivity(intent);
        // exit() clears isKilled before finishing, so onStop drops the snapshots; the analytics
        // below still run because finish() only schedules teardown.
        exit();
        AnimationUtil.pagePopAnim(this, 0);

        //GrowingIO统计 结束训练
        try {
            // Upload errors are caught and printed; they do not affect the record screen already
            // started.
            GrowingIOVariables growingIOVariables = new GrowingIOVariables();
            growingIOVariables.eventid = "existCourse";
            growingIOVariables.courseName = planReformer._individualInfo.planName;
            growingIOVariables.actionName = video01Presenter.getTrainingReformer().currentActionModel.actionName;
            growingIOVariables.actionIndex = video01Presenter.getTrainingReformer().currentActionModel.actionGroupIndex + "_" + video01Presenter.getTrainingReformer().currentActionModel.actionInGroupIndex;
            growingIOVariables.trainType = StringUtils.isNull(customId) ? "0" : "1";
            growingIOVariables.reason = "训练打卡";
            growingIOVariables.trainTime = String.valueOf(presenter.getTotalTimeStartTime());
            GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If isKilled is still true, the screen stopped without a deliberate exit and the snapshots
     * stay for a restore; otherwise both are cleared. The flag itself is stored on every stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isKilled) {
            SharePreferenceUtils3.putPlanDataBeKilled(this, null);
            SharePreferenceUtils3.putTrainDataBeKilled(this, null);
        }
        SharePreferenceUtils2.putBeKilledAtTrain(this, isKilled);
    }

    /**
     * Used for every deliberate leave instead of a bare finish(), so onStop discards the saved
     * snapshots.
     */
    private void exit() {
        isKilled = false;
        finish();
    }

    /**
     * Handles wearable messages; data that does not convert is dropped. Flag "0" carries heart
     * rate, and "1" to "4" are re-posted as the EventBus strings the on-screen controls use. "5"
     * exits, "7" reports a disconnect and "8" resends the custom event. Any other flag is ignored.
     */
    @Override
    public void onEventReceive(String eventData) {
        EventReceiveModel receiveModel = EventDataConvert.convertReceiveData(eventData);
        if (receiveModel == null) {
            return;
        }
        if ("0".equals(receiveModel.eventFlg)) {
            if (presenter != null) {
                // A rate is shown and forwarded only while the total-time layout is visible and
                // the value is non-empty and not "0"; otherwise the label is hidden and an empty
                // rate is forwarded.
                if (presenter.totalTrainTimeLayout != null && presenter.totalTrainTimeLayout.getVisibility() == View.VISIBLE
                        && !StringUtils.isNull(receiveModel.rateCnt) && !"0".equals(receiveModel.rateCnt)) {
                    presenter.heart_rate_text.setVisibility(View.VISIBLE);
                    presenter.heart_rate_text.setText(receiveModel.rateCnt);
                    HarmonyOSManager.get().addHeartRate(receiveModel.rateCnt);
                    HarmonyOSManager.get().sendEvent(EventDataConvert.convertRealHeartRate(receiveModel.rateCnt));
                } else {
                    presenter.heart_rate_text.setVisibility(View.GONE);
                    HarmonyOSManager.get().sendEvent(EventDataConvert.convertRealHeartRate(""));
                }
            } else
                HarmonyOSManager.get().sendEvent(EventDataConvert.convertRealHeartRate(""));
        } else if ("1".equals(receiveModel.eventFlg)) {
            //上一个动作
            EventBus.getDefault().post("上一个动作");
        } else if ("2".equals(receiveModel.eventFlg)) {
            //下一个动作
            EventBus.getDefault().post("下一个动作");
        } else if ("3".equals(receiveModel.eventFlg)) {
            //暂停
            EventBus.getDefault().post("BaseSptVideoPlayerPresenter.pause");
        } else if ("4".equals(receiveModel.eventFlg)) {
            //播放
            EventBus.getDefault().post("BaseSptVideoPlayerPresenter.play");
        } else if ("5".equals(receiveModel.eventFlg)) {
            //退出训练页面
            EventBus.getDefault().post(new ExitTrainEvent(isKilledBack, planReformer._individualInfo.planId, null));
            // Exits with null analytics variables, unlike the exit dialog's finish path.
            exit();
            AnimationUtil.pagePopAnim(this, 0);
        } else if ("7".equals(receiveModel.eventFlg)) {
            //watch断开连接
            videoPlayerPause();
            // Only one disconnect dialog at a time: its button callback nulls the field so a later
            // disconnect can show a new one. Back and outside touches cannot cancel it.
            if (watchDisconnectDialog == null) {
                watchDisconnectDialog = dialog.createChoiceDialog((dialogInterface1, i) -> watchDisconnectDialog = null,
                        this, getString(R.string.fit_001_022), getString(R.string.fit_001_023), getString(R.string.common_007), "");
                watchDisconnectDialog.setCancelable(false);
                watchDisconnectDialog.setCanceledOnTouchOutside(false);
            }
        } else if ("8".equals(receiveModel.eventFlg)) {
            // Copies presenter into a local so the null check and the call use the same reference;
            // any exception is logged.
            SptVideoPlayerPresenter player = presenter;
            try {
                if (player != null) {
                    player.sendCustomEvent();
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * A TV disconnect (deviceState "1") pauses through the pause message and shows a single
     * non-cancellable dialog, whose callback clears the field the same way as the watch dialog's.
     */
    @Subscribe
    public void onEventMainThread(HarmonyOSTVEvent tVEvent) {
        if ("1".equals(tVEvent.deviceState)) {
            //断开TV连接
            if (tvDisconnectDialog == null) {
                EventBus.getDefault().post("BaseSptVideoPlayerPresenter.pause");
                tvDisconnectDialog = dialog.createChoiceDialog((dialogInterface1, i) -> tvDisconnectDialog = null,
                        this, "", getString(R.string.fit_001_071), getString(R.string.common_007), "");
                tvDisconnectDialog.setCancelable(false);
                tvDisconnectDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Only logs the send result code and the payload.
     */
    @Override
    public void onEventSendSuccess(int code, String model) {
        LogUtils.e("WearEventTransmit", "消息发送Msg：" + model);//表示消息是否发送成功
        LogUtils.e("WearEventTransmit", "消息发送状态：" + code);//表示消息是否发送成功
    }

    /**
     * Hold the open disconnect dialogs so each link shows at most one; each is set back to null by
     * its own dialog callback.
     */
    private Dialog tvDisconnectDialog;
    private Dialog watchDisconnectDialog;
}
