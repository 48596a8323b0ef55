/*
 * Drives each stage of a training session on top of the base player. Each public play method
 * updates the views, plays voice or count audio and returns an Observable from runStage or
 * countDown that completes when the stage ends. All progress lives in the TrainingReformer fetched
 * from Video01Presenter on every call: curTimeCount and curActNum for the current action, and
 * totTimeCount for the session. The remaining rest seconds are stored as the tag of rest_time_tv.
 * Action ticks also push state to WearEventTransmit and advance the progress bar from
 * baseProgress.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.Context;
import android.view.View;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.event_transmit.WearEventTransmit;
import com.lorvelix.fit.common.event_transmit.data.EventDataConvert;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.TrainingReformer;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity;
import com.lorvelix.fit.fitmoudle3.video.common.NumberOffAudioUtils3;
import com.lorvelix.fit.fitmoudle3.video.common.TrainVideoDownLoadTool;
import com.lorvelix.fit.fitmoudle3.video.utils.FileUtils3;
import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.VHRotationRelativeLayout;

import rx.Observable;

/**
 * 训练播放器的各个阶段（Video01Activity.doStage按阶段调用，每个阶段完成时进入下一阶段）：
 * 开始前的提示和倒数，动作名称，动作预览，准备倒数，动作计时或计数，休息，阶段切换提示，训练完成。
 * 训练状态都在Video01Presenter的TrainingReformer中：curTimeCount小于0表示当前动作还没开始，
 * 暂停后重新进入动作阶段时从curTimeCount、curActNum接着计；休息中rest_time_tv的tag是剩余的休息秒数。
 */
public class SptVideoPlayerPresenter extends BaseSptVideoPlayerPresenter {
    /**
     * Seconds added to the remaining rest per tap.
     */
    private static final int ADD_REST_SECONDS = 20;
    private final Video01Presenter video01Presenter;
    /**
     * 准备倒数已完成、动作已开始：暂停后继续时先倒数3秒
     */
    public boolean isNeedCountDown;
    /**
     * Seconds covered by earlier actions, set by setCurrentActionProgress; updateTrainProgress
     * adds the current action's seconds to it.
     */
    private int baseProgress;
    private int addRestTime;
    private String planId;

    public SptVideoPlayerPresenter(Context context, VHRotationRelativeLayout playerLayout, Video01Presenter video01Presenter) {
        super(context, playerLayout);
        this.video01Presenter = video01Presenter;
        // The context must be a Video01Activity for this cast, and the background music is set up
        // during construction.
        initBgMusic(video01Presenter.getTrainingReformer(), ((Video01Activity) context).planReformer._individualInfo);
        playerLayout.findViewById(R.id.add_rest_tv).setOnClickListener(v -> addRestTime());
        playerLayout.findViewById(R.id.volume_btn).setOnClickListener(v -> video01Presenter.showVolumeDialog());
        playerLayout.findViewById(R.id.close_btn).setOnClickListener(v -> video01Presenter.showCloseDialog());
    }

    @Override
    protected ActionModel feedbackAction() {
        return reformer().currentActionModel;
    }

    @Override
    protected String feedbackPlanId() {
        return planId;
    }

    private TrainingReformer reformer() {
        return video01Presenter.getTrainingReformer();
    }

    /**
     * 课程的背景音乐：课程自带的（已下载）为默认，用户为本课程选过本地音乐时用选的那首
     */
    private void initBgMusic(TrainingReformer reformer, PlanModel plan) {
        planId = plan.planId;
        // Runs once per reformer when the course has music, because defaultBgUrl is then non-null.
        // With no course music URL it stays null, and the setup is repeated on the next
        // construction.
        if (reformer.defaultBgUrl != null) return;
        reformer.defaultBgMName = context.getString(R.string.video01_default_music);
        reformer.defaultBgUrl = StringUtils.isNull(plan.bgmUrl) ? null : TrainVideoDownLoadTool.getAlbumTrainPath(plan.bgmUrl);
        reformer.currentBgMShowName = reformer.defaultBgMName;
        reformer.currentBgUrl = reformer.defaultBgUrl;
        // -1 means the default track is selected.
        reformer.selectBgIndex = -1;
        reformer.bgMusicList = FileUtils3.getBgMusicList(reformer.defaultBgMName);
        String chosen = SharePreferenceUtils.getCourseBgMusicName(plan.planId);
        // There is no break, so if several files share the chosen name the last one wins. With no
        // match, or no stored choice, the default stays.
        for (int i = 0; i < reformer.bgMusicList.size(); i++) {
            if (reformer.bgMusicList.get(i).getName().equals(chosen)) {
                reformer.selectBgIndex = i;
                reformer.currentBgMShowName = FileUtils.convertBgMusicName(chosen);
                reformer.currentBgUrl = reformer.bgMusicList.get(i).getAbsolutePath();
            }
        }
    }

    /**
     * 每个动作开始时：重置本动作的计时，显示名称，播放它的视频
     */
    public void init() {
        TrainingReformer reformer = reformer();
        // -1 marks the action as not started, which playAction reads as a fresh start.
        reformer.curTimeCount = -1;
        reformer.curActNum = 0;
        reformer.endingCountDown = false;
        // Drops any leftover rest count so the next playRest starts from the rest duration.
        clearRestState();
        count_down_tv.setVisibility(View.GONE);
        videoPlayerBackProgress.setVisibility(View.GONE);
        ActionModel model = reformer.currentActionModel;
        action_title_tv.setText(model.actionName);
        action_count_tv.setText(video01Presenter.getActionTimeStr(context, "0"));
        controller.setLastNextState(reformer.actIndexType);
        // A downloaded local file takes precedence over the network URL.
        playVideo(reformer.actionLocalVideoUrl != null ? reformer.actionLocalVideoUrl : reformer.actionNetVideoUrl);
        // Does nothing if the total timer is already running or the player is paused.
        totalTrainTimeSubscriptionStart();
    }

    private void clearRestState() {
        rest_time_tv.setTag(null);
        rest_layout.setVisibility(View.GONE);
    }

    /**
     * 跳到别的动作前：停下当前阶段，清掉休息和倒数
     */
    public void resetState() {
        // Cancels only the stage timer; the total timer keeps counting.
        cancelStage();
        TrainingReformer reformer = reformer();
        reformer.curTimeCount = -1;
        reformer.curActNum = 0;
        isNeedCountDown = false;
        clearRestState();
        count_down_tv.setVisibility(View.GONE);
        videoPlayerBackProgress.setVisibility(View.GONE);
    }

    /**
     * 动作名称：第一个/下一个/最后一个动作 + 名称，播放动作名称语音，2秒
     */
    public Observable<Object> playActionTitle(int actIndexType) {
        // Example: 1 gives the first-action title, 3 the last-action title, and anything else the
        // next-action title.
        int title = actIndexType == 1 ? R.string.video01_first_action : actIndexType == 3 ? R.string.video01_last_action : R.string.video01_next_action;
        preview_title_tv.setText(title);
        preview_name_tv.setText(reformer().currentActionModel.actionName);
        if (reformer().actionVoiceURL != null) ActionMediaPlayerHelper.getInstance().playSound(reformer().actionVoiceURL);
        TrainingReformer r = reformer();
        // First and last are passed as "1" or "0" strings.
        WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertData(r.currentActionModel.actionName, actIndexType == 1 ? "1" : "0",
                actIndexType == 3 ? "1" : "0", r.actionNetVideoUrl, r.actionVoiceURL, String.valueOf(actIndexType)));
        // A 2-second hold with no per-second callback.
        return countDown(2, null);
    }

    /**
     * 动作预览：显示预览框和肌肉图
     */
    public void playActionPreview() {
        videoPlayerPreview.setVisibility(View.VISIBLE);
        setActionCountVisible(false);
        // The muscle image is shown only in landscape and only when that setting is on.
        if (isLandscape() && SharePreferenceUtils3.getMuscleIsOpen(context)) showMuscleUI(false);
        WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByPreview(reformer().currentActionModel.actionName));
    }

    /**
     * 预览时不显示动作的计数
     */
    private void setActionCountVisible(boolean visible) {
        action_count_tv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 预览倒数3秒
     */
    public Observable<Object> playActionPreviewCountDown() {
        // The title is rewritten each second with 3, 2 and 1.
        return countDown(3, left -> preview_title_tv.setText(context.getString(R.string.video01_preview_count, left)));
    }

    /**
     * 预览计时：显示本动作的次数或时长，1秒
     */
    public Observable<Object> playActionTime() {
        ActionModel model = reformer().currentActionModel;
        // Duration and unit are joined with no separator.
        preview_title_tv.setText(model.actionDuration + model.getActionDurationUnit());
        return countDown(1, null);
    }

    /**
     * 准备动作：3、2、1，然后"开始"
     */
    public Observable<Object> playCountDown() {
        videoPlayerPreview.setVisibility(View.GONE);
        // Even with a 0 delay the hide is posted, so it runs on a later loop pass.
        hideMuscleLinear(0);
        count_down_tv.setVisibility(View.VISIBLE);
        WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataStartCountDown(reformer().currentActionModel.actionName, 3));
        // Example: shows 3, 2 and 1 a second apart, each with its count voice; after the third
        // second the countdown completes, hides the number, shows the count and plays the go
        // sound.
        return countDown(3, left -> {
            count_down_tv.setText(String.valueOf(left));
            CountMediaPlayerHelper.getInstance().playCount(left);
        }).doOnCompleted(() -> {
            count_down_tv.setVisibility(View.GONE);
            setActionCountVisible(true);
            CountMediaPlayerHelper.getInstance().playGo();
        });
    }

    /**
     * 动作进行：计时动作每秒计一次，计数动作每做一次（oneTimeActionTime毫秒）计一次；
     * 过程中播放讲解语音、结束前的倒数和鼓励语音。continueAction为false时从头开始。
     */
    public Observable<Object> playAction(boolean continueAction) {
        final TrainingReformer r = reformer();
        final ActionModel model = r.currentActionModel;
        setActionCountVisible(true);
        videoPlayerPreview.setVisibility(View.GONE);
        // Restarts when asked, or when no count exists yet (-1). Otherwise it continues from the
        // saved values. Timed actions keep seconds left; counted actions keep time left, starting
        // from actTotTime.
        if (!continueAction || r.curTimeCount < 0) {
            r.curActNum = 0;
            r.curTimeCount = model.isSecond() ? StringUtils.string2Int(model.actionDuration) : r.actTotTime;
        }
        sendCustomEvent();
        if (model.isSecond()) {
            final int total = StringUtils.string2Int(model.actionDuration);
            // Shows elapsed seconds, so a continued action resumes from its earlier value.
            showActionCount(String.valueOf(total - (int) r.curTimeCount));
            // Example: actionDuration "30". The first tick at 1 s leaves 29 and shows 1. The count
            // voice speaks 3, 2 and 1 at those remaining values. The tick that reaches 0 shows 30
            // and returns false, completing after 30 seconds.
            return runStage(1000, 1000, () -> {
                // A continued action with nothing left completes on its first tick.
                if (r.curTimeCount <= 0) return false;
                r.curTimeCount--;
                // Adds one second to the action's own duration on each tick, separately from the
                // session total.
                model.duration++;
                int elapsed = total - (int) r.curTimeCount;
                model.trainDuration = String.valueOf(elapsed);
                showActionCount(String.valueOf(elapsed));
                if (r.curTimeCount > 0 && r.curTimeCount <= 3) CountMediaPlayerHelper.getInstance().playCount((int) r.curTimeCount);
                video01Presenter.playActionGuideSoundSecond(ActionMediaPlayerHelper.getInstance(), elapsed);
                afterActionTick(r);
                return r.curTimeCount > 0;
            });
        }
        showActionCount(String.valueOf(r.curActNum));
        // Example: actionNumber 10 with oneTimeActionTime 3000 ticks every 3 s. Each tick
        // increments curActNum and sets curTimeCount to actTotTime minus n times 3000. The tick
        // that reaches 10 returns false, so the stage completes after 30 s.
        return runStage((long) r.oneTimeActionTime, (long) r.oneTimeActionTime, () -> {
            if (r.curActNum >= r.actionNumber) return false;
            r.curActNum++;
            r.curTimeCount = r.actTotTime - r.curActNum * r.oneTimeActionTime;
            model.duration += r.oneTimeActionTime / 1000;
            model.trainDuration = String.valueOf(r.curActNum);
            showActionCount(String.valueOf(r.curActNum));
            // The per-rep count voice stops once endingCountDown is set; init clears it for each
            // action.
            if (!r.endingCountDown) CountMediaPlayerHelper.getInstance().playCount(r.curActNum);
            video01Presenter.playActionGuideSoundCount(ActionMediaPlayerHelper.getInstance());
            afterActionTick(r);
            return r.curActNum < r.actionNumber;
        });
    }

    private void showActionCount(String done) {
        action_count_tv.setText(video01Presenter.getActionTimeStr(context, done));
    }

    private void afterActionTick(TrainingReformer r) {
        video01Presenter.playEndingCount(url -> {
            if (url != null) CountMediaPlayerHelper.getInstance().playSound(url);
        });
        try {
            // A RuntimeException from this step is logged so the tick still updates progress and
            // returns its result.
            video01Presenter.playProgressSound(context, r, url -> ActionMediaPlayerHelper.getInstance().playSound(url));
        } catch (RuntimeException e) {
            // no encouragement clips under assets/Sounds/Encourage
            LogUtils.e(e);
        }
        // Progress and the watch update happen on every tick of either kind of action.
        updateTrainProgress();
        sendCustomEvent();
    }

    /**
     * 休息：倒数休息秒数（可加时），显示下一个动作
     */
    public Observable<Object> playRest() {
        final ActionModel model = reformer().currentActionModel;
        hideMuscleLinear(0);
        videoPlayerPreview.setVisibility(View.GONE);
        count_down_tv.setVisibility(View.GONE);
        rest_layout.setVisibility(View.VISIBLE);
        // A null next-action name is shown as empty text.
        rest_next_tv.setText(context.getString(R.string.video01_rest_next, model.actionNameDown == null ? "" : model.actionNameDown));
        // A count left by an interrupted rest is kept, so re-entering continues it. Only without
        // an Integer tag does the rest start from the model's actionDuration.
        if (!(rest_time_tv.getTag() instanceof Integer)) rest_time_tv.setTag(StringUtils.string2Int(model.actionDuration));
        // With the same path already loaded this only restarts the video, so it keeps looping
        // during the rest.
        playVideo(reformer().actionLocalVideoUrl != null ? reformer().actionLocalVideoUrl : reformer().actionNetVideoUrl);
        // Example: a tag of 3 shows 3, 2 and 1 at 0 s, 1 s and 2 s. The tick at 3 s sees 0, clears
        // the rest views and plays the rest-end sound, so the rest lasts the tag's seconds.
        return runStage(0, 1000, () -> {
            int left = (Integer) rest_time_tv.getTag();
            if (left <= 0) {
                clearRestState();
                CountMediaPlayerHelper.getInstance().playRestEnd();
                return false;
            }
            rest_time_tv.setText(String.valueOf(left));
            WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByRest(left, context.getString(R.string.video01_rest), model.actionNameDown));
            rest_time_tv.setTag(left - 1);
            model.duration++;
            return true;
        });
    }

    /**
     * 休息加时20秒
     */
    public void addRestTime() {
        // Only acts while a rest count exists. Example: 5 seconds left plus a tap shows 25 at
        // once, and the next tick continues from 25.
        if (rest_time_tv.getTag() instanceof Integer) {
            addRestTime += ADD_REST_SECONDS;
            rest_time_tv.setTag((Integer) rest_time_tv.getTag() + ADD_REST_SECONDS);
            rest_time_tv.setText(String.valueOf(rest_time_tv.getTag()));
        }
    }

    public void clearAddRestTime() {
        addRestTime = 0;
    }

    /**
     * 训练完成
     */
    public Observable<Object> playFinish() {
        // Both timers stop, so totalSeconds no longer grows.
        unSubscription();
        action_title_tv.setText(R.string.video01_finish);
        return countDown(1, null);
    }

    /**
     * 即将开始：显示第一个动作，2秒
     */
    public Observable<Object> playToDayTrainStart() {
        videoPlayerPreview.setVisibility(View.VISIBLE);
        preview_title_tv.setText(R.string.video01_will_start);
        preview_name_tv.setText(reformer().currentActionModel.actionName);
        return countDown(2, null);
    }

    /**
     * 即将开始的倒数3秒
     */
    public Observable<Object> playToDayTrainStartCountDown() {
        // Same as the preview countdown but with the count voice on each second.
        return countDown(3, left -> {
            preview_title_tv.setText(context.getString(R.string.video01_preview_count, left));
            CountMediaPlayerHelper.getInstance().playCount(left);
        });
    }

    /**
     * 进入下一阶段（如从热身到训练）的提示，2秒
     */
    public Observable<Object> playStageAudio() {
        TrainingReformer r = reformer();
        videoPlayerPreview.setVisibility(View.VISIBLE);
        preview_title_tv.setText(R.string.video01_next_stage);
        preview_name_tv.setText(r.currentStageModel == null ? "" : r.currentStageModel.stageName);
        return countDown(2, null);
    }

    /**
     * 暂停后继续：动作进行中先倒数3秒
     */
    @Override
    public Observable<Object> resume() {
        Observable<Object> resume = super.resume();
        // In that case the base empty Observable is dropped; the returned countdown shows 3, 2 and
        // 1 in back_count_tv and hides the overlay when it completes.
        if (!isNeedCountDown || reformer().currentPlayStage != 4) return resume;
        videoPlayerBackProgress.setVisibility(View.VISIBLE);
        return countDown(3, left -> back_count_tv.setText(String.valueOf(left)))
                .doOnCompleted(() -> videoPlayerBackProgress.setVisibility(View.GONE));
    }

    /**
     * 结束继续前的倒数
     */
    public void countDownFinish() {
        cancelStage();
        // After cancelStage the countdown never completes, so its doOnCompleted would not hide the
        // overlay; it is hidden here instead.
        videoPlayerBackProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onTotalTimeTick() {
        TrainingReformer r = reformer();
        // Grows one per total-timer tick, in step with totalSeconds while the timer runs.
        r.totTimeCount++;
        total_time_tv.setText(StringUtils.timeInt2Str((int) totalSeconds));
    }

    /**
     * 进度条总长为整节课的预计时长（秒）
     */
    public void setTrainProgressTotalTime() {
        // The maximum is getCurrentProgress over the full number of actions.
        train_progress.setMax(video01Presenter.getCurrentProgress(reformer().actionModels.size()));
    }

    /**
     * 当前动作之前的进度（秒）
     */
    public void setCurrentActionProgress(int progress) {
        baseProgress = progress;
        train_progress.setProgress(progress);
    }

    /**
     * (下标 + 1) * 1000000：进度条的第二进度到该下标动作的结尾
     */
    public void setSecondProgress(int progress) {
        // Example: 3000000 gives 3, which is passed to getCurrentProgress; values past the action
        // count are clamped to it.
        int index = Math.min(progress / 1000000, reformer().actionModels.size());
        train_progress.setSecondaryProgress(video01Presenter.getCurrentProgress(index));
    }

    public void updateTrainProgress() {
        TrainingReformer r = reformer();
        ActionModel model = r.currentActionModel;
        // Example: a timed 30 s action with 12 s left gives 18. A counted action with 4 reps at
        // 3000 ms gives 12.
        int done = model.isSecond() ? StringUtils.string2Int(model.actionDuration) - Math.max(0, (int) r.curTimeCount)
                : (int) (r.curActNum * r.oneTimeActionTime / 1000);
        // Math.max keeps a negative value from pulling the bar below baseProgress.
        train_progress.setProgress(baseProgress + Math.max(0, done));
        WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByProgress(train_progress.getProgress(), train_progress.getMax()));
    }

    /**
     * 告诉手表当前动作的进度
     */
    public void sendCustomEvent() {
        TrainingReformer r = reformer();
        ActionModel model = r.currentActionModel;
        if (model == null) return;
        if (model.isRest()) {
            // Rest items report the tag's remaining seconds, or 0 when no rest count exists.
            Object left = rest_time_tv.getTag();
            WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertDataByRest(left instanceof Integer ? (Integer) left : 0, context.getString(R.string.video01_rest), model.actionNameDown));
        } else {
            WearEventTransmit.getInstance().sendEvent(EventDataConvert.convertData(model.actionName, String.valueOf(r.curActNum), model.actionDuration,
                    model.isSecond() ? Math.max(0, (int) r.curTimeCount) : -1));
        }
    }

    public void setPageType(EnumConstant.PageType pageType, TrainingReformer trainingReformer) {
        // Only EXPAND makes the layout full screen.
        playerLayout.setFullScreen(pageType == EnumConstant.PageType.EXPAND);
    }

    public void setCountVolume(float volume) {
        CountMediaPlayerHelper.getInstance().setVolume(volume);
    }

    public void setActionVolume(float volume) {
        ActionMediaPlayerHelper.getInstance().setVolume(volume);
    }

    public void playCountVolumePreview() {
        // Plays the number-one count clip so the count volume can be heard.
        CountMediaPlayerHelper.getInstance().playSound(NumberOffAudioUtils3.getNumAudio(1));
    }

    public void playActionGuideVolumePreview() {
        if (reformer().actionVoiceURL != null) ActionMediaPlayerHelper.getInstance().playSound(reformer().actionVoiceURL);
    }

    /**
     * 横屏预览时展开肌肉图
     */
    public void showMuscleUI(boolean anim) {
        String image = reformer().currentActionModel.muscleImage;
        // Nothing is shown when the action has no muscle image.
        if (StringUtils.isNull(image)) return;
        GlideUtils.loadImgByAdjust(image, R.mipmap.img_default, muscle_img);
        muscle_linear.setVisibility(View.VISIBLE);
    }

    public void hideMuscleLinear(int delayMs) {
        // Posted on the shared handler even with a 0 delay; unSubscription does not cancel it.
        handler.postDelayed(() -> muscle_linear.setVisibility(View.GONE), delayMs);
    }
}
