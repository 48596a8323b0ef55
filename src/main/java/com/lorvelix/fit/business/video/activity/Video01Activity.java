/*
 * Runs a guided training session. It reads a plan from the intent and has a presenter interface
 * load the training data. It then drives a player presenter through a numbered stage machine,
 * while a sticky-header list shows the actions and highlights the current one.
 * doStage(TrainingReformer) starts one stage, and each stage's completion callback asks the
 * presenter interface for the next stage or moves to a new position. The player presenter is null
 * until getDataSuccess. Lifecycle callbacks, dialogs and EventBus events pause, resume or redirect
 * that one session, together with its background music.
 */
package com.lorvelix.fit.business.video.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.find.activity.Find06TrainFinishActivity;
import com.lorvelix.fit.business.find.activity.Find07TrainPreviewActivity;
import com.lorvelix.fit.business.find.widget.TrainVideoDownLoadTool;
import com.lorvelix.fit.business.video.adapter.Video01Adapter;
import com.lorvelix.fit.business.video.widget.videoplayer.BaseSptVideoPlayerPresenter;
import com.lorvelix.fit.business.video.widget.videoplayer.SptVideoPlayerPresenter;
import com.lorvelix.fit.business.video.widget.videoplayer.SubScriberOnCompleted;
import com.lorvelix.fit.business.video.widget.videoplayer.VHRotationRelativeLayout;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.event.TrainFinishEvent;
import com.lorvelix.fit.common.event.VideoPreviewEvent;
import com.lorvelix.fit.common.event.VideoTurnToPositionEvent;
import com.lorvelix.fit.common.interfaces.presenter.video.Video01PresenterInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Video01View;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.TrainingReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.dialogmanager.DialogManager;
import com.lorvelix.fit.manager.dialogmanager.MaterialDialog;
import com.lorvelix.fit.manager.viewcompmanager.stickylistheaders.StickyListHeadersListView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.Date;

import org.byteam.superadapter.list.IMultiItemViewType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fields below hold session state that the stage callbacks, the dialogs and the event handlers
 * all share.
 */
public class Video01Activity extends BaseActivity implements Video01View {
    /**
     * Posted by jump2Find06TrainFinish. This activity's own String subscriber matches none of its
     * branches for this value, so here it is ignored.
     */
    public static final String EVENT_VIDEO_PLAY_FINISH = "Video01Activity.videoPlayFinish";
    @Bind(R.id.video_player)
    VHRotationRelativeLayout videoPlayer1;
    @Bind(R.id.find02_recyclerview)
    StickyListHeadersListView recyclerView;
    private Video01Adapter mAdapter;
    /**
     * True until the first onResume has run. Initial playback is started from initVideoManager, so
     * that first resume must not resume the player as well.
     */
    private boolean firstIn = true;
    /**
     * Both dialogs are created on first use and then reused; their listeners are attached again
     * each time they are shown.
     */
    private MaterialDialog closeDialog, volumeDialog;
    /**
     * Created only in getDataSuccess, so it stays null until the training data has loaded.
     */
    private SptVideoPlayerPresenter presenter;
    private Video01PresenterInterface video01PresenterInterface;
    private PlanReformer planReformer;
    /**
     * The week and day extras are forwarded to the finish screen and used in tracking tags; either
     * may be null.
     */
    private String weekNum;
    private String dayNum;
    /**
     * Maps list items to two row layouts: rest entries get view type 1 and the rest layout, and
     * all other entries get type 0 and the action layout.
     */
    private IMultiItemViewType<ActionModel> multiItemViewType = new IMultiItemViewType<ActionModel>() {
        @Override
        public int getViewTypeCount() {
            return 2;
        }
        @Override
        public int getItemViewType(int position, ActionModel actionModel) {
            return actionModel.isRest() ? 1 : 0;
        }
        @Override
        public int getLayoutId(int viewType) {
            int id = R.layout.video01_action_item;
            switch (viewType) {
                case 0:
                    break;
                case 1:
                    id = R.layout.video01_rest_item;
                    break;
                // Any unknown view type falls back to the action layout.
                default:
                    break;
            }
            return id;
        }
    };
    /**
     * Toggles the requested orientation each time the player asks to switch page type, and records
     * the direction with the plan's olapInfo. mIsLand starts false, so the first switch always
     * goes to landscape.
     */
    private BaseSptVideoPlayerPresenter.VideoPlayCallbackImpl mVideoPlayCallback = new BaseSptVideoPlayerPresenter.VideoPlayCallbackImpl() {

        @Override
        public void onSwitchPageType() {
            if (!mIsLand) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mIsLand = true;
                FitAction.temporaryPCB(StringUtils.getStringResources(R.string.stats_e1_1_fullSceen_in), planReformer._individualInfo.olapInfo);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mIsLand = false;
                FitAction.temporaryPCB(StringUtils.getStringResources(R.string.stats_e1_1_fullSceen_out), planReformer._individualInfo.olapInfo);
            }
        }
    };
    /**
     * Index of the highlighted action. It is written by turnPositionChangeUI and by the position
     * event, and read by the list update posted to the UI thread.
     */
    private int mIndex = 0;

    /**
     * The layout must be set before ButterKnife.bind fills the view fields. The EventBus
     * subscriber registered here is unregistered in onDestroy.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        LogUtils.e("setContentView Start:", String.valueOf(System.currentTimeMillis()));
        setContentView(R.layout.activity_video01);
        dialog = new DialogManager();
        LogUtils.e("setContentView end:", String.valueOf(System.currentTimeMillis()));
        dialog.closeDialog();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The "train.model" extra is required, because every later step dereferences planReformer
        // and its _individualInfo.
        planReformer = (PlanReformer) intent.getSerializableExtra("train.model");

        // Fields in the tag are joined with "|!|". A null _planInfo leaves its field empty.
        String strTag = "t8|!|" + (planReformer._planInfo == null ? "" : planReformer._planInfo.planId) + "|!|" + planReformer._individualInfo.planId;
        FitAction.temporaryPCB("p.c.tan|!||!||!|", strTag);
        planReformer.startDate = DateUtils.date2String(new Date());
        weekNum = intent.getStringExtra("week.num");
        dayNum = intent.getStringExtra("day.num");
        // The MiddleManager instance is closed and recreated, so the presenter interface below is
        // built fresh for this activity.
        MiddleManager.closeInstance();
        video01PresenterInterface = MiddleManager.getInstance().getVideo01PresenterImpl(this);
        // Loading reports back through getDataSuccess or getDataFail.
        video01PresenterInterface.initData(planReformer);
    }

    /**
     * Only a TrainingReformer result starts the session; a result of any other type is ignored and
     * the player presenter stays null.
     */
    @Override
    public <T> void getDataSuccess(T reformer) {
        if (reformer instanceof TrainingReformer) {
            presenter = new SptVideoPlayerPresenter(this, videoPlayer1, video01PresenterInterface);
            // Progress is scaled at 1,000,000 units per action. With 5 actions the total is
            // 5,000,000, and the first action spans 0 to 1,000,000 as its current and secondary
            // progress. The int product stays in range only for up to 2147 actions.
            presenter.setTrainProgressTotalTime(planReformer.mActionModelArrayList.size() * 1000000);
            presenter.setCurrentActionProgress(0);
            presenter.setSecondProgress(1000000);
            // The player presenter must already exist here, because initVideoManager starts
            // playback through it.
            initVideoManager((TrainingReformer) reformer);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        // Only logs the error and shows a retry toast; no player presenter is created, so later
        // null-checked handlers do nothing.
        LogUtils.e("播放页面初始化错误:", errMsg.toString());
        ToastUtils.makeToast(this, "请重试");
    }

    //当用户旋转屏幕的时候应该重新设置，播放全屏和半屏UI
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the fullscreen flag, page type and list visibility for whichever orientation
        // is now current.
        super.onConfigurationChanged(newConfig);
        initVideoPlayer();
    }

    /**
     * 设置播放器的播放状态和背景
     */
    private void initVideoPlayer() {
        // Does nothing before the presenter exists. Landscape sets FLAG_FULLSCREEN, switches the
        // page type to EXPAND and hides the list. Portrait clears only that flag bit from the
        // window attributes, switches to SHRINK and shows the list. Any other orientation value
        // changes nothing.
        if (presenter != null) {
            Window mWindow = getWindow();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //设置全屏的相关属性
                mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                video01PresenterInterface.setPageType(EnumConstant.PageType.EXPAND);
                recyclerView.setVisibility(View.GONE);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //取消全屏设置
                WindowManager.LayoutParams attr = mWindow.getAttributes();
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mWindow.setAttributes(attr);
                video01PresenterInterface.setPageType(EnumConstant.PageType.SHRINK);
                recyclerView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The first resume is skipped. Later resumes go through videoPlayerResume, which restarts only
     * when the presenter does not report isPause().
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!firstIn) {
            videoPlayerResume();
        }
        if (firstIn) {
            firstIn = false;
        }
    }

    /**
     * Uses presenter.onPause, whereas the pause event path uses presenter.pause. Background music
     * is paused in both paths.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayerOnPause();
    }

    /**
     * Unregisters from EventBus before the player is stopped, so no further events are delivered
     * during teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        videoPlayerDestroy();
        super.onDestroy();
    }

    /**
     * Starts the session at stage 7, the day-start intro, with the first action selected. An empty
     * actionModels list throws IndexOutOfBoundsException from get(0).
     */
    public void start(TrainingReformer trainingReformer) {
        trainingReformer.currentPlayStage = 7;
        trainingReformer.currentActionModel = trainingReformer.actionModels.get(0);
        playAction();
    }

    //Resume
    public void videoPlayerResume() {
        // When isPause() is true or there is no presenter, nothing is restarted.
        if (presenter != null && !presenter.isPause()) {
            videoPlayerPlay();
        }
    }

    //Activity生命周期onPause
    public void videoPlayerOnPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        MiddleManager.getInstance().getBgMusicMediaPlayerHelper().pause();
    }

    //Pause
    public void videoPlayerPause() {
        // Reached from the pause event, and also pauses background music.
        if (presenter != null) {
            presenter.pause();
        }
        MiddleManager.getInstance().getBgMusicMediaPlayerHelper().pause();
    }

    //PLAY
    public void videoPlayerPlay() {
        // resume() returns a stream. Only when it completes is the current stage dispatched again
        // through playAction and the background music resumed.
        if (presenter != null) {
            presenter.resume().subscribe(new SubScriberOnCompleted() {
                @Override
                public void onCompleted() {
                    playAction();
                    MiddleManager.getInstance().getBgMusicMediaPlayerHelper().resume();
                }
            });
        }
    }

    /* stop */
    public void videoPlayerStop() {
        // Stops playback, drops the presenter's subscriptions, and destroys the background music
        // helper that initVideoManager started.
        if (presenter != null) {
            presenter.stop();
            presenter.unSubscription();
        }
        MiddleManager.getInstance().getBgMusicMediaPlayerHelper().destroy();
    }

    //页面销毁时调用，包括了播放和计时
    public void videoPlayerDestroy() {
        // Page destruction and the finish tip dialog both go through this stop path.
        videoPlayerStop();
    }

    //用于切换动作
    @Override
    public void trainToPosition(TrainingReformer trainingReformer) {
        // Called when the session moves to a new action; the reformer argument is not read. The
        // media helpers are re-enabled and the player is reset before the stage is dispatched
        // again.
        resetState();
        playAction();
    }

    /**
     * Assumes presenter is non-null, so it may only run after getDataSuccess.
     */
    private void resetState() {
        MiddleManager.getInstance().getActionMediaPlayerHelper().setShouldPlay(true);
        MiddleManager.getInstance().getCountMediaPlayerHelper().setShouldPlay(true);
        MiddleManager.getInstance().getBgMusicMediaPlayerHelper().resume();
        presenter.resetState();
    }

    public void playAction() {
        // Skips dispatching while the presenter interface is not yet set.
        if (video01PresenterInterface != null) {
            video01PresenterInterface.doStage();
        }
    }

    /**
     * Starts one stage on the player presenter, chosen by currentPlayStage. For an action the
     * stages run in order: 0 title and preview, 1 preview countdown, 2 action time, 3 countdown, 4
     * the action itself. Stage 5 is rest, 6 is finish, 7 and 8 are the day-start intro and its
     * countdown, and 9 plays stage audio.
     */
    @Override
    public void doStage(final TrainingReformer trainingReformer) {
        switch (trainingReformer.currentPlayStage) {
            case 0:
                presenter.init();
                presenter.playActionTitle(trainingReformer.actIndexType).subscribe(new SubScriberOnCompleted<Object>() {
                    @Override
                    public void onCompleted() {
                        // currentPlayStage is read when the callback runs, so stage 0 requests 1,
                        // stage 1 requests 2, and so on up to 3 requesting 4.
                        video01PresenterInterface.doStage(trainingReformer.currentPlayStage + 1);
                    }
                });
                // The preview is started right after subscribing to the title, not after the title
                // completes.
                presenter.playActionPreview();
                break;
            case 1:
                presenter.playActionPreviewCountDown().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        video01PresenterInterface.doStage(trainingReformer.currentPlayStage + 1);
                    }
                });
                break;
            case 2:
                presenter.playActionTime().subscribe(new SubScriberOnCompleted<Object>() {
                    @Override
                    public void onCompleted() {
                        video01PresenterInterface.doStage(trainingReformer.currentPlayStage + 1);
                    }
                });
                break;
            case 3:
                presenter.playCountDown().subscribe(new SubScriberOnCompleted<Object>() {
                    @Override
                    public void onCompleted() {
                        video01PresenterInterface.doStage(trainingReformer.currentPlayStage + 1);
                    }
                });
                break;
            case 4:
                presenter.playAction(true).subscribe(new SubScriberOnCompleted<Object>() {
                    @Override
                    public void onCompleted() {
                        // After an action completes, the next index is curIndex + 1. On the last
                        // row, turnPositionChangeUI skips the scroll because the index is not
                        // below the adapter count.
                        video01PresenterInterface.actionFinish();
                        turnPositionChangeUI(trainingReformer.curIndex + 1);
                    }
                });
                break;
            case 5:
                presenter.playRest().subscribe(new SubScriberOnCompleted<Object>() {
                    @Override
                    public void onCompleted() {
                        // A rest ends the same way as an action: the finish is reported and the
                        // position advances by one.
                        video01PresenterInterface.actionFinish();
                        turnPositionChangeUI(trainingReformer.curIndex + 1);
                    }
                });
                break;
            case 6:
                presenter.playFinish().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        // Sends the finish tracking tag, then plays the finish sound. When
                        // isOverOneThirdOfTime() is false the tip dialog asks the user what to do;
                        // otherwise the finish screen opens directly.
                        finishTarget();
                        MiddleManager.getInstance().getCountMediaPlayerHelper(true).playFinish();
                        if (!video01PresenterInterface.isOverOneThirdOfTime()) {
                            showFinishTipDialog(new TrainFinishEvent(presenter.getTotalTimeStartTime(), trainingReformer.actionModels));
                        } else {
                            jump2Find06TrainFinish(new TrainFinishEvent(presenter.getTotalTimeStartTime(), trainingReformer.actionModels));
                        }
                    }
                });
                break;
            case 7:
                presenter.playToDayTrainStart().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        // Stage 7 always continues to stage 8, whose countdown then selects action
                        // 0.
                        video01PresenterInterface.doStage(8);
                    }
                });
                break;
            case 8:
                presenter.playToDayTrainStartCountDown().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        turnPositionChangeUI(0);
                    }
                });
                break;
            case 9:
                presenter.init();
                // The stage is reset to 0 before the stage audio plays, and the audio's completion
                // starts stage 0.
                trainingReformer.currentPlayStage = 0;
                presenter.playStageAudio().subscribe(new SubScriberOnCompleted() {
                    @Override
                    public void onCompleted() {
                        video01PresenterInterface.doStage(0);
                    }
                });
                break;
            // Unknown stage values start nothing, so no further stage follows.
            default:
                break;
        }
    }

    //初始化Video
    @Override
    public void initVideoManager(TrainingReformer reformer) {
        // Order matters here. Music starts from the local path derived from bgmUrl. The list is
        // built before start(), so later position changes find an adapter. Then the intro stage
        // starts, and the orientation layout and switch callback are applied.
        MiddleManager.getInstance().getBgMusicMediaPlayerHelper().initAndPlay(TrainVideoDownLoadTool.getAlbumTrainPath(planReformer._individualInfo.bgmUrl));
        initList();
        start(reformer);
        initVideoPlayer();
        presenter.setmVideoPlayCallback(mVideoPlayCallback);
        video01PresenterInterface.getEndingTipsAction();
    }

    public void initList () {
        // Rows are built from the plan's action list and stage array, using the two view types
        // defined above.
        recyclerView.setDividerHeight(0);
        mAdapter = new Video01Adapter(this, planReformer.mActionModelArrayList, planReformer._individualInfo.stageArray, multiItemViewType);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 重写返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It opens the close dialog only once the player presenter
        // exists, so before data loads Back does nothing. Other keys get the default handling.
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter != null) {
                showCloseDialog();
            }
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    //点击关闭的解释
    @Override
    public void showCloseDialog() {
        // isDialogShowing is set while the dialog is up and cleared by either button. The player
        // is paused with the lifecycle pause after the dialog is shown.
        if (closeDialog == null) {
            closeDialog = new MaterialDialog(this).setContentView(R.layout.dialog_close_video01);
        }
        video01PresenterInterface.getTrainingReformer().isDialogShowing = true;
        closeDialog.show();
        closeDialog.findViewById(R.id.finish_train_btn).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
                video01PresenterInterface.getTrainingReformer().isDialogShowing = false;
                // The exit tracking tag is sent before the activity finishes and the pop animation
                // runs with argument 1.
                exitTarget();
                finish();
                AnimationUtil.pagePopAnim(Video01Activity.this, 1);
                // The stats tag is set on the view before delegating to FitAction.onClick.
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_e1_1_exit_sure), video01PresenterInterface.getTrainingReformer().olapInfo));
                super.onClick(v);
            }
        });
        closeDialog.findViewById(R.id.continue_btn).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
                video01PresenterInterface.getTrainingReformer().isDialogShowing = false;
                // Continue restarts playback only when the presenter does not report isPause().
                videoPlayerResume();
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_e1_1_exit_cancel), video01PresenterInterface.getTrainingReformer().olapInfo));
                super.onClick(v);
            }
        });
        closeDialog.hideButtonLayout();
        videoPlayerOnPause();
    }

    //调节音量的b布局
    @Override
    public void showVolumeDialog() {
        // Pauses the player and shows sliders for the count, action-guide and music volumes. Each
        // slider change applies its volume at once. Cancel puts back the values the dialog opened
        // with, Confirm saves the current values, and Restore defaults changes them only for the
        // running session.
        if (volumeDialog == null) {
            volumeDialog = new MaterialDialog(this).setContentView(R.layout.dialog_volume);
        }
        video01PresenterInterface.getTrainingReformer().isDialogShowing = true;
        volumeDialog.show();
        //原地暂停
        presenter.onPause();
        final SeekBar countSeekBar = (SeekBar) volumeDialog.findViewById(R.id.count_seekBar);
        final SeekBar actionSeekBar = (SeekBar) volumeDialog.findViewById(R.id.action_seekBar);
        final SeekBar musicSeekBar = (SeekBar) volumeDialog.findViewById(R.id.music_seekBar);
        final ImageView countImage = (ImageView) volumeDialog.findViewById(R.id.count_image);
        final ImageView guideImage = (ImageView) volumeDialog.findViewById(R.id.guide_image);
        final ImageView musicImage = (ImageView) volumeDialog.findViewById(R.id.music_image);
        countSeekBar.setMax((int) Constant.MAX_VOLUME_VALUE);
        actionSeekBar.setMax((int) Constant.MAX_VOLUME_VALUE);
        musicSeekBar.setMax((int) Constant.MAX_VOLUME_VALUE);
        // A stored -1 means no saved level, so the default fraction is used instead. Progress is
        // the fraction times the maximum, truncated: with a maximum of 100, a stored 0.375 gives
        // 37.
        float countVolumeFlag = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_count_volume");
        int countProgress;
        if (countVolumeFlag == -1) {
            countProgress = (int) (Constant.MAX_VOLUME_VALUE * Constant.DEFAULT_VOLUME_VALUE);
        } else {
            countProgress = (int) (Constant.MAX_VOLUME_VALUE * countVolumeFlag);
        }
        float actionVolumeFlag = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_action_volume");
        int actionProgress;
        if (actionVolumeFlag == -1) {
            actionProgress = (int) (Constant.MAX_VOLUME_VALUE * Constant.DEFAULT_VOLUME_VALUE);
        } else {
            actionProgress = (int) (Constant.MAX_VOLUME_VALUE * actionVolumeFlag);
        }
        float musicVolumeFlag = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_music_volume");
        int musicProgress;
        if (musicVolumeFlag == -1) {
            musicProgress = (int) (Constant.MAX_VOLUME_VALUE * Constant.DEFAULT_VOLUME_VALUE);
        } else {
            musicProgress = (int) (Constant.MAX_VOLUME_VALUE * musicVolumeFlag);
        }
        countSeekBar.setProgress(countProgress);
        actionSeekBar.setProgress(actionProgress);
        musicSeekBar.setProgress(musicProgress);
        // A zero level shows the mute icon; any other level shows the channel's own icon.
        if (countProgress != 0) {
            countImage.setImageResource(R.mipmap.icon_timer);
        } else {
            countImage.setImageResource(R.mipmap.icon_mute);
        }
        if (actionProgress != 0) {
            guideImage.setImageResource(R.mipmap.icon_voice);
        } else {
            guideImage.setImageResource(R.mipmap.icon_mute);
        }
        if (musicProgress != 0) {
            musicImage.setImageResource(R.mipmap.icon_music);
        } else {
            musicImage.setImageResource(R.mipmap.icon_mute);
        }
        volumeDialog.findViewById(R.id.dialog_volume_restore_defaults).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress also fires the slider listeners whenever the value changes, and the
                // explicit volume calls below then apply the same defaults.
                countSeekBar.setProgress((int) (Constant.MAX_VOLUME_VALUE * Constant.DEFAULT_VOLUME_VALUE));
                actionSeekBar.setProgress((int) (Constant.MAX_VOLUME_VALUE * Constant.DEFAULT_VOLUME_VALUE));
                musicSeekBar.setProgress((int) (Constant.MAX_VOLUME_VALUE * Constant.DEFAULT_VOLUME_VALUE));
                presenter.setCountVolume(Constant.DEFAULT_VOLUME_VALUE);
                presenter.setActionVolume(Constant.DEFAULT_VOLUME_VALUE);
                MiddleManager.getInstance().getBgMusicMediaPlayerHelper().setVolume(Constant.DEFAULT_VOLUME_VALUE);
            }
        });
        // The opening values are captured here so that Cancel can restore them.
        final int finalCountProgress = countProgress;
        final int finalActionProgress = actionProgress;
        final int finalMusicProgress = musicProgress;
        volumeDialog.findViewById(R.id.dialog_volume_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video01PresenterInterface.getTrainingReformer().isDialogShowing = false;
                presenter.setCountVolume(finalCountProgress / Constant.MAX_VOLUME_VALUE);
                presenter.setActionVolume(finalActionProgress / Constant.MAX_VOLUME_VALUE);
                MiddleManager.getInstance().getBgMusicMediaPlayerHelper().setVolume(finalMusicProgress / Constant.MAX_VOLUME_VALUE);
                videoPlayerResume();
                volumeDialog.dismiss();
            }
        });
        countSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setCountVolume(countSeekBar.getProgress() / Constant.MAX_VOLUME_VALUE);
                if (countSeekBar.getProgress() != 0) {
                    countImage.setImageResource(R.mipmap.icon_timer);
                } else {
                    countImage.setImageResource(R.mipmap.icon_mute);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the count or guide slider plays a sample at the new volume; the music
                // slider has no preview.
                presenter.playCountVolumePreview();
            }
        });
        actionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                presenter.setActionVolume(actionSeekBar.getProgress() / Constant.MAX_VOLUME_VALUE);
                if (actionSeekBar.getProgress() != 0) {
                    guideImage.setImageResource(R.mipmap.icon_voice);
                } else {
                    guideImage.setImageResource(R.mipmap.icon_mute);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.playActionGuideVolumePreview();
            }
        });
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MiddleManager.getInstance().getBgMusicMediaPlayerHelper().setVolume(musicSeekBar.getProgress() / Constant.MAX_VOLUME_VALUE);
                if (musicSeekBar.getProgress() != 0) {
                    musicImage.setImageResource(R.mipmap.icon_music);
                } else {
                    musicImage.setImageResource(R.mipmap.icon_mute);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        volumeDialog.findViewById(R.id.dialog_volume_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video01PresenterInterface.getTrainingReformer().isDialogShowing = false;
                videoPlayerResume();
                volumeDialog.dismiss();
                // The saved values are fractions of the maximum, which is the form the dialog
                // reads back on its next open.
                PreferencesTools.saveFloatValueToTable("tbl_volume_info", "key_count_volume", countSeekBar.getProgress() / Constant.MAX_VOLUME_VALUE);
                PreferencesTools.saveFloatValueToTable("tbl_volume_info", "key_action_volume", actionSeekBar.getProgress() / Constant.MAX_VOLUME_VALUE);
                PreferencesTools.saveFloatValueToTable("tbl_volume_info", "key_music_volume", musicSeekBar.getProgress() / Constant.MAX_VOLUME_VALUE);
            }
        });
    }

    //结束的时候的提示
    public void showFinishTipDialog(final TrainFinishEvent event) {
        // Stops and releases playback first, then offers two choices. get_up_btn reports "0" to
        // the train presenter and closes the activity. save_btn reports "1" and opens the finish
        // screen with the given event.
        videoPlayerDestroy();
        final MaterialDialog materialDialog = new MaterialDialog(this).setContentView(R.layout.dialog_choise);
        materialDialog.show();
        video01PresenterInterface.getTrainingReformer().isDialogShowing = true;
        materialDialog.hideButtonLayout();
        materialDialog.findViewById(R.id.get_up_btn).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                MiddleManager.getInstance().getTrainPresenterImpl(Video01Activity.this).trainShortTimeRemind("0", planReformer._individualInfo.olapInfo);
                materialDialog.dismiss();
                video01PresenterInterface.getTrainingReformer().isDialogShowing = true;
                finish();
            }
        });
        materialDialog.findViewById(R.id.save_btn).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                MiddleManager.getInstance().getTrainPresenterImpl(Video01Activity.this).trainShortTimeRemind("1", planReformer._individualInfo.olapInfo);
                materialDialog.dismiss();
                video01PresenterInterface.getTrainingReformer().isDialogShowing = true;
                jump2Find06TrainFinish(event);
            }
        });
    }

    /**
     * Dispatches string events by exact match: play and pause (each also tracked), previous and
     * next action, the two-minute tracking point, and opening the preview. Unmatched strings,
     * including EVENT_VIDEO_PLAY_FINISH, are ignored.
     */
    @Subscribe
    public void onEventMainThread(final String event) {
        if ("BaseSptVideoPlayerPresenter.play".equals(event)) {
            FitAction.temporaryPCB(StringUtils.getStringResources(R.string.stats_e1_1_playBtn), planReformer._individualInfo.olapInfo);
            videoPlayerPlay();
        } else if ("BaseSptVideoPlayerPresenter.pause".equals(event)) {
            FitAction.temporaryPCB(StringUtils.getStringResources(R.string.stats_e1_1_pauseBtn), planReformer._individualInfo.olapInfo);
            videoPlayerPause();
        } else if ("上一个动作".equals(event)) {
            video01PresenterInterface.last();
        } else if ("下一个动作".equals(event)) {
            video01PresenterInterface.next();
        } else if ("开始训练两分钟打点".equals(event)) {
            train2MinTarget();
        } else if ("视频预览".equals(event)) {
            Intent intent = new Intent(this, Find07TrainPreviewActivity.class);
            // The preview receives the currently requested orientation and the current action
            // model.
            intent.putExtra("intent.orientation", getRequestedOrientation());
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("intent.planModel", planReformer);
            mBundle.putSerializable("intent.current.actionModel", video01PresenterInterface.getTrainingReformer().currentActionModel);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    /**
     * Moves to a chosen action. Unlike turnPositionChangeUI, it does not scroll or refresh the
     * list and has no bounds check. For index 2 the current progress becomes 2,000,000 and the
     * secondary progress 3,000,000.
     */
    @Subscribe
    public void onEventMainThread(VideoTurnToPositionEvent event) {
        int index = event.actIndex;
        mAdapter.selectedIndex = index;
        mIndex = index;
        video01PresenterInterface.trainToPosition(index);
        presenter.setCurrentActionProgress(1000000 * index);
        presenter.setSecondProgress((index + 1) * 1000000);
    }

    /**
     * Works like the string preview event, except the action model comes from the event.
     */
    @Subscribe
    public void onEventMainThread(final VideoPreviewEvent event) {

        LogUtils.e("开始跳转到视频预览界面", String.valueOf(System.currentTimeMillis()));
        Intent intent = new Intent(this, Find07TrainPreviewActivity.class);
        intent.putExtra("intent.orientation", getRequestedOrientation());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("intent.planModel", planReformer);
        mBundle.putSerializable("intent.current.actionModel", event.mActionModel);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Records the index, then posts the list scroll and refresh so they run on the UI thread
     * whichever thread calls this. The runnable reads mIndex when it runs, so a later call made
     * before then changes which row is used. The presenter interface is told the new position even
     * when the index is past the list.
     */
    @Override
    public void turnPositionChangeUI(final int actIndex) {
        mAdapter.selectedIndex = actIndex;
        mIndex = actIndex;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIndex < mAdapter.getCount()) {
                    recyclerView.smoothScrollToPosition(mIndex);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        video01PresenterInterface.trainToPosition(actIndex);
        // For example, actIndex 3 sets the current progress to 3,000,000 and the secondary
        // progress to 4,000,000.
        presenter.setCurrentActionProgress(1000000 * actIndex);
        presenter.setSecondProgress((actIndex + 1) * 1000000);
    }

    @Override
    public void setPageType(EnumConstant.PageType pageType, TrainingReformer trainingReformer) {
        presenter.setPageType(pageType, trainingReformer);
    }

    /**
     * The orientation last requested by the page-type switch; false means portrait.
     */
    private boolean mIsLand = false;

    public void jump2Find06TrainFinish(TrainFinishEvent event) {
        // The plan is attached to the event, so the finish screen receives it inside
        // "intent.TrainFinishEvent".
        EventBus.getDefault().post(EVENT_VIDEO_PLAY_FINISH);
        event.planReformer = planReformer;

        Intent intent = new Intent(this, Find06TrainFinishActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("intent.TrainFinishEvent", event);
        intent.putExtras(mBundle);
        //自动训练结束带个跳转的标识
        intent.putExtra("intent.from", Video01Activity.class.getName());
        intent.putExtra("week.num", weekNum);
        intent.putExtra("day.num", dayNum);
        startActivity(intent);
        // The activity finishes right after starting the finish screen, and the pop animation then
        // runs with argument 0.
        finish();
        AnimationUtil.pagePopAnim(this, 0);
    }

    /**
     * Sends exit tracking tags ending in "0", and both checks can fire. The first needs
     * _individualInfo plus a custom detail id, week and day that StringUtils.isNull rejects. The
     * second runs when the custom detail id is null by that test, choosing the t0 layout without
     * _planInfo or the t1 layout with its planId.
     */
    private void exitTarget() {
        // 自由健身 W2日1
        if (planReformer._individualInfo != null && !StringUtils.isNull(planReformer._customDetailId)
                && !StringUtils.isNull(weekNum) && !StringUtils.isNull(dayNum)) {

            String strTag = "t3|!||!|" + planReformer._individualInfo.planId + "|!|" + presenter.getTotalTimeStartTime() + "|!|" + weekNum + "|!|" + dayNum;

            FitAction.temporaryPCB("p.c.tan|!||!||!|0", strTag);
        }

        if (StringUtils.isNull(planReformer._customDetailId)) {
            // 自由健身中的自定义训练
            if (planReformer._planInfo == null) {
                String strTag = "t0|!||!|" + planReformer._individualInfo.planId + "|!|" + presenter.getTotalTimeStartTime();
                FitAction.temporaryPCB("p.c.tan|!||!||!|0", strTag);
            } else {
                String strTag = "t1|!|" + planReformer._planInfo.planId + "|!|" + planReformer._individualInfo.planId + "|!|" + presenter.getTotalTimeStartTime();
                FitAction.temporaryPCB("p.c.tan|!||!||!|0", strTag);
            }
        }
    }
    // 2分钟打点
    private void train2MinTarget() {
        // The tag carries the plan id and the current date-time from DateUtils.
        String strTag = "t5|!||!|" + planReformer._individualInfo.planId + "|!|" + DateUtils.getCurDateTime();
        FitAction.temporaryPCB("p.c.tan|!||!||!|", strTag);
    }
    /**
     * Follows the same tag rules as exitTarget, but the tags end in "1" and the start time is
     * converted to a string once. Any exception is logged, so the rest of the stage 6 finish flow
     * still runs.
     */
    private void finishTarget() {
        try {
            String strLastTime = String.valueOf(presenter.getTotalTimeStartTime());

            // 自由健身 W2日1
            if (planReformer._individualInfo != null && !StringUtils.isNull(planReformer._customDetailId)
                    && !StringUtils.isNull(weekNum) && !StringUtils.isNull(dayNum)) {

                String strTag = "t3|!||!|" + planReformer._individualInfo.planId + "|!|" + strLastTime + "|!|" + weekNum + "|!|" + dayNum;

                FitAction.temporaryPCB("p.c.tan|!||!||!|1", strTag);
            }

            if (StringUtils.isNull(planReformer._customDetailId)) {
                // 自由健身中的自定义训练
                if (planReformer != null && planReformer._planInfo == null) {
                    String strTag = "t0|!||!|" + planReformer._individualInfo.planId + "|!|" + strLastTime;
                    FitAction.temporaryPCB("p.c.tan|!||!||!|1", strTag);
                } else {
                    String strTag = "t1|!|" + planReformer._planInfo.planId + "|!|" + planReformer._individualInfo.planId + "|!|" + strLastTime;
                    FitAction.temporaryPCB("p.c.tan|!||!||!|1", strTag);
                }
            }
        }catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
