/*
 * Drives the workout player screen. It builds a TrainingReformer from a plan or restores a saved
 * one, then walks that object's flat list of actions. For each action it prepares the guide voice
 * clips, the moments at which they play, the video paths, the per-repetition timing and a numeric
 * play stage, and hands the result to a Video01View. The trainingReformer field is the state every
 * method shares, so initData must succeed first, and initAction must run whenever curIndex changes
 * because the per-action fields are only refreshed there. Playback code then polls the guide,
 * ending-count and progress-sound methods, which read and flip flags on that same object. Actions
 * without their own clips get guide clips from two built-in lists matched by position.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.interfaces.sound.SoundInterface;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle3.video.common.NumberOffAudioUtils3;
import com.lorvelix.fit.common.reformer.TrainingReformer;
import com.lorvelix.fit.common.interfaces.presenter.video.Video01View;
import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;
import com.lorvelix.fit.videopresenter.VideoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class Video01Presenter {

    /**
     * Shared training state. It stays null until initData runs, and most methods dereference it
     * without a check, so calling them first throws NullPointerException. Every method reads this
     * field except playProgressSound, which takes its own TrainingReformer argument.
     */
    private TrainingReformer trainingReformer;
    /**
     * Receives every result this presenter produces. It is set through setVideo01Presenter, and
     * initData, doStage, last, next, setPageType and the dialog methods call it without a null
     * check.
     */
    Video01View video01View;
    /**
     * Repetition bands for getTimingArr. Each branch tests totalTime strictly greater than one of
     * these, so 21 or more reps, 16 to 20, 9 to 15 and 5 to 8 each get their own timing table, and
     * 4 or fewer get an empty one.
     */
    private int TrainingTimeStageT_1 = 20;
    private int TrainingTimeStageT_2 = 15;
    private int TrainingTimeStageT_3 = 8;
    private int TrainingTimeStageT_4 = 4;
    /**
     * Second bands for getTimingArr2. S_3 is 14 and S_2 is 15, so the third band (more than 14 and
     * not more than 15) holds only an action of exactly 15 seconds. Anything of 14 seconds or less
     * gets no guide timing at all.
     */
    private int TrainingTimeStageS_1 = 20;
    private int TrainingTimeStageS_2 = 15;
    private int TrainingTimeStageS_3 = 14;

    public void setVideo01Presenter(Video01View video01View) {
        // Must run before initData or any method that forwards to the view, since none of them
        // check video01View for null.
        this.video01View = video01View;
    }

    public void initData(PlanReformer planReformer, Context context) {
        // A null plan stops here with getDataFail and leaves any earlier trainingReformer in
        // place, so the presenter keeps its previous state.
        if (planReformer == null) {
            video01View.getDataFail("planReformer is null");
            return;
        }
        // The context picks the source. Without one, the plan is converted into fresh state. With
        // one, saved state is restored and the plan is read only for the null check above.
        if (context == null) {
            trainingReformer = new TrainingReformer();
            trainingReformer.planReformerToTrainingReformer(planReformer);
            // Stage 7 is one of the two values trainToPosition treats as nothing to save yet. This
            // keeps the first jump after a fresh build from writing this placeholder action back
            // into the list.
            trainingReformer.currentPlayStage = 7;
            // Only a placeholder until initAction runs. get(0) throws IndexOutOfBoundsException
            // when the converted plan has no actions.
            trainingReformer.currentActionModel = trainingReformer.actionModels.get(0);
        } else {
            // On the restore path the saved object, including its curIndex and play stage, becomes
            // the shared state as it is.
            trainingReformer = SharePreferenceUtils3.getTrainDataBeKilled(context);
        }
        // Success is reported on both paths, and the restored object is passed on without any
        // check.
        video01View.getDataSuccess(trainingReformer);
    }

    public void initData(PlanReformer planReformer) {
        // Always takes the fresh-build branch, because the context passed on is null.
        initData(planReformer, null);
    }

    /**
     * 跳转到某个动作
     */
    public void trainToPosition(int index, SptVideoPlayerPresenter playerPresenter) {
        // When the controller's pause icon carries any tag, showOrHideController is called once to
        // toggle the controller before the jump. A null tag leaves the controller as it is.
        if (playerPresenter.controller.pauseIcon.getTag() != null)
            playerPresenter.showOrHideController();
        // Stages 7 and 8 skip the write-back. initData sets 7 before any action is prepared, so
        // saving at that point would store the placeholder action.
        if (trainingReformer.currentPlayStage != 7 && trainingReformer.currentPlayStage != 8) {
            saveCurrentActionTrainTime();
        }
        // curIndex is set before initAction because initAction reads it. initAction may also move
        // it: when entry 3 is a stage entry, a jump to 3 ends at 4. The view then receives the
        // adjusted index.
        trainingReformer.curIndex = index;
        initAction();
        video01View.trainToPosition(trainingReformer);
    }

    public void saveCurrentActionTrainTime() {
        // The guard covers a null list and a curIndex at or past the end. curIndex sits there
        // after the last action, when initAction set stage 6, so a save at that point returns
        // instead of throwing.
        if (trainingReformer.actionModels == null || trainingReformer.actionModels.size() <= trainingReformer.curIndex) {
            return;
        }
        // Writes the current model back into its own slot before recording it, so the map gets the
        // model that playback has been updating. When initAction took currentActionModel from this
        // same slot, the set simply stores the same object again.
        trainingReformer.actionModels.set(trainingReformer.curIndex, trainingReformer.currentActionModel);
        trainingReformer.putAlreadyTrainDataToMap(trainingReformer.actionModels.get(trainingReformer.curIndex));
    }

    /**
     * 设置trainStage 然后跳到对应指定stage页面
     */
    public void doStage(final int stage) {
        // The stage is stored on the shared state first, because doStage() passes only the
        // reformer to the view and not this argument.
        trainingReformer.currentPlayStage = stage;
        doStage();
    }

    /**
     * 跳到对应指定stage页面
     */
    public void doStage() {
        // The view reads currentPlayStage from the reformer to decide what to show. This presenter
        // keeps no stage value of its own.
        video01View.doStage(trainingReformer);
    }

    /**
     * 上一个动作
     */
    public void last() {
        // Clears trainDuration on the action being left, then computes a target without touching
        // curIndex; only turnPositionChangeUI receives it. One stage or rest entry just before is
        // skipped, so curIndex 6 with a rest at 5 targets 4. Only one such entry is skipped.
        // curIndex must be at least 1, since get(-1) throws.
        trainingReformer.currentActionModel.trainDuration = "";
        int curIndex = trainingReformer.curIndex - 1;
        ActionModel actionModel = trainingReformer.actionModels.get(curIndex);

        if (actionModel.isStage() || actionModel.isRest()) {
            curIndex = curIndex - 1;
        }

        video01View.turnPositionChangeUI(curIndex);
    }

    /**
     * 下一个动作
     */
    public void next() {
        // Mirror of last. curIndex 2 with a rest at 3 targets 4. curIndex + 1 must be a valid
        // index, because calling this from the final entry makes get(size) throw. When the skipped
        // rest is the last entry, the target equals the list size, which initAction treats as the
        // end of training.
        trainingReformer.currentActionModel.trainDuration = "";
        int curIndex = trainingReformer.curIndex + 1;
        ActionModel actionModel = trainingReformer.actionModels.get(curIndex);

        if (actionModel.isStage() || actionModel.isRest()) {
            curIndex = curIndex + 1;
        }

        video01View.turnPositionChangeUI(curIndex);
    }

    /**
     * 重新开始当前动作
     */
    public void rePlayCurAction() {
        // Sends the unchanged index through the same view path as last and next, so the current
        // action is laid out again from the start.
        video01View.turnPositionChangeUI(trainingReformer.curIndex);
    }

    /**
     * 设置页面类型
     */
    public void setPageType(EnumConstant.PageType pageType) {
        // Forwards the type together with the current shared state; nothing is stored in the
        // presenter.
        video01View.setPageType(pageType, trainingReformer);
    }

    /**
     * 训练是否已结束
     */
    private boolean isFinished() {
        // True exactly when curIndex equals the list size, the same value at which initAction sets
        // stage 6.
        return trainingReformer.curIndex == trainingReformer.actionModels.size();
    }

    /**
     * 获取trainingReformer
     */
    public TrainingReformer getTrainingReformer() {
        // Returns the very object the presenter works on, not a copy, so changes a caller makes
        // are seen by every method here.
        return trainingReformer;
    }

    public void showCloseDialog(){
        video01View.showCloseDialog();
    }

    public void showVolumeDialog(){
        video01View.showVolumeDialog();
    }

    public SpannableString getActionTimeStr(Context context, String trainTime) {
        // The duration part is drawn at 0.5 of the base text size in landscape and 0.43 in
        // portrait, with the choice made at call time.
        float setSize = isLandscape(context) ? 0.5f : 0.43f;
        // The text reads trainTime, a slash, then actionDuration, for example "12 / 20". The span
        // covers the first slash to the end, so "/ 20" is shrunk while "12 " keeps full size. If
        // trainTime itself held a slash, the span would start at that earlier slash.
        SpannableString actionTimeText = new SpannableString(trainTime + " / " + trainingReformer.currentActionModel.actionDuration);
        actionTimeText.setSpan(new RelativeSizeSpan(setSize), actionTimeText.toString().indexOf("/"), actionTimeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return actionTimeText;
    }

    public boolean isLandscape(Context context) {
        // Reads the current resources configuration, so the answer follows rotation at the moment
        // of the call.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 初始化当前action数据
     */
    public void initAction() {
        // Past the end, the stage becomes 6 and nothing else changes, so currentActionModel still
        // holds the last action played. This check must come before the get calls below, which
        // would throw at the list size.
        if (trainingReformer.curIndex >= trainingReformer.actionModels.size()) {
            trainingReformer.currentPlayStage = 6;
            return;
        }
        // A null slot returns at once. The previous action stays current and the play stage is not
        // changed.
        if (trainingReformer.actionModels.get(trainingReformer.curIndex) == null)
            return;
        // A stage entry is not played, so the index moves to the entry after it. If that runs past
        // the end, the method returns without setting stage 6, unlike the check above.
        if (trainingReformer.actionModels.get(trainingReformer.curIndex).isStage()) {
            trainingReformer.curIndex++;
            if (trainingReformer.curIndex >= trainingReformer.actionModels.size())
                return;
        }
        // 查找ActionModel
        ActionModel actionModel = trainingReformer.actionModels.get(trainingReformer.curIndex);
        // A rest that is not the final entry borrows the next entry's video URL, so the video set
        // up below is the upcoming action's. A rest at the very end keeps its own URL.
        if (trainingReformer.actionModels.get(trainingReformer.curIndex).isRest() && trainingReformer.curIndex < trainingReformer.actionModels.size() - 1) {
            actionModel.actionVideoURL = trainingReformer.actionModels.get(trainingReformer.curIndex + 1).actionVideoURL;
        }
        // This part uses actionModel.actionIndex, not curIndex, as the list position, so it relies
        // on actionIndex matching the entry's place in actionModels. It copies the next entry's
        // actionName into actionNameDown and copies its indexWithOutRest.
        if (actionModel.isRest() && actionModel.actionIndex < trainingReformer.actionModels.size() - 1) {
            actionModel.actionNameDown = trainingReformer.actionModels.get(actionModel.actionIndex + 1).actionName;
            actionModel.indexWithOutRest = trainingReformer.actionModels.get(actionModel.actionIndex + 1).indexWithOutRest;
        }
        // 计时归零
        actionModel.duration = 0;
        trainingReformer.currentActionModel = actionModel;
        // 预加载 actionModel.muscleImage
        GlideUtils.downloadImgCache(actionModel.muscleImage);
        // actionGroupIndex indexes stageArr. An out-of-range value throws here, after
        // currentActionModel has already been replaced.
        trainingReformer.currentStageModel = trainingReformer.stageArr.get(actionModel.actionGroupIndex);

        // Clips bundled with the action take priority over the built-in table. Either way a new
        // list is built, so the removals playActionGuideSound makes never reach lstAudio02 or the
        // table.
        if (trainingReformer.currentActionModel.lstAudio02 != null && trainingReformer.currentActionModel.lstAudio02.size() > 0) {
            List<String> tempList = new ArrayList<>();
            for (String item : trainingReformer.currentActionModel.lstAudio02) {
                // Bundled names are resolved through VideoUtils.getAlbumTrainPath. Table clips
                // keep the relative actionVoice paths built in getActionGuideVoice, so the player
                // receives two styles of path.
                tempList.add(VideoUtils.getAlbumTrainPath(item));
            }
            trainingReformer.actionGuideVoice = tempList;
        } else {
            trainingReformer.actionGuideVoice = getActionGuideVoice(actionModel);
        }
        // tipsSoundCount must be set before timingA, because getTimingArr and getTimingArr2 branch
        // on it. Swapping the two lines would size this action's timings by the previous action's
        // clip count.
        trainingReformer.tipsSoundCount = trainingReformer.actionGuideVoice == null ? 0 : trainingReformer.actionGuideVoice.size();
        // The timing values use the action's own unit: seconds for a second-based action and
        // repetitions otherwise. Both come from actionDuration parsed by StringUtils.string2Int.
        trainingReformer.timingA = actionModel.isSecond() ? getTimingArr2(StringUtils.string2Int(actionModel.actionDuration)) : getTimingArr(StringUtils.string2Int(actionModel.actionDuration));
        // The per-action audio flags start cleared, so the ending countdown and the guide clips
        // can fire again for this action.
        trainingReformer.needWillEndAudio = false;
        trainingReformer.isPlayingTipsAudio = false;
        trainingReformer.isPlayingProgressAudio = false;

        trainingReformer.actionVoiceURL = VideoUtils.getAlbumTrainPath(actionModel.actionVoiceURL);

        // 设置视频路径与时间
        if (!StringUtils.isNull(actionModel.actionVideoURL)) {
            // Both the raw URL and its local album path are kept. The log line shows only the
            // local path.
            trainingReformer.actionNetVideoUrl = actionModel.actionVideoURL;
            trainingReformer.actionLocalVideoUrl = VideoUtils.getAlbumTrainPath(actionModel.actionVideoURL);
            LogUtils.d("视频播放路径:", trainingReformer.actionLocalVideoUrl);

            // One repetition lasts a quarter of videoTime, expressed in milliseconds: a videoTime
            // of "8" gives 8 × 1000 / 4 = 2000. Float.valueOf throws if videoTime is null or not a
            // number.
            trainingReformer.oneTimeActionTime = (Float.valueOf(actionModel.videoTime) * 1000) / 4;
            // A zero result, from a videoTime of "0", falls back to 1000 ms, so actTotTime only
            // ends at zero when the repetition count itself is zero.
            trainingReformer.oneTimeActionTime = trainingReformer.oneTimeActionTime == 0 ? 1000 : trainingReformer.oneTimeActionTime;
            trainingReformer.actionNumber = StringUtils.string2Int(actionModel.actionDuration);
            // Expected total for the action: 2000 ms × 12 repetitions = 24000 ms. playEndingCount
            // measures its countdown window against this value.
            trainingReformer.actTotTime = trainingReformer.oneTimeActionTime * trainingReformer.actionNumber;
            // getPerSecondProgress returns its argument, so this field is always set to 1.
            trainingReformer.perSecondProgress = getPerSecondProgress(1);
        }

        // 1 marks the first entry, 3 the last and 2 anything between. The last-entry test runs
        // second, so a list with one entry gets 3.
        trainingReformer.actIndexType = 2;
        if (trainingReformer.curIndex == 0)
            trainingReformer.actIndexType = 1;
        if (trainingReformer.curIndex == trainingReformer.actionModels.size() - 1)
            trainingReformer.actIndexType = 3;

        // A stage 9 set earlier by actionFinish is kept, and the rest and quick-finish rules below
        // are skipped for this action.
        if (trainingReformer.currentPlayStage == 9) {
            return;
        }
        // Otherwise a rest entry gets stage 5 and any other entry gets stage 0.
        if (actionModel.isRest()) {
            trainingReformer.currentPlayStage = 5;
        } else {
            trainingReformer.currentPlayStage = 0;
        }

        // When the VersionUpdateCheck.QUICK_FINISH_TRAIN switch is on, every action prepared here
        // ends at stage 6, the same value used past the end of the list.
        if (VersionUpdateCheck.QUICK_FINISH_TRAIN) {
            trainingReformer.currentPlayStage = 6;
        }
    }

    public void actionFinish() {
        // Acts only when the current action is the last one in its stage and a later stage exists.
        // If that next stage's stageCode is "1" or "2", the play stage becomes 9, which initAction
        // then keeps. Any other code leaves the stage unchanged.
        if (trainingReformer.currentActionModel == null || trainingReformer.stageArr == null) {
            return;
        }

        // The current action is the last in its stage when actionInGroupIndex equals the final
        // position of the stage's actionArray. With 4 actions in the stage, that is index 3.
        if (trainingReformer.currentStageModel == null || trainingReformer.currentStageModel.actionArray.size() - 1 != trainingReformer.currentActionModel.actionInGroupIndex) {
            return;
        }

        // No stage follows the current one, so nothing changes.
        if (trainingReformer.currentActionModel.actionGroupIndex + 1 >= trainingReformer.stageArr.size()) {
            return;
        }

        StageModel stageModel = trainingReformer.stageArr.get(trainingReformer.currentActionModel.actionGroupIndex + 1);
        if ("1".equals(stageModel.stageCode)) {
            trainingReformer.currentPlayStage = 9;
        } else if ("2".equals(stageModel.stageCode)) {
            trainingReformer.currentPlayStage = 9;
        }
    }

    /**
     * 动作指导语
     */
    public List<String> getActionGuideVoice(ActionModel actionModel) {
        // An unknown or empty id gives an empty list, never null, so the caller can take its size
        // directly.
        List<String> audioList = new ArrayList<>();
        // The first call on an instance also fills both lookup tables, so that call pays the cost
        // of building them.
        List<String> lstValue = getLstValue(actionModel.actionId);
        if (lstValue == null)
            return audioList;
        int lstGuideVoiceSize = lstValue.size();
        Random r = new Random();
        for (String item : lstValue) {
            // A name with an underscore goes in a subfolder named by everything before its last
            // underscore. "ab_c" becomes actionVoice/ab/ab_c.mp3, while "abc" becomes
            // actionVoice/abc.mp3. The name is inserted as written, with no escaping.
            if (item.contains("_")) {
                audioList.add(String.format("actionVoice/%s/%s.mp3", item.substring(0, item.lastIndexOf("_")), item));
            } else {
                audioList.add(String.format("actionVoice/%s.mp3", item));
            }
        }
        // Swaps each position with a randomly chosen one, so the clips play in a varying order.
        // The timing list is built separately, so any clip may end up on the first timing.
        for (int i = 0; i < lstGuideVoiceSize; i++) {
            Collections.swap(audioList, i, r.nextInt(lstGuideVoiceSize));
        }
        return audioList;
    }

    private int getPerSecondProgress(int i) {
        // Returns its argument unchanged.
        return i;
    }

    /**
     * 获取指导语播放时机
     */
    public ArrayList<Integer> getTimingArr(int totalTime) {
        // The values are repetition counts at which playActionGuideSoundCount fires. Only the
        // first is compared, and one is removed per clip that plays. A tipsSoundCount other than 1
        // or 2, including 0 or more than 3, takes the three-entry branch, so at most three clips
        // play per action. Example: 25 reps with one clip gives [8].
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (totalTime > TrainingTimeStageT_1) {
            // Logging only: the message shows 21, the lowest repetition count in this band.
            LogUtils.d("动作次数区间：", String.valueOf(TrainingTimeStageT_1 + 1));
            if (trainingReformer.tipsSoundCount == 1) {
                arrayList.add(8);
                LogUtils.d("播1句的场合，第%d次的时候播放", String.valueOf(arrayList.get(0)));
            } else if (trainingReformer.tipsSoundCount == 2) {
                arrayList.add(6);
                arrayList.add(12);
                LogUtils.d("播2句的场合，", "第" + arrayList.get(0) + "、" + arrayList.get(1) + "次的时候播放");
            } else {
                arrayList.add(4);
                arrayList.add(8);
                arrayList.add(12);
                LogUtils.d("aa", String.format("播3句的场合，第%d、%d、%d次的时候播放", arrayList.get(0), arrayList.get(1), arrayList.get(2)));
            }
        } else if (totalTime > TrainingTimeStageT_2) {
            LogUtils.d("aa", String.format("动作次数区间：%d～%d", TrainingTimeStageT_2 + 1, TrainingTimeStageT_1));
            if (trainingReformer.tipsSoundCount == 1) {
                arrayList.add(8);
                LogUtils.d("aa", String.format("播1句的场合，第%d次的时候播放", arrayList.get(0)));
            } else if (trainingReformer.tipsSoundCount == 2) {
                arrayList.add(6);
                arrayList.add(10);
                LogUtils.d("aa", String.format("播2句的场合，第%d、%d次的时候播放", arrayList.get(0), arrayList.get(1)));
            } else {
                arrayList.add(4);
                arrayList.add(8);
                arrayList.add(12);
            }
        } else if (totalTime > TrainingTimeStageT_3) {
            if (trainingReformer.tipsSoundCount == 1) {
                arrayList.add(5);
            } else {
                arrayList.add(3);
                arrayList.add(8);
            }
        } else if (totalTime > TrainingTimeStageT_4) {
            arrayList.add(3);
        }
        return arrayList;
    }

    public ArrayList<Integer> getTimingArr2(int totalTime) {
        // The same scheme in seconds, used by playActionGuideSoundSecond. Over 20 seconds the
        // result is [10], [8, 15] or [6, 12, 18] for one, two, or any other number of clips. A
        // 30-second action with three clips speaks at 6, 12 and 18 seconds.
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (totalTime > TrainingTimeStageS_1) {
            if (trainingReformer.tipsSoundCount == 1) {
                arrayList.add(10);
            } else if (trainingReformer.tipsSoundCount == 2) {
                arrayList.add(8);
                arrayList.add(15);
            } else {
                arrayList.add(6);
                arrayList.add(12);
                arrayList.add(18);
            }
        } else if (totalTime > TrainingTimeStageS_2) {
            if (trainingReformer.tipsSoundCount == 1) {
                arrayList.add(8);
            } else if (trainingReformer.tipsSoundCount == 2) {
                arrayList.add(5);
                arrayList.add(10);
            } else {
                arrayList.add(3);
                arrayList.add(6);
                arrayList.add(10);
            }
        } else if (totalTime > TrainingTimeStageS_3) {
            if (trainingReformer.tipsSoundCount == 1) {
                arrayList.add(6);
            } else {
                arrayList.add(4);
                arrayList.add(8);
            }
        }
        return arrayList;
    }

    /**
     * 挑选需要倒数提示的动作
     */
    public void getEndingTipsAction() {
        // Sorts every non-rest action of the training stages into four buckets by type and length.
        // It then marks half of each bucket, rounded down, for a closing countdown of 3 or 5; a
        // bucket of one gets its only member marked. Counted actions under 15 reps and timed
        // actions under 20 seconds are never marked.
        ArrayList<Integer> countActions15 = new ArrayList<>();
        ArrayList<Integer> countActions20 = new ArrayList<>();
        ArrayList<Integer> secondActions20 = new ArrayList<>();
        ArrayList<Integer> secondActions30 = new ArrayList<>();
        for (StageModel stageModel : trainingReformer.stageArr) {
            // Stages that are not training stages are skipped whole, so their actions keep
            // whatever endingTime they already had.
            if (!stageModel.isTrainStage())
                continue;
            for (ActionModel actionModel : stageModel.actionArray) {
                if (actionModel.isRest())
                    continue;
                // Bands: timed actions of 30 s or more get 5 and 20 to 29 s get 3; counted actions
                // of 20 reps or more get 5 and 15 to 19 get 3. A 25-second action lands in
                // secondActions20.
                int duration = StringUtils.string2Int(actionModel.actionDuration);
                if (actionModel.isSecond()) {
                    if (duration >= 30) {
                        // Stores actionIndex, which setActionEndingTime later uses as a position
                        // in actionModels.
                        secondActions30.add(actionModel.actionIndex);
                    } else if (duration >= 20) {
                        secondActions20.add(actionModel.actionIndex);
                    }
                } else {
                    if (duration >= 20) {
                        countActions20.add(actionModel.actionIndex);
                    } else if (duration >= 15) {
                        countActions15.add(actionModel.actionIndex);
                    }
                }
            }
        }
        LogUtils.d("aa", String.format("15～19次的动作有%d个，20次及以上的动作有%d个，20～29秒的动作有%d个，30秒及以上的动作有%d个",
                countActions15.size(), countActions20.size(), secondActions20.size(), secondActions30.size()));
        // Each call makes its own random choice and never clears earlier marks, so calling again
        // can leave more than half of a bucket marked.
        setActionEndingTime(countActions15, 3);
        setActionEndingTime(countActions20, 5);
        setActionEndingTime(secondActions20, 3);
        setActionEndingTime(secondActions30, 5);
    }

    public void setActionEndingTime(ArrayList<Integer> baseArr, int timeNum) {
        // An empty bucket marks nothing.
        if (baseArr.size() <= 0)
            return;
        // Half rounded down: 5 actions give 2 marks and 3 give 1. Only a one-action bucket yields
        // 0 here, and the branch below marks that single action.
        int selectCount = baseArr.size() / 2;
        if (selectCount == 0) {
            ActionModel actionModel = trainingReformer.actionModels.get(baseArr.get(0));
            actionModel.endingTime = timeNum;
            LogUtils.d("被选中要倒数的动作：", actionModel.actionName);
            return;
        }
        // 随机选出一半的动作做倒数
        HashSet<Integer> randomIndexes = new HashSet<>();
        // Draws positions into a set until it holds selectCount distinct ones. A repeated draw
        // leaves the set unchanged, so the loop simply draws again.
        while (randomIndexes.size() < selectCount) {
            randomIndexes.add(StringUtils.getRandom(0, baseArr.size() - 1));
        }
        for (int index : randomIndexes) {
            // Each chosen position maps through baseArr to an actionIndex and then into
            // actionModels, so this also assumes actionIndex equals list position.
            ActionModel actionModel = trainingReformer.actionModels.get(baseArr.get(index));
            actionModel.endingTime = timeNum;
            LogUtils.d("被选中要倒数的动作：", actionModel.actionName);
        }
    }

    /**
     * 播放动作结束前的倒数
     */
    public void playEndingCount(Callback<String> callback) {
        // Nothing happens while curTimeCount is negative.
        if (trainingReformer.curTimeCount < 0)
            return;
        int endingTime = trainingReformer.currentActionModel.endingTime;
        // Timed actions fire once, with a null payload, when curTimeCount drops below endingTime +
        // 3; with endingTime 5 that is any value under 8. needWillEndAudio blocks repeats until
        // initAction clears it for the next action.
        if (trainingReformer.currentActionModel.isSecond()) {
            if (endingTime > 0 && !trainingReformer.needWillEndAudio && trainingReformer.curTimeCount < endingTime + 3) {
                LogUtils.d("最后%ld秒", String.valueOf(endingTime));
                // isPlayingTipsAudio stays true until a guide clip completes or initAction runs.
                // playProgressSound does nothing in the meantime.
                trainingReformer.isPlayingTipsAudio = true;
                trainingReformer.needWillEndAudio = true;
                LogUtils.d(Video01Presenter.class.getSimpleName(), "开始ending倒数");
                callback.callback(null);
            }
        } else if (endingTime > 0) {
            // The start point is actTotTime − oneTimeActionTime × endingTime − 1. With 24000, 2000
            // and 3 that is 17999, so this fires once actTotTime − curTimeCount exceeds it, that
            // is, once curTimeCount is below 6001.
            float elapsedTime = trainingReformer.actTotTime - trainingReformer.curTimeCount;
            float endingStartTime = trainingReformer.actTotTime - trainingReformer.oneTimeActionTime * endingTime - 1.0f;
            if (!trainingReformer.needWillEndAudio && elapsedTime > endingStartTime) {
                LogUtils.d("最后%ld次", String.valueOf(endingTime));
                trainingReformer.needWillEndAudio = true;
                callback.callback(NumberOffAudioUtils3.getEndingTimeAudioCount(endingTime));
                LogUtils.d(Video01Presenter.class.getSimpleName(), "开始ending倒数");
            }
            // Repetition countdown: with 12 reps and curActNum 10, leftCount is 2, below
            // endingTime 3, so getNumAudio(3) is sent; then 1 sends 2 and 0 sends 1. leftActCount
            // lets each value fire only once. Counts at or above endingTime send nothing.
            int leftCount = StringUtils.string2Int(trainingReformer.currentActionModel.actionDuration) - trainingReformer.curActNum;
            if (trainingReformer.leftActCount != leftCount && leftCount < endingTime) {
                trainingReformer.leftActCount = leftCount;
                trainingReformer.endingCountDown = true;
                callback.callback(NumberOffAudioUtils3.getNumAudio(leftCount + 1));
                LogUtils.d("剩余%ld个动作", String.valueOf(trainingReformer.leftActCount));
            }
        }
    }

    /**
     * 播放动作指导语
     */
    public void playActionGuideSoundSecond(SoundInterface actionMediaPlayerHelper, int currentTrainTime) {
        try {
            // Plays when the tick equals the first pending timing. Timings are removed only when a
            // clip completes, so only the head is ever compared; a tick that never equals it
            // leaves it and every later timing waiting. Exceptions are logged, not thrown.
            if (trainingReformer.timingA == null || trainingReformer.timingA.size() <= 0)
                return;
            if (currentTrainTime == trainingReformer.timingA.get(0) && trainingReformer.actionGuideVoice != null && trainingReformer.actionGuideVoice.size() > 0) {
                playActionGuideSound(actionMediaPlayerHelper);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    public void playActionGuideSoundCount(SoundInterface actionMediaPlayerHelper) {
        try {
            // Same as the timed version, but compares trainDuration, parsed as an int, with the
            // first timing. Missing state returns quietly.
            if (trainingReformer == null || trainingReformer.timingA == null || trainingReformer.timingA.size() <= 0)
                return;
            if (trainingReformer.currentActionModel != null && trainingReformer.actionGuideVoice != null
                    && StringUtils.string2Int(trainingReformer.currentActionModel.trainDuration) == trainingReformer.timingA.get(0) && trainingReformer.actionGuideVoice.size() > 0) {
                playActionGuideSound(actionMediaPlayerHelper);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void playActionGuideSound(SoundInterface actionMediaPlayerHelper) {
        // With the volume at zero, progress audio playing or no clips left, nothing plays and
        // nothing is removed, so the same timing stays at the head.
        if (actionMediaPlayerHelper.getVolume() == 0
                || trainingReformer.isPlayingProgressAudio
                || trainingReformer.actionGuideVoice == null
                || trainingReformer.actionGuideVoice.size() <= 0)
            return;
        // The flag is set before playback starts, so playProgressSound stays quiet until the
        // completion listener clears it.
        trainingReformer.isPlayingTipsAudio = true;
        actionMediaPlayerHelper.playGuideAudio(trainingReformer.actionGuideVoice.get(0), new FitMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(FitMediaPlayer mediaPlayer) {
                // On completion, the heads of both lists are removed together, pairing the next
                // clip with the next timing. Each list is checked on its own because either one
                // may run out first.
                trainingReformer.isPlayingTipsAudio = false;
                if (trainingReformer.timingA != null && trainingReformer.timingA.size() > 0) {
                    trainingReformer.timingA.remove(0);
                }
                if (trainingReformer.actionGuideVoice != null && trainingReformer.actionGuideVoice.size() > 0) {
                    trainingReformer.actionGuideVoice.remove(0);
                }
            }
        });
    }

    public void playProgressSound(Context context, TrainingReformer trainingReformer, Callback<String> callback) {
        // Uses the trainingReformer argument, not the field. Only a non-rest action inside a
        // training stage qualifies.
        if (trainingReformer.currentStageModel == null || !trainingReformer.currentStageModel.isTrainStage() || trainingReformer.currentActionModel.isRest()) {
            return;
        }
        // Blocked while a guide clip plays. It fires at most once, because nothing in this
        // presenter clears playedProgressAudio.
        if (trainingReformer.isPlayingTipsAudio || trainingReformer.playedProgressAudio) {
            return;
        }
        // The threshold is 40% of trainDuration × 60: a trainDuration of 10 gives 240, and
        // totTimeCount must be strictly greater than it.
        float progressAudioThreshold = (float) (trainingReformer.trainDuration * 60.0f * 0.4);
        if (trainingReformer.totTimeCount > progressAudioThreshold) {
            // The flag is set before the asset lookup, so a lookup that fails is not tried again.
            trainingReformer.playedProgressAudio = true;

            try {
                String ENCOURAGE = "Sounds/Encourage";
                // Lists the app's assets folder and picks a file with StringUtils.getRandom(0,
                // length). The callback receives the asset-relative path Sounds/Encourage/
                // followed by the file name.
                String[] fileNames = context.getResources().getAssets().list(ENCOURAGE);
                int index = StringUtils.getRandom(0, fileNames.length);
                callback.callback(String.format("%s/%s", ENCOURAGE, fileNames[index]));
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
    }


    public boolean isOverOneThirdOfTime() {
        // trainDuration × 60 / 3: a value of 15 gives 300, so this is true from a totTimeCount of
        // 300 on. The test is inclusive, unlike the strict test in playProgressSound.
        return trainingReformer.totTimeCount >= (float) (trainingReformer.trainDuration * 60.0f / 3.0f);
    }

    public int getCurrentProgress(int index) {
        // Sums the planned time of the entries before index, skipping rests. A timed action adds
        // its actionDuration; a counted one adds videoTime / 4 × repetitions. [30 s action, rest,
        // 12 reps at videoTime 8] with index 3 gives 30 + 24 = 54. There is no ×1000 here, unlike
        // oneTimeActionTime. The total is truncated to int, and an index past the list size
        // throws.
        LogUtils.d("个动作的进度", "----------------------------------------------------------------------------------");
        float actionTime = 0;
        for (int i = 0; i < index; i++) {
            ActionModel actionModel1 = trainingReformer.actionModels.get(i);
            float currentTime = 0;
            if (actionModel1.isRest())
                continue;
            if (actionModel1.isSecond()) {
                currentTime = Float.valueOf((actionModel1.actionDuration));
            } else {
                float oneActionTime = (float) (Float.valueOf((actionModel1.videoTime)) / 4.0);
                currentTime = oneActionTime * StringUtils.string2Int(actionModel1.actionDuration);
            }
            LogUtils.d(String.format("第%s个动作的进度：", i), String.valueOf(currentTime));
            actionTime += currentTime;
        }
        return (int) actionTime;
    }

    public ArrayList<ActionModel> actionPreview(PlanModel planModel) {
        // A null plan gives null, not an empty list. Otherwise, actions whose actionType is
        // exactly the string "0" are gathered across all stages, in stage and array order, and all
        // other types are left out.
        if (planModel == null) return null;
        ArrayList<ActionModel> actionModels = new ArrayList<>();
        for (StageModel stageModel : planModel.stageArray) {
            for (ActionModel model : stageModel.actionArray) {
                if ("0".equals(model.actionType)) {
                    actionModels.add(model);
                }
            }
        }
        return actionModels;
    }

    /**
     * Both lists are filled lazily on the first lookup and kept for the life of the presenter. The
     * entry at lstKey[i] pairs with the entry at lstValue[i], so the two lists must always be
     * edited at the same positions.
     */
    private List<String> lstKey = null;
    private List<String> lstValue = null;

    private List<String> getLstValue(String strID) {
        // Each table is filled only when its list is still null, so later lookups reuse the same
        // lists.
        if (lstKey == null) {
            setLstKey();
        }
        if (lstValue == null) {
            setLstValue();
        }
        List<Integer> idx = getIndex(strID);
        // No matching key returns null. getActionGuideVoice turns that null into an empty list.
        if (idx.size() == 0) {
            return null;
        }
        List<String> lstRet = new ArrayList<>();
        for (int i : idx) {
            // Collects the values in table order. lstValue.get(i) relies on the two lists being
            // aligned, and a key position beyond the end of lstValue throws
            // IndexOutOfBoundsException.
            lstRet.add(lstValue.get(i));
        }

        return lstRet;
    }

    private List<Integer> getIndex(String strID) {
        // A linear scan with String.equals, so ids must match exactly: a leading zero or a
        // trailing space would not match. A key listed several times, even in separate runs far
        // apart, yields every one of its positions. An id that StringUtils.isNull rejects yields
        // no positions.
        List<Integer> intRet = new ArrayList<>();
        if (StringUtils.isNull(strID)) {
            return intRet;
        }
        List<String> lstItem = lstKey;
        for (int i = 0; i < lstItem.size(); i++) {
            if (strID.equals(lstItem.get(i))) {
                intRet.add(i);
            }
        }
        return intRet;
    }

    private void setLstKey() {
        // Keys are action ids kept as strings. Only the order of the add calls matters: the nth
        // add here pairs with the nth add in setLstValue, so index 0 pairs "825" with the first
        // value added there.
        lstKey = new ArrayList<>();
        lstKey.add("825");
        lstKey.add("807");
        lstKey.add("800");
        lstKey.add("528");
        lstKey.add("527");
        lstKey.add("526");
        lstKey.add("525");
        lstKey.add("524");
        lstKey.add("523");
        lstKey.add("522");
        lstKey.add("521");
        lstKey.add("520");
        lstKey.add("519");
        lstKey.add("518");
        lstKey.add("517");
        lstKey.add("516");
        lstKey.add("515");
        lstKey.add("514");
        // A key listed twice, like "512" here, gives its action two clips. tipsSoundCount then
        // becomes 2, and an 18-rep action of that id gets timings [6, 10].
        lstKey.add("512");
        lstKey.add("512");
        lstKey.add("511");
        lstKey.add("511");
        lstKey.add("510");
        lstKey.add("510");
        lstKey.add("509");
        lstKey.add("509");
        lstKey.add("508");
        lstKey.add("507");
        lstKey.add("506");
        lstKey.add("506");
        lstKey.add("505");
        lstKey.add("505");
        lstKey.add("504");
        lstKey.add("503");
        lstKey.add("502");
        lstKey.add("501");
        lstKey.add("499");
        lstKey.add("499");
        lstKey.add("499");
        lstKey.add("498");
        lstKey.add("498");
        lstKey.add("498");
        lstKey.add("497");
        lstKey.add("496");
        lstKey.add("494");
        lstKey.add("494");
        lstKey.add("493");
        lstKey.add("492");
        lstKey.add("491");
        lstKey.add("490");
        lstKey.add("489");
        lstKey.add("489");
        lstKey.add("488");
        lstKey.add("487");
        lstKey.add("486");
        lstKey.add("486");
        lstKey.add("486");
        lstKey.add("485");
        lstKey.add("485");
        lstKey.add("485");
        lstKey.add("484");
        lstKey.add("484");
        lstKey.add("483");
        lstKey.add("483");
        lstKey.add("482");
        lstKey.add("482");
        lstKey.add("481");
        lstKey.add("481");
        lstKey.add("480");
        lstKey.add("480");
        lstKey.add("479");
        lstKey.add("479");
        lstKey.add("478");
        lstKey.add("477");
        lstKey.add("474");
        lstKey.add("474");
        lstKey.add("473");
        lstKey.add("473");
        lstKey.add("472");
        lstKey.add("472");
        lstKey.add("472");

        // Blank lines between the add calls have no effect; only the sequence of calls sets the
        // positions that pairing depends on.
        lstKey.add("469");


        lstKey.add("468");

        lstKey.add("466");

        lstKey.add("465");

        lstKey.add("464");

        lstKey.add("463");

        lstKey.add("463");

        lstKey.add("462");

        lstKey.add("462");

        lstKey.add("461");

        lstKey.add("460");

        lstKey.add("459");

        // "1161" sits between two "459" entries. getIndex gathers positions wherever they fall, so
        // both ids still collect all of their own entries despite the interleaving.
        lstKey.add("1161");

        lstKey.add("459");

        lstKey.add("1161");

        lstKey.add("458");

        lstKey.add("458");

        lstKey.add("457");

        lstKey.add("457");

        lstKey.add("456");

        lstKey.add("456");

        lstKey.add("455");

        lstKey.add("455");

        lstKey.add("454");

        // "453" is added eight times in a row, so its action gets eight clips and tipsSoundCount
        // 8. The timing tables never return more than three entries, so at most three of these
        // shuffled clips play per action.
        lstKey.add("453");

        lstKey.add("453");

        lstKey.add("453");

        lstKey.add("453");

        lstKey.add("453");

        lstKey.add("453");

        lstKey.add("453");

        lstKey.add("453");

        lstKey.add("452");

        lstKey.add("452");

        lstKey.add("451");

        lstKey.add("450");

        lstKey.add("449");

        lstKey.add("449");

        lstKey.add("448");

        lstKey.add("447");

        lstKey.add("446");

        lstKey.add("446");

        lstKey.add("442");

        lstKey.add("442");

        lstKey.add("441");

        lstKey.add("441");

        lstKey.add("440");

        lstKey.add("440");

        lstKey.add("440");

        lstKey.add("439");

        lstKey.add("439");

        lstKey.add("438");

        lstKey.add("438");

        lstKey.add("437");

        lstKey.add("437");

        lstKey.add("437");

        lstKey.add("436");

        lstKey.add("436");

        lstKey.add("435");

        lstKey.add("435");

        lstKey.add("434");

        // Two adds on adjacent lines are just as separate as the spaced ones: each call takes the
        // next position.
        lstKey.add("433");
        lstKey.add("433");

        lstKey.add("432");

        lstKey.add("432");

        lstKey.add("431");

        lstKey.add("430");

        lstKey.add("429");

        lstKey.add("429");

        lstKey.add("428");

        lstKey.add("428");

        lstKey.add("427");

        lstKey.add("427");

        lstKey.add("426");

        lstKey.add("426");

        lstKey.add("421");

        lstKey.add("421");

        lstKey.add("421");

        lstKey.add("420");

        lstKey.add("420");

        lstKey.add("419");

        lstKey.add("419");

        lstKey.add("418");

        lstKey.add("417");

        lstKey.add("416");

        lstKey.add("415");

        lstKey.add("414");

        lstKey.add("413");

        lstKey.add("412");

        lstKey.add("409");

        lstKey.add("408");

        lstKey.add("399");

        lstKey.add("398");

        lstKey.add("397");

        lstKey.add("396");

        lstKey.add("395");

        lstKey.add("394");

        lstKey.add("393");

        lstKey.add("392");

        lstKey.add("391");

        lstKey.add("390");

        lstKey.add("387");

        lstKey.add("386");

        lstKey.add("383");

        lstKey.add("382");

        lstKey.add("375");

        lstKey.add("374");

        lstKey.add("373");

        lstKey.add("372");

        lstKey.add("371");

        lstKey.add("370");

        lstKey.add("367");

        lstKey.add("367");

        lstKey.add("365");

        lstKey.add("364");

        lstKey.add("364");

        lstKey.add("363");

        lstKey.add("363");

        lstKey.add("363");

        lstKey.add("363");

        lstKey.add("362");

        lstKey.add("362");

        lstKey.add("362");

        lstKey.add("361");

        lstKey.add("361");

        lstKey.add("360");

        lstKey.add("360");

        lstKey.add("359");

        lstKey.add("358");

        lstKey.add("357");

        lstKey.add("357");

        lstKey.add("357");

        lstKey.add("356");

        lstKey.add("356");

        lstKey.add("356");

        lstKey.add("355");

        lstKey.add("355");

        lstKey.add("355");

        lstKey.add("354");

        lstKey.add("353");

        lstKey.add("351");

        lstKey.add("350");

        lstKey.add("349");

        lstKey.add("348");

        lstKey.add("347");

        lstKey.add("346");

        lstKey.add("346");

        lstKey.add("345");

        lstKey.add("345");

        lstKey.add("345");

        lstKey.add("344");

        lstKey.add("343");

        lstKey.add("343");

        lstKey.add("343");

        lstKey.add("342");

        lstKey.add("342");

        lstKey.add("342");

        lstKey.add("341");

        lstKey.add("341");

        lstKey.add("341");

        lstKey.add("340");

        lstKey.add("339");

        lstKey.add("338");

        lstKey.add("337");

        lstKey.add("337");

        lstKey.add("336");

        lstKey.add("336");

        lstKey.add("336");

        lstKey.add("333");

        lstKey.add("332");

        lstKey.add("331");

        lstKey.add("331");

        lstKey.add("330");

        lstKey.add("330");

        lstKey.add("330");

        lstKey.add("329");

        lstKey.add("329");

        lstKey.add("324");

        lstKey.add("323");

        lstKey.add("322");

        lstKey.add("321");

        lstKey.add("320");

        lstKey.add("320");

        lstKey.add("319");

        lstKey.add("318");

        lstKey.add("317");

        lstKey.add("316");

        lstKey.add("316");

        lstKey.add("315");

        lstKey.add("315");

        lstKey.add("314");

        lstKey.add("314");

        lstKey.add("312");

        lstKey.add("311");

        lstKey.add("311");

        lstKey.add("310");

        lstKey.add("310");

        lstKey.add("309");

        lstKey.add("309");

        lstKey.add("308");

        lstKey.add("307");

        lstKey.add("307");

        lstKey.add("306");

        lstKey.add("306");

        lstKey.add("305");

        lstKey.add("305");

        lstKey.add("305");

        lstKey.add("304");

        lstKey.add("304");

        lstKey.add("303");

        lstKey.add("303");

        lstKey.add("302");

        lstKey.add("302");

        lstKey.add("301");

        lstKey.add("300");

        lstKey.add("299");

        lstKey.add("298");

        lstKey.add("297");

        lstKey.add("297");

        lstKey.add("296");

        lstKey.add("295");

        lstKey.add("294");

        lstKey.add("293");

        lstKey.add("293");

        lstKey.add("292");

        lstKey.add("292");

        lstKey.add("291");

        lstKey.add("291");

        lstKey.add("290");

        lstKey.add("290");

        lstKey.add("286");

        lstKey.add("286");

        lstKey.add("285");

        lstKey.add("285");

        lstKey.add("284");

        lstKey.add("284");

        lstKey.add("283");

        lstKey.add("283");

        lstKey.add("282");

        lstKey.add("282");

        lstKey.add("281");

        lstKey.add("281");

        lstKey.add("280");

        lstKey.add("280");

        lstKey.add("280");

        lstKey.add("279");

        lstKey.add("278");

        lstKey.add("277");

        lstKey.add("276");

        lstKey.add("276");

        lstKey.add("275");

        lstKey.add("275");

        // A run of six "274" entries. Since getActionGuideVoice shuffles the result, the order
        // within a run changes which clip sits where in the table but not which clips the action
        // can play.
        lstKey.add("274");

        lstKey.add("274");

        lstKey.add("274");

        lstKey.add("274");

        lstKey.add("274");

        lstKey.add("274");

        lstKey.add("273");

        lstKey.add("273");

        lstKey.add("273");

        lstKey.add("273");

        lstKey.add("273");

        lstKey.add("273");

        lstKey.add("272");

        lstKey.add("272");

        lstKey.add("272");

        lstKey.add("272");

        lstKey.add("272");

        lstKey.add("271");

        lstKey.add("271");

        lstKey.add("271");

        lstKey.add("271");

        lstKey.add("270");

        lstKey.add("270");

        lstKey.add("270");

        lstKey.add("270");

        lstKey.add("269");

        lstKey.add("269");

        lstKey.add("269");

        lstKey.add("269");

        lstKey.add("268");

        lstKey.add("268");

        lstKey.add("268");

        lstKey.add("268");

        lstKey.add("268");

        lstKey.add("268");

        lstKey.add("266");

        lstKey.add("265");

        lstKey.add("265");

        lstKey.add("265");

        lstKey.add("264");

        lstKey.add("264");

        lstKey.add("262");

        lstKey.add("262");

        lstKey.add("261");

        lstKey.add("261");

        lstKey.add("260");

        lstKey.add("260");

        lstKey.add("259");

        lstKey.add("259");

        lstKey.add("258");

        lstKey.add("258");

        lstKey.add("257");

        lstKey.add("257");

        lstKey.add("256");

        lstKey.add("256");

        lstKey.add("256");

        lstKey.add("255");

        lstKey.add("254");

        lstKey.add("253");

        lstKey.add("252");

        lstKey.add("252");

        lstKey.add("251");

        lstKey.add("251");

        lstKey.add("250");

        lstKey.add("249");

        lstKey.add("248");

        lstKey.add("247");

        lstKey.add("246");

        lstKey.add("245");

        lstKey.add("244");

        lstKey.add("243");

        lstKey.add("242");

        lstKey.add("241");

        lstKey.add("241");

        lstKey.add("240");

        lstKey.add("240");

        lstKey.add("239");

        lstKey.add("238");

        lstKey.add("237");

        lstKey.add("237");

        lstKey.add("236");

        lstKey.add("234");

        lstKey.add("234");

        lstKey.add("233");

        lstKey.add("233");

        lstKey.add("232");

        lstKey.add("232");

        lstKey.add("231");

        lstKey.add("231");

        lstKey.add("231");

        lstKey.add("230");

        lstKey.add("230");

        lstKey.add("229");

        lstKey.add("229");

        lstKey.add("228");

        lstKey.add("228");

        lstKey.add("227");

        lstKey.add("227");

        lstKey.add("226");

        lstKey.add("225");

        lstKey.add("225");

        lstKey.add("224");

        lstKey.add("224");

        lstKey.add("223");

        lstKey.add("223");

        lstKey.add("223");

        lstKey.add("223");

        lstKey.add("222");

        lstKey.add("222");

        lstKey.add("222");

        lstKey.add("222");

        lstKey.add("221");

        lstKey.add("221");

        lstKey.add("220");

        lstKey.add("220");

        lstKey.add("220");

        lstKey.add("219");

        lstKey.add("219");

        lstKey.add("219");

        lstKey.add("218");

        lstKey.add("217");

        lstKey.add("216");

        lstKey.add("215");

        lstKey.add("214");

        lstKey.add("213");

        lstKey.add("213");

        lstKey.add("212");

        lstKey.add("212");

        lstKey.add("211");

        lstKey.add("210");

        lstKey.add("209");

        lstKey.add("208");

        lstKey.add("207");

        lstKey.add("206");

        lstKey.add("206");

        lstKey.add("205");

        lstKey.add("205");

        lstKey.add("204");

        lstKey.add("203");

        lstKey.add("202");

        lstKey.add("201");

        lstKey.add("201");

        lstKey.add("201");

        lstKey.add("200");

        lstKey.add("200");

        lstKey.add("200");

        lstKey.add("200");

        lstKey.add("199");

        lstKey.add("199");

        lstKey.add("199");

        lstKey.add("199");

        lstKey.add("198");

        lstKey.add("198");

        lstKey.add("197");

        lstKey.add("197");

        lstKey.add("196");

        lstKey.add("196");

        lstKey.add("195");

        lstKey.add("195");

        lstKey.add("195");

        lstKey.add("194");

        lstKey.add("194");

        lstKey.add("193");

        lstKey.add("192");

        lstKey.add("191");

        lstKey.add("191");

        lstKey.add("190");

        lstKey.add("190");

        lstKey.add("189");

        lstKey.add("188");

        lstKey.add("188");

        lstKey.add("188");

        lstKey.add("187");

        lstKey.add("187");

        lstKey.add("187");

        lstKey.add("186");

        lstKey.add("186");

        lstKey.add("185");

        lstKey.add("185");

        lstKey.add("184");

        lstKey.add("184");

        lstKey.add("183");

        lstKey.add("183");

        lstKey.add("182");

        lstKey.add("182");

        lstKey.add("181");

        lstKey.add("181");

        lstKey.add("180");

        lstKey.add("180");

        lstKey.add("179");

        lstKey.add("179");

        lstKey.add("179");

        lstKey.add("178");

        lstKey.add("178");

        lstKey.add("178");

        lstKey.add("177");

        lstKey.add("177");

        lstKey.add("177");

        lstKey.add("176");

        lstKey.add("175");

        lstKey.add("175");

        lstKey.add("174");

        lstKey.add("174");

        lstKey.add("174");

        lstKey.add("173");

        lstKey.add("173");

        lstKey.add("172");

        lstKey.add("171");

        lstKey.add("171");

        lstKey.add("171");

        lstKey.add("170");

        lstKey.add("170");

        lstKey.add("169");

        lstKey.add("169");

        lstKey.add("168");

        lstKey.add("168");

        lstKey.add("168");

        lstKey.add("165");

        lstKey.add("164");

        lstKey.add("163");

        lstKey.add("161");

        lstKey.add("160");

        lstKey.add("159");

        lstKey.add("158");

        lstKey.add("156");

        lstKey.add("156");

        lstKey.add("155");

        lstKey.add("155");

        lstKey.add("154");

        lstKey.add("154");

        lstKey.add("152");

        lstKey.add("151");

        lstKey.add("149");

        lstKey.add("147");

        lstKey.add("147");

        lstKey.add("146");

        lstKey.add("146");

        lstKey.add("145");

        lstKey.add("145");

        lstKey.add("145");

        lstKey.add("144");

        lstKey.add("144");

        lstKey.add("144");

        lstKey.add("143");

        lstKey.add("143");

        lstKey.add("143");

        lstKey.add("142");

        lstKey.add("142");

        lstKey.add("141");

        lstKey.add("141");

        lstKey.add("140");

        lstKey.add("140");

        lstKey.add("140");

        lstKey.add("139");

        lstKey.add("138");

        lstKey.add("138");

        lstKey.add("138");

        lstKey.add("138");

        lstKey.add("137");

        lstKey.add("137");

        lstKey.add("135");

        lstKey.add("135");

        lstKey.add("133");

        lstKey.add("133");

        lstKey.add("132");

        lstKey.add("132");

        lstKey.add("131");

        lstKey.add("131");

        lstKey.add("130");

        lstKey.add("129");

        lstKey.add("128");

        lstKey.add("128");

        lstKey.add("127");

        lstKey.add("127");

        lstKey.add("126");

        lstKey.add("126");

        lstKey.add("125");

        lstKey.add("124");

        lstKey.add("121");

        lstKey.add("120");

        lstKey.add("118");

        lstKey.add("118");

        lstKey.add("117");

        lstKey.add("117");

        lstKey.add("117");

        lstKey.add("116");

        lstKey.add("116");

        lstKey.add("116");

        lstKey.add("115");

        lstKey.add("115");

        lstKey.add("115");

        lstKey.add("114");

        lstKey.add("114");

        lstKey.add("114");

        lstKey.add("111");

        lstKey.add("111");

        lstKey.add("111");

        lstKey.add("110");

        lstKey.add("108");

        lstKey.add("108");

        lstKey.add("108");

        lstKey.add("107");

        lstKey.add("107");

        lstKey.add("107");

        lstKey.add("106");

        lstKey.add("105");

        lstKey.add("104");

        lstKey.add("104");

        lstKey.add("104");

        lstKey.add("103");

        lstKey.add("103");

        lstKey.add("103");

        lstKey.add("102");

        lstKey.add("102");

        lstKey.add("101");

        lstKey.add("101");

        lstKey.add("100");

        lstKey.add("100");

        lstKey.add("100");

        lstKey.add("97");

        lstKey.add("97");

        lstKey.add("97");

        lstKey.add("96");

        lstKey.add("95");

        lstKey.add("93");

        lstKey.add("93");

        lstKey.add("92");

        lstKey.add("92");

        lstKey.add("92");

        lstKey.add("91");

        lstKey.add("91");

        lstKey.add("91");

        lstKey.add("90");

        lstKey.add("90");

        lstKey.add("90");

        lstKey.add("90");

        lstKey.add("89");

        lstKey.add("89");

        lstKey.add("89");

        lstKey.add("89");

        lstKey.add("88");

        lstKey.add("88");

        lstKey.add("87");

        lstKey.add("87");

        lstKey.add("86");

        lstKey.add("86");

        lstKey.add("86");

        lstKey.add("85");

        lstKey.add("85");

        lstKey.add("85");

        lstKey.add("84");

        lstKey.add("84");

        lstKey.add("84");

        lstKey.add("83");

        lstKey.add("83");

        lstKey.add("82");

        lstKey.add("82");

        lstKey.add("81");

        lstKey.add("81");

        lstKey.add("80");

        lstKey.add("79");

        lstKey.add("79");

        lstKey.add("79");

        lstKey.add("78");

        lstKey.add("78");

        lstKey.add("78");

        lstKey.add("77");

        lstKey.add("77");

        lstKey.add("77");

        lstKey.add("76");

        lstKey.add("76");

        lstKey.add("76");

        lstKey.add("76");

        lstKey.add("75");

        lstKey.add("75");

        lstKey.add("75");

        lstKey.add("75");

        lstKey.add("74");

        lstKey.add("74");

        lstKey.add("73");

        lstKey.add("73");

        lstKey.add("72");

        lstKey.add("70");

        lstKey.add("69");

        lstKey.add("67");

        lstKey.add("66");

        lstKey.add("65");

        lstKey.add("64");

        lstKey.add("64");

        lstKey.add("63");

        lstKey.add("63");

        lstKey.add("62");

        lstKey.add("61");

        lstKey.add("60");

        lstKey.add("59");

        lstKey.add("58");

        lstKey.add("56");

        lstKey.add("55");

        lstKey.add("54");

        lstKey.add("53");

        lstKey.add("53");

        lstKey.add("52");

        lstKey.add("52");

        lstKey.add("48");

        lstKey.add("48");

        lstKey.add("47");

        lstKey.add("47");

        lstKey.add("47");

        lstKey.add("46");

        lstKey.add("46");

        lstKey.add("46");

        lstKey.add("45");

        lstKey.add("44");

        lstKey.add("43");

        lstKey.add("43");

        lstKey.add("42");

        lstKey.add("42");

        lstKey.add("41");

        lstKey.add("41");

        lstKey.add("40");

        lstKey.add("40");

        lstKey.add("39");

        lstKey.add("39");

        lstKey.add("39");

        lstKey.add("38");

        lstKey.add("38");

        lstKey.add("38");

        lstKey.add("38");

        lstKey.add("37");

        lstKey.add("37");

        lstKey.add("37");

        lstKey.add("36");

        lstKey.add("36");

        lstKey.add("36");

        lstKey.add("35");

        lstKey.add("34");

        lstKey.add("33");

        lstKey.add("33");

        lstKey.add("32");

        lstKey.add("32");

        lstKey.add("29");

        lstKey.add("29");

        lstKey.add("29");

        lstKey.add("29");

        lstKey.add("28");

        lstKey.add("27");

        lstKey.add("26");

        lstKey.add("26");

        lstKey.add("25");

        lstKey.add("25");

        lstKey.add("25");

        lstKey.add("25");

        lstKey.add("24");

        lstKey.add("23");

        lstKey.add("22");

        lstKey.add("21");

        lstKey.add("21");

        lstKey.add("21");

        lstKey.add("19");

        lstKey.add("19");

        lstKey.add("17");

        lstKey.add("17");

        lstKey.add("16");

        lstKey.add("16");

        lstKey.add("16");

        lstKey.add("15");

        lstKey.add("15");

        lstKey.add("14");

        lstKey.add("14");

        lstKey.add("12");

        lstKey.add("12");

        lstKey.add("10");

        // Short ids are compared as text, so "9" matches only an actionId of exactly "9", not "09"
        // or "9 ".
        lstKey.add("9");

        lstKey.add("9");

        lstKey.add("9");

        lstKey.add("7");

        lstKey.add("6");

        lstKey.add("5");

        lstKey.add("4");

        lstKey.add("4");

        lstKey.add("4");

        lstKey.add("3");

        lstKey.add("3");

        lstKey.add("2");

        lstKey.add("1");

        // The table is not sorted: this block follows the smallest ids. Every lookup therefore
        // scans the whole list, once per initAction for actions without bundled clips.
        lstKey.add("870");

        lstKey.add("870");

        lstKey.add("870");

        lstKey.add("871");

        lstKey.add("871");

        lstKey.add("871");

        lstKey.add("872");

        lstKey.add("873");

        lstKey.add("873");

        lstKey.add("874");

        lstKey.add("874");

        lstKey.add("875");

        lstKey.add("875");

        lstKey.add("875");

        lstKey.add("875");

        lstKey.add("876");

        lstKey.add("876");

        lstKey.add("876");

        lstKey.add("876");

        lstKey.add("877");

        lstKey.add("877");

        lstKey.add("877");

        lstKey.add("878");

        lstKey.add("878");

        lstKey.add("878");

        lstKey.add("879");

        lstKey.add("879");

        lstKey.add("879");

        lstKey.add("880");

        lstKey.add("880");

        lstKey.add("880");

        lstKey.add("881");

        lstKey.add("881");

        lstKey.add("881");

        lstKey.add("882");

        lstKey.add("882");

        lstKey.add("882");

        lstKey.add("883");

        lstKey.add("883");

        lstKey.add("883");

        lstKey.add("884");

        lstKey.add("884");

        lstKey.add("884");

        lstKey.add("885");

        lstKey.add("885");

        lstKey.add("885");

        lstKey.add("886");

        lstKey.add("886");

        lstKey.add("886");

        // "390", "392" and "391" also appear much earlier in the list. Each of these ids collects
        // entries from both places, so editing one run alone changes only part of its clip set.
        lstKey.add("390");

        lstKey.add("392");

        lstKey.add("391");

        lstKey.add("887");

        lstKey.add("888");

        lstKey.add("889");

        lstKey.add("889");

        lstKey.add("890");

        lstKey.add("890");

        lstKey.add("892");

        lstKey.add("891");

        lstKey.add("893");

        lstKey.add("893");

        lstKey.add("893");

        lstKey.add("894");

        lstKey.add("894");

        lstKey.add("894");

        lstKey.add("1152");

        lstKey.add("1152");

        lstKey.add("896");

        lstKey.add("896");

        lstKey.add("897");

        lstKey.add("897");

        lstKey.add("897");

        lstKey.add("898");

        lstKey.add("898");

        lstKey.add("898");

        lstKey.add("899");

        lstKey.add("899");

        lstKey.add("899");

        lstKey.add("901");

        lstKey.add("901");

        lstKey.add("901");

        lstKey.add("900");

        lstKey.add("900");

        lstKey.add("900");

        lstKey.add("902");

        lstKey.add("902");

        lstKey.add("902");

        lstKey.add("903");

        lstKey.add("903");

        lstKey.add("904");

        lstKey.add("904");

        lstKey.add("905");

        lstKey.add("905");

        lstKey.add("905");

        lstKey.add("907");

        lstKey.add("907");

        lstKey.add("907");

        lstKey.add("906");

        lstKey.add("906");

        lstKey.add("906");

        lstKey.add("908");

        lstKey.add("908");

        lstKey.add("908");

        lstKey.add("910");

        lstKey.add("910");

        lstKey.add("910");

        lstKey.add("910");

        lstKey.add("912");

        lstKey.add("912");

        lstKey.add("912");

        lstKey.add("912");

        lstKey.add("909");

        lstKey.add("909");

        lstKey.add("909");

        lstKey.add("909");

        lstKey.add("911");

        lstKey.add("911");

        lstKey.add("911");

        lstKey.add("911");

        lstKey.add("915");

        lstKey.add("915");

        lstKey.add("915");

        lstKey.add("914");

        lstKey.add("914");

        lstKey.add("914");

        lstKey.add("913");

        lstKey.add("913");

        lstKey.add("913");

        lstKey.add("916");

        lstKey.add("916");

        lstKey.add("916");

        lstKey.add("917");

        lstKey.add("917");

        lstKey.add("918");

        lstKey.add("918");

        lstKey.add("919");

        lstKey.add("919");

        lstKey.add("920");

        lstKey.add("920");

        lstKey.add("921");

        lstKey.add("921");

        lstKey.add("921");

        lstKey.add("922");

        lstKey.add("922");

        lstKey.add("922");

        lstKey.add("924");

        lstKey.add("926");

        lstKey.add("923");

        lstKey.add("925");

        lstKey.add("927");

        lstKey.add("927");

        lstKey.add("927");

        lstKey.add("929");

        lstKey.add("929");

        lstKey.add("929");

        lstKey.add("930");

        lstKey.add("930");

        lstKey.add("930");

        lstKey.add("932");

        lstKey.add("932");

        lstKey.add("932");

        lstKey.add("931");

        lstKey.add("931");

        lstKey.add("931");

        lstKey.add("933");

        lstKey.add("933");

        lstKey.add("933");

        lstKey.add("934");

        lstKey.add("934");

        lstKey.add("934");

        lstKey.add("935");

        lstKey.add("935");

        lstKey.add("935");

        lstKey.add("936");

        lstKey.add("936");

        lstKey.add("936");

        lstKey.add("937");

        lstKey.add("937");

        lstKey.add("937");

        lstKey.add("938");

        lstKey.add("938");

        lstKey.add("939");

        lstKey.add("939");

        lstKey.add("940");

        lstKey.add("940");

        lstKey.add("940");

        lstKey.add("943");

        lstKey.add("942");

        lstKey.add("941");

        lstKey.add("943");

        lstKey.add("942");

        lstKey.add("941");

        lstKey.add("943");

        lstKey.add("942");

        lstKey.add("941");

        lstKey.add("944");

        lstKey.add("944");

        lstKey.add("944");

        lstKey.add("945");

        lstKey.add("945");

        lstKey.add("945");

        lstKey.add("946");

        lstKey.add("946");

        lstKey.add("946");

        lstKey.add("947");

        lstKey.add("947");

        lstKey.add("947");

        lstKey.add("948");

        lstKey.add("948");

        lstKey.add("949");

        lstKey.add("949");

        lstKey.add("950");

        lstKey.add("950");

        lstKey.add("950");

        lstKey.add("951");

        lstKey.add("951");

        lstKey.add("951");

        lstKey.add("952");

        lstKey.add("952");

        lstKey.add("952");

        lstKey.add("953");

        lstKey.add("953");

        lstKey.add("953");

        lstKey.add("954");

        lstKey.add("954");

        lstKey.add("955");

        lstKey.add("955");

        lstKey.add("956");

        lstKey.add("956");

        lstKey.add("956");

        lstKey.add("957");

        lstKey.add("957");

        lstKey.add("957");

        lstKey.add("958");

        lstKey.add("958");

        lstKey.add("958");

        lstKey.add("959");

        lstKey.add("959");

        lstKey.add("959");

        lstKey.add("960");

        lstKey.add("960");

        lstKey.add("960");

        lstKey.add("960");

        lstKey.add("961");

        lstKey.add("961");

        lstKey.add("961");

        lstKey.add("961");

        lstKey.add("962");

        lstKey.add("962");

        lstKey.add("962");

        lstKey.add("963");

        lstKey.add("963");

        lstKey.add("963");

        lstKey.add("964");

        lstKey.add("964");

        lstKey.add("964");

        lstKey.add("965");

        lstKey.add("965");

        lstKey.add("965");

        lstKey.add("966");

        lstKey.add("966");

        lstKey.add("966");

        lstKey.add("967");

        lstKey.add("967");

        lstKey.add("967");

        lstKey.add("969");

        lstKey.add("969");

        lstKey.add("971");

        lstKey.add("971");

        lstKey.add("968");

        lstKey.add("968");

        lstKey.add("970");

        lstKey.add("970");

        lstKey.add("972");

        lstKey.add("972");

        lstKey.add("973");

        lstKey.add("973");

        lstKey.add("974");

        lstKey.add("976");

        lstKey.add("976");

        lstKey.add("976");

        lstKey.add("978");

        lstKey.add("978");

        lstKey.add("978");

        lstKey.add("975");

        lstKey.add("975");

        lstKey.add("975");

        lstKey.add("977");

        lstKey.add("977");

        lstKey.add("977");

        lstKey.add("833");

        lstKey.add("833");

        lstKey.add("834");

        lstKey.add("834");

        lstKey.add("835");

        lstKey.add("835");

        lstKey.add("836");

        lstKey.add("836");

        lstKey.add("979");

        lstKey.add("980");

        lstKey.add("980");

        lstKey.add("981");

        lstKey.add("981");

        lstKey.add("982");

        lstKey.add("982");

        lstKey.add("983");

        lstKey.add("983");

        lstKey.add("984");

        lstKey.add("984");

        lstKey.add("985");

        lstKey.add("985");

        lstKey.add("986");

        lstKey.add("986");

        lstKey.add("987");

        lstKey.add("987");

        lstKey.add("989");

        lstKey.add("988");

        lstKey.add("991");

        lstKey.add("991");

        lstKey.add("991");

        lstKey.add("993");

        lstKey.add("993");

        lstKey.add("993");

        lstKey.add("990");

        lstKey.add("990");

        lstKey.add("990");

        lstKey.add("992");

        lstKey.add("992");

        lstKey.add("992");

        lstKey.add("994");

        lstKey.add("994");

        lstKey.add("994");

        lstKey.add("994");

        lstKey.add("995");

        lstKey.add("995");

        lstKey.add("995");

        lstKey.add("995");

        lstKey.add("996");

        lstKey.add("996");

        lstKey.add("996");

        lstKey.add("997");

        lstKey.add("997");

        lstKey.add("997");

        lstKey.add("998");

        lstKey.add("998");

        lstKey.add("998");

        lstKey.add("999");

        lstKey.add("999");

        lstKey.add("999");

        lstKey.add("1000");

        lstKey.add("1000");

        lstKey.add("1000");

        lstKey.add("1000");

        lstKey.add("1001");

        lstKey.add("1001");

        lstKey.add("1001");

        lstKey.add("1001");

        lstKey.add("1002");

        lstKey.add("1002");

        lstKey.add("1002");

        lstKey.add("1003");

        lstKey.add("1003");

        lstKey.add("1003");

        lstKey.add("1004");

        lstKey.add("1004");

        lstKey.add("1004");

        lstKey.add("1005");

        lstKey.add("1005");

        lstKey.add("1005");

        lstKey.add("1006");

        lstKey.add("1006");

        lstKey.add("1006");

        lstKey.add("1007");

        lstKey.add("1007");

        lstKey.add("1007");

        lstKey.add("837");

        lstKey.add("838");

        lstKey.add("1008");

        lstKey.add("1008");

        lstKey.add("1008");

        lstKey.add("1010");

        lstKey.add("1010");

        lstKey.add("1010");

        lstKey.add("1009");

        lstKey.add("1009");

        lstKey.add("1009");

        lstKey.add("1011");

        lstKey.add("1011");

        lstKey.add("1011");

        lstKey.add("1012");

        lstKey.add("1012");

        lstKey.add("1012");

        lstKey.add("1013");

        lstKey.add("1013");

        lstKey.add("1013");

        lstKey.add("850");

        lstKey.add("850");

        lstKey.add("849");

        lstKey.add("849");

        lstKey.add("1014");

        lstKey.add("1014");

        lstKey.add("1014");

        lstKey.add("1015");

        lstKey.add("1015");

        lstKey.add("1015");

        lstKey.add("1016");

        lstKey.add("1016");

        lstKey.add("1016");

        lstKey.add("857");

        lstKey.add("858");

        lstKey.add("1017");

        lstKey.add("865");

        lstKey.add("865");

        lstKey.add("866");

        lstKey.add("866");

        lstKey.add("1018");

        lstKey.add("1018");

        lstKey.add("1019");

        lstKey.add("1019");

        lstKey.add("1020");

        lstKey.add("1020");

        lstKey.add("1021");

        lstKey.add("1021");

        lstKey.add("1021");

        lstKey.add("1022");

        lstKey.add("1022");

        lstKey.add("1022");

        lstKey.add("1023");

        lstKey.add("1023");

        lstKey.add("839");

        lstKey.add("839");

        lstKey.add("840");

        lstKey.add("840");

        lstKey.add("1024");

        lstKey.add("1024");

        lstKey.add("1024");

        lstKey.add("1024");

        lstKey.add("1025");

        lstKey.add("1025");

        lstKey.add("1025");

        lstKey.add("1025");

        lstKey.add("1026");

        lstKey.add("1027");

        lstKey.add("1027");

        lstKey.add("1028");

        lstKey.add("1029");

        lstKey.add("1030");

        lstKey.add("1030");

        lstKey.add("1030");

        lstKey.add("1031");

        lstKey.add("1031");

        lstKey.add("1031");

        lstKey.add("1032");

        lstKey.add("1033");

        lstKey.add("1034");

        lstKey.add("859");

        lstKey.add("859");

        lstKey.add("827");

        lstKey.add("827");

        lstKey.add("827");

        lstKey.add("828");

        lstKey.add("828");

        lstKey.add("828");

        lstKey.add("1035");

        lstKey.add("1035");

        lstKey.add("831");

        lstKey.add("831");

        lstKey.add("832");

        lstKey.add("832");

        lstKey.add("1036");

        lstKey.add("1036");

        lstKey.add("1037");

        lstKey.add("1037");

        lstKey.add("1038");

        lstKey.add("1038");

        lstKey.add("1038");

        lstKey.add("1039");

        lstKey.add("1039");

        lstKey.add("1039");

        lstKey.add("1040");

        lstKey.add("1040");

        lstKey.add("1040");

        lstKey.add("1041");

        lstKey.add("1041");

        lstKey.add("1041");

        lstKey.add("1042");

        lstKey.add("1042");

        lstKey.add("1042");

        lstKey.add("1042");

        lstKey.add("1043");

        lstKey.add("1043");

        lstKey.add("1043");

        lstKey.add("1043");

        lstKey.add("841");

        lstKey.add("842");

        lstKey.add("1044");

        lstKey.add("1044");

        lstKey.add("1045");

        lstKey.add("1045");

        lstKey.add("1046");

        lstKey.add("1046");

        lstKey.add("1047");

        lstKey.add("1048");

        lstKey.add("1048");

        lstKey.add("1048");

        lstKey.add("1049");

        lstKey.add("1049");

        lstKey.add("1049");

        lstKey.add("1050");

        lstKey.add("1051");

        lstKey.add("1051");

        lstKey.add("1051");

        lstKey.add("1052");

        lstKey.add("1052");

        lstKey.add("1052");

        lstKey.add("1053");

        lstKey.add("1053");

        lstKey.add("1053");

        lstKey.add("847");

        lstKey.add("1054");

        lstKey.add("1054");

        lstKey.add("1055");

        lstKey.add("1055");

        lstKey.add("1056");

        lstKey.add("1056");

        lstKey.add("1057");

        lstKey.add("1057");

        lstKey.add("1060");

        lstKey.add("1060");

        lstKey.add("1058");

        lstKey.add("1058");

        lstKey.add("1059");

        lstKey.add("1059");

        // "1155" and "1156" alternate here. Each id still gets all three of its positions, paired
        // with the values at those same positions.
        lstKey.add("1155");

        lstKey.add("1156");

        lstKey.add("1155");

        lstKey.add("1156");

        lstKey.add("1155");

        lstKey.add("1156");

        lstKey.add("1063");

        lstKey.add("1063");

        lstKey.add("1066");

        lstKey.add("1066");

        lstKey.add("1065");

        lstKey.add("1065");

        lstKey.add("1064");

        lstKey.add("1064");

        lstKey.add("1067");

        lstKey.add("1067");

        lstKey.add("1067");

        lstKey.add("1067");

        lstKey.add("1068");

        lstKey.add("1068");

        lstKey.add("1068");

        lstKey.add("1068");

        lstKey.add("1069");

        lstKey.add("1069");

        lstKey.add("1069");

        lstKey.add("1069");

        lstKey.add("1070");

        lstKey.add("1070");

        lstKey.add("1070");

        lstKey.add("1070");

        lstKey.add("1071");

        lstKey.add("1071");

        lstKey.add("1071");

        lstKey.add("1072");

        lstKey.add("1072");

        lstKey.add("1072");

        lstKey.add("1072");

        lstKey.add("1073");

        lstKey.add("1073");

        lstKey.add("1073");

        lstKey.add("1073");

        lstKey.add("1074");

        lstKey.add("1074");

        lstKey.add("1074");

        lstKey.add("1074");

        lstKey.add("1075");

        lstKey.add("1076");

        lstKey.add("1076");

        lstKey.add("1076");

        lstKey.add("1076");

        lstKey.add("1077");

        lstKey.add("1077");

        lstKey.add("1077");

        lstKey.add("1077");

        lstKey.add("1078");

        lstKey.add("1078");

        lstKey.add("1078");

        lstKey.add("1079");

        lstKey.add("1079");

        lstKey.add("1079");

        lstKey.add("1080");

        lstKey.add("1080");

        lstKey.add("1081");

        lstKey.add("1081");

        lstKey.add("1082");

        lstKey.add("829");

        lstKey.add("829");

        lstKey.add("830");

        lstKey.add("830");

        lstKey.add("1083");

        lstKey.add("1083");

        lstKey.add("1084");

        lstKey.add("1084");

        lstKey.add("1085");

        lstKey.add("1085");

        lstKey.add("1085");

        lstKey.add("1085");

        lstKey.add("1086");

        lstKey.add("1086");

        lstKey.add("1086");

        lstKey.add("1086");

        lstKey.add("1087");

        lstKey.add("1087");

        lstKey.add("1087");

        lstKey.add("1088");

        lstKey.add("1088");

        lstKey.add("1088");

        lstKey.add("1089");

        lstKey.add("1089");

        lstKey.add("1089");

        lstKey.add("1090");

        lstKey.add("1090");

        lstKey.add("1090");

        lstKey.add("1091");

        lstKey.add("1091");

        lstKey.add("1091");

        lstKey.add("1092");

        lstKey.add("1092");

        lstKey.add("1092");

        lstKey.add("1094");

        lstKey.add("1094");

        lstKey.add("1094");

        lstKey.add("1096");

        lstKey.add("1096");

        lstKey.add("1096");

        lstKey.add("1093");

        lstKey.add("1093");

        lstKey.add("1093");

        lstKey.add("1095");

        lstKey.add("1095");

        lstKey.add("1095");

        lstKey.add("1097");

        lstKey.add("1097");

        lstKey.add("1097");

        lstKey.add("1098");

        lstKey.add("1098");

        lstKey.add("1098");

        lstKey.add("1099");

        lstKey.add("1099");

        lstKey.add("1099");

        lstKey.add("1099");

        lstKey.add("1100");

        lstKey.add("1100");

        lstKey.add("1100");

        lstKey.add("1100");

        lstKey.add("1101");

        lstKey.add("1101");

        lstKey.add("1101");

        lstKey.add("1102");

        lstKey.add("1102");

        lstKey.add("1102");

        lstKey.add("1103");

        lstKey.add("1103");

        // Another block of ids that also appear earlier, such as "387", "382", "373" and "375".
        // Their clip lists combine both places.
        lstKey.add("377");

        lstKey.add("379");

        lstKey.add("387");

        lstKey.add("384");

        lstKey.add("381");

        lstKey.add("382");

        lstKey.add("389");

        lstKey.add("373");

        lstKey.add("375");

        lstKey.add("1104");

        lstKey.add("1104");

        lstKey.add("1104");

        lstKey.add("1105");

        lstKey.add("1105");

        lstKey.add("1105");

        lstKey.add("1106");

        lstKey.add("1106");

        lstKey.add("1106");

        lstKey.add("1107");

        lstKey.add("1107");

        lstKey.add("1107");

        lstKey.add("1108");

        lstKey.add("1108");

        lstKey.add("1109");

        lstKey.add("1109");

        lstKey.add("1111");

        lstKey.add("1111");

        lstKey.add("1111");

        lstKey.add("1113");

        lstKey.add("1113");

        lstKey.add("1113");

        lstKey.add("1110");

        lstKey.add("1110");

        lstKey.add("1110");

        lstKey.add("1112");

        lstKey.add("1112");

        lstKey.add("1112");

        lstKey.add("1114");

        lstKey.add("1114");

        lstKey.add("1114");

        lstKey.add("1114");

        lstKey.add("1115");

        lstKey.add("1115");

        lstKey.add("1115");

        lstKey.add("1115");

        lstKey.add("1116");

        lstKey.add("1116");

        lstKey.add("1117");

        lstKey.add("1117");

        lstKey.add("1118");

        lstKey.add("1118");

        lstKey.add("1119");

        lstKey.add("1119");

        lstKey.add("1120");

        lstKey.add("1120");

        lstKey.add("1120");

        lstKey.add("1121");

        lstKey.add("1121");

        lstKey.add("1121");

        lstKey.add("1122");

        lstKey.add("1122");

        lstKey.add("1122");

        lstKey.add("1123");

        lstKey.add("1123");

        lstKey.add("1123");

        lstKey.add("1124");

        lstKey.add("1124");

        lstKey.add("1124");

        lstKey.add("1125");

        lstKey.add("1125");

        lstKey.add("1125");

        lstKey.add("1126");

        lstKey.add("1126");

        lstKey.add("1127");

        lstKey.add("1127");

        lstKey.add("1128");

        lstKey.add("1128");

        lstKey.add("1128");

        lstKey.add("1129");

        lstKey.add("1129");

        lstKey.add("1129");

        lstKey.add("1130");

        lstKey.add("1130");

        lstKey.add("1130");

        lstKey.add("1130");

        lstKey.add("1131");

        lstKey.add("1131");

        lstKey.add("1131");

        lstKey.add("1132");

        lstKey.add("1132");

        lstKey.add("1132");

        lstKey.add("1133");

        lstKey.add("1133");

        lstKey.add("1133");

        lstKey.add("1133");

        lstKey.add("1134");

        lstKey.add("1134");

        lstKey.add("1135");

        lstKey.add("1135");

        lstKey.add("1136");

        lstKey.add("1136");

        lstKey.add("1137");

        lstKey.add("1137");

        lstKey.add("1138");

        lstKey.add("1138");

        lstKey.add("1138");

        lstKey.add("1139");

        lstKey.add("1139");

        lstKey.add("1139");

        lstKey.add("853");

        lstKey.add("853");

        lstKey.add("854");

        lstKey.add("854");

        lstKey.add("851");

        lstKey.add("851");

        lstKey.add("852");

        lstKey.add("852");

        lstKey.add("860");

        lstKey.add("861");

        lstKey.add("845");

        lstKey.add("845");

        lstKey.add("845");

        lstKey.add("846");

        lstKey.add("846");

        lstKey.add("846");

        lstKey.add("1140");

        lstKey.add("1141");

        lstKey.add("1141");

        lstKey.add("1141");

        lstKey.add("1142");

        lstKey.add("1142");

        lstKey.add("1142");

        lstKey.add("1143");

        lstKey.add("1144");

        lstKey.add("1144");

        lstKey.add("1145");

        lstKey.add("1145");

        // A third block of repeated ids, including "386", "383", "372" and "374". These again
        // merge with their earlier entries when getIndex scans the list.
        lstKey.add("376");

        lstKey.add("378");

        lstKey.add("386");

        lstKey.add("385");

        lstKey.add("380");

        lstKey.add("383");

        lstKey.add("388");

        lstKey.add("372");

        lstKey.add("374");

        lstKey.add("1146");

        lstKey.add("1146");

        lstKey.add("1147");

        lstKey.add("1147");

        lstKey.add("862");

        lstKey.add("862");

        lstKey.add("843");

        lstKey.add("843");

        lstKey.add("844");

        lstKey.add("844");

        lstKey.add("863");

        lstKey.add("863");

        lstKey.add("864");

        lstKey.add("864");

        lstKey.add("855");

        lstKey.add("855");

        lstKey.add("856");

        lstKey.add("856");

        lstKey.add("867");

        lstKey.add("867");

        lstKey.add("868");

        lstKey.add("868");

        lstKey.add("1171");

        lstKey.add("1171");

        // Matched by exact string equality like every other key, and paired with the lstValue
        // entry at the same position.
        lstKey.add("6213955_v1");
    }

    private void setLstValue() {
        // Values are clip base names. getActionGuideVoice turns each one into a path under
        // actionVoice, and the presence of an underscore decides between a nested and a flat
        // layout.
        lstValue = new ArrayList<>();
        lstValue.add("6214141_v1");

        // Only the last underscore splits a name, so "6214112_1_v1" resolves to
        // actionVoice/6214112_1/6214112_1_v1.mp3.
        lstValue.add("6214112_1_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214303_v1");

        // A value repeated on neighbouring positions is fine. Pairing is by position, so different
        // ids may share one clip, and an id listed twice with the same clip gets that clip twice.
        lstValue.add("6214303_v1");

        lstValue.add("6214301_v1");

        lstValue.add("6214301_v1");

        lstValue.add("6214300_v1");

        lstValue.add("6214300_v1");

        lstValue.add("6214303_v1");

        lstValue.add("6214303_v1");

        lstValue.add("6214301_v1");

        lstValue.add("6214301_v1");

        lstValue.add("6214300_v1");

        lstValue.add("6214300_v1");

        lstValue.add("6213838_v1");

        lstValue.add("6213926_v1");

        lstValue.add("6213926_v1");

        lstValue.add("6214284_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214284_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214284_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214284_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214282_v1");

        lstValue.add("6214282_v1");

        lstValue.add("6214270_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214260_v2");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6214265_v3");

        lstValue.add("6214265_v1");

        lstValue.add("6213799_v1");

        lstValue.add("6214265_v3");

        lstValue.add("6214265_v1");

        lstValue.add("6213799_v1");

        lstValue.add("6214263_1_v1");

        lstValue.add("6214263_v1");

        lstValue.add("6214260_v2");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6214270_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214263_v1");

        lstValue.add("6214263_1_v1");

        lstValue.add("6214265_v3");

        lstValue.add("6214265_v1");

        lstValue.add("6213799_v1");

        lstValue.add("6214265_v3");

        lstValue.add("6214265_v1");

        lstValue.add("6213799_v1");

        lstValue.add("6213950_v2");

        lstValue.add("6213950_v1");

        lstValue.add("6213956_v2");

        lstValue.add("6213956_v1");

        lstValue.add("6213956_v2");

        lstValue.add("6213956_v1");

        // A name without an underscore resolves directly under the folder, here
        // actionVoice/fbhxsj.mp3.
        lstValue.add("fbhxsj");

        lstValue.add("6213722_v1");

        lstValue.add("6214207_v3");

        lstValue.add("6214207_v2");

        lstValue.add("6214245_v2");

        lstValue.add("6213739_v1");

        lstValue.add("6214244_1_v1");

        lstValue.add("6214244_v1");

        lstValue.add("6213778_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6213778_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214231_v3");

        lstValue.add("6214231_v2");

        lstValue.add("6213863_v2");

        lstValue.add("6214093_1_v1");

        lstValue.add("6214093_1_v1");

        lstValue.add("6213747_v1");

        lstValue.add("6213747_v1");

        lstValue.add("6214193_v1");

        lstValue.add("6214192_v2");

        lstValue.add("6213837_v2");

        lstValue.add("6214191_v1");

        lstValue.add("6213837_v2");

        lstValue.add("6214189_v1");

        lstValue.add("6214189_v1");

        lstValue.add("6213955_v2");

        lstValue.add("6213955_v2");

        lstValue.add("6213955_v1");

        lstValue.add("6213955_v1");

        lstValue.add("6213956_v2");

        lstValue.add("6213956_v1");

        lstValue.add("6213956_v2");

        lstValue.add("6213956_v1");

        lstValue.add("fbfl");

        lstValue.add("6213920_v2");

        lstValue.add("fbfl");

        lstValue.add("6213920_v2");

        lstValue.add("6213722_v1");

        lstValue.add("6214208_v2");


        lstValue.add("6214208_v2");

        lstValue.add("6214208_v1");

        lstValue.add("6214208_v1");

        // Adjacent calls with no blank line between them take consecutive positions like any
        // others; removing or adding one shifts the pairing of every later key.
        lstValue.add("6214207_v3");
        lstValue.add("6214207_v3");
        lstValue.add("6214207_v2");
        lstValue.add("6214207_v2");

        lstValue.add("6214207_v3");
        lstValue.add("6214207_v2");

        lstValue.add("6214093_1_v1");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214245_v2");

        lstValue.add("6213739_v1");


        lstValue.add("6214244_1_v1");

        lstValue.add("6214244_v1");

        lstValue.add("6213799_v1");

        lstValue.add("6213783_v2");

        lstValue.add("6213778_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6213778_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6214231_v3");

        lstValue.add("6214231_v2");

        lstValue.add("6213863_v2");

        lstValue.add("6213946_v2");

        lstValue.add("6213946_v1");

        lstValue.add("6213947_v2");

        lstValue.add("6213947_v1");

        lstValue.add("6213943_v3");

        lstValue.add("6213943_v2");

        lstValue.add("6213932_v2");

        lstValue.add("6213747_v2");

        lstValue.add("6213747_v1");

        lstValue.add("6213747_v2");

        lstValue.add("6213747_v1");

        lstValue.add("6214193_v1");

        lstValue.add("6214192_v2");

        lstValue.add("6213837_v2");

        lstValue.add("6214191_v1");

        lstValue.add("6213837_v2");

        lstValue.add("6214189_v1");

        lstValue.add("6214189_v1");

        // An alternating run like this pairs each variant with its own key position, so one id can
        // mix several variants of the same base name.
        lstValue.add("6214187_v2");
        lstValue.add("6214187_1_v1");
        lstValue.add("6214187_v2");
        lstValue.add("6214187_v1");
        lstValue.add("6214187_v2");
        lstValue.add("6214187_1_v1");
        lstValue.add("6214187_v2");
        lstValue.add("6214187_v1");

        lstValue.add("6214139_v3");
        lstValue.add("6214139_v2");
        lstValue.add("6214139_v1");

        lstValue.add("6214138_v1");
        lstValue.add("6214137_v3");
        lstValue.add("6214137_v2");
        lstValue.add("6214137_v1");
        lstValue.add("6214136_v2");

        lstValue.add("6214157_v1");
        lstValue.add("6214156_v1");
        lstValue.add("6214156_v1");
        lstValue.add("6214155_v1");
        lstValue.add("6214151_v1");
        lstValue.add("6214151_v1");
        lstValue.add("6214151_v1");
        lstValue.add("6214151_v1");
        lstValue.add("6214147_v1");
        lstValue.add("6214147_v1");
        lstValue.add("6214146_v1");
        lstValue.add("6214146_v1");
        lstValue.add("6214145_v1");
        lstValue.add("6214145_v1");

        lstValue.add("6214157_v1");
        lstValue.add("6214156_v1");
        lstValue.add("6214156_v1");
        lstValue.add("6214155_v1");
        lstValue.add("6214151_v1");
        lstValue.add("6214151_v1");
        lstValue.add("6214151_v1");
        lstValue.add("6214151_v1");
        lstValue.add("6214147_v1");
        lstValue.add("6214147_v1");
        lstValue.add("6214146_v1");
        lstValue.add("6214146_v1");
        lstValue.add("6214145_v1");
        lstValue.add("6214145_v1");

        lstValue.add("6213946_v2");
        lstValue.add("6213946_v1");
        lstValue.add("6214141_v1");
        lstValue.add("6214141_v1");
        lstValue.add("6214141_v1");
        lstValue.add("6214140_v2");
        lstValue.add("6214140_v2");
        lstValue.add("6214140_v1");
        lstValue.add("6214140_v1");
        lstValue.add("6214139_v3");
        lstValue.add("6214139_v2");
        lstValue.add("6214139_v1");
        lstValue.add("6214138_v1");
        lstValue.add("6214137_v3");
        lstValue.add("6214137_v2");
        lstValue.add("6214137_v1");
        lstValue.add("6214136_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214114_v3");
        lstValue.add("6214114_v2");
        lstValue.add("6214114_v1");
        lstValue.add("6214113_v3");
        lstValue.add("6214113_v2");
        lstValue.add("6214113_v1");
        lstValue.add("6214113_v1");
        lstValue.add("6214113_1_v3");
        lstValue.add("6214113_1_v2");
        lstValue.add("6214112_1_v1");

        lstValue.add("6214111_v1");

        lstValue.add("6214110_v1");
        lstValue.add("6214110_v1");
        lstValue.add("6214110_v1");
        lstValue.add("6214108_v1");
        lstValue.add("6214108_v1");
        lstValue.add("6214107_v2");
        lstValue.add("6214107_v1");
        lstValue.add("6214106_v3");
        lstValue.add("6214106_v2");
        lstValue.add("6214106_v1");

        lstValue.add("6214093_1_v1");
        lstValue.add("6214114_v3");
        lstValue.add("6214114_v2");
        lstValue.add("6214114_v1");
        lstValue.add("6214113_v1");
        lstValue.add("6214113_1_v3");
        lstValue.add("6214113_1_v2");
        lstValue.add("6214113_v3");
        lstValue.add("6214113_v2");
        lstValue.add("6214113_v1");
        lstValue.add("6214112_1_v1");
        lstValue.add("6214112_1_v1");

        lstValue.add("6214111_v1");

        lstValue.add("6214110_v2");
        lstValue.add("6214110_v2");
        lstValue.add("6214110_v2");
        lstValue.add("6214110_v2");
        lstValue.add("6214110_v1");
        lstValue.add("6214108_v1");
        lstValue.add("6214108_v1");
        lstValue.add("6214107_v2");
        lstValue.add("6214107_v1");
        lstValue.add("6214106_v3");
        lstValue.add("6214106_v2");
        lstValue.add("6214106_v1");
        lstValue.add("6214080_v2");
        lstValue.add("6214080_v1");



        lstValue.add("6214098_v1");
        lstValue.add("6214098_v1");
        lstValue.add("6214097_v1");
        lstValue.add("6214097_v1");
        lstValue.add("6214096_v1");
        lstValue.add("6213838_v2");
        lstValue.add("6214095_v1");

        lstValue.add("6213747_v1");
        lstValue.add("6213747_v1");

        lstValue.add("6214093_1_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214093_1_v2");
        lstValue.add("6214093_1_v1");

        lstValue.add("6214092_v1");
        lstValue.add("6213939_v1");

        lstValue.add("6214089_v1");

        lstValue.add("6214087_v2");
        lstValue.add("6214087_v1");
        lstValue.add("6214087_v2");
        lstValue.add("6214087_v1");
        lstValue.add("6213945_v1");
        lstValue.add("6213799_v1");


        lstValue.add("6214089_v1");

        lstValue.add("6214092_v1");
        lstValue.add("6213939_v1");
        lstValue.add("6213940_v3");
        lstValue.add("6213940_v2");


        lstValue.add("6213942_v2");
        lstValue.add("6213942_v1");

        lstValue.add("6213939_v1");

        lstValue.add("6214080_v2");
        lstValue.add("6214080_v1");
        lstValue.add("6213930_v2");
        lstValue.add("6213799_v1");
        lstValue.add("6213930_v2");
        lstValue.add("6213799_v1");

        lstValue.add("6214098_v1");
        lstValue.add("6214098_v1");

        lstValue.add("6214097_v1");
        lstValue.add("6214097_v1");


        lstValue.add("6214096_v1");

        lstValue.add("6213838_v2");

        lstValue.add("6214095_v1");

        lstValue.add("6213747_v1");
        lstValue.add("6213747_v1");


        lstValue.add("6214093_1_v2");
        lstValue.add("6214093_1_v1");

        lstValue.add("6214093_1_v2");
        lstValue.add("6214093_1_v1");

        lstValue.add("6214072_v2");
        lstValue.add("6214072_v1");
        lstValue.add("6214072_v2");

        lstValue.add("6214072_v1");


        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");

        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");

        lstValue.add("6214037_v3");
        lstValue.add("6214037_v1");
        lstValue.add("6214025_v1");
        lstValue.add("6214061_v1");
        lstValue.add("6214060_v1");
        lstValue.add("6214060_v1");
        lstValue.add("6213928_v2");
        lstValue.add("6213928_v1");
        lstValue.add("6214056_v2");
        lstValue.add("6214056_v1");


        lstValue.add("6214054_v1");

        lstValue.add("6214054_v1");

        lstValue.add("6214050_v2");

        lstValue.add("6214050_v2");

        lstValue.add("6214050_v1");
        lstValue.add("6214050_v1");
        lstValue.add("6214054_v1");

        lstValue.add("6214054_v1");

        lstValue.add("6214050_v2");

        lstValue.add("6214050_v2");

        lstValue.add("6214050_v1");
        lstValue.add("6214050_v1");
        lstValue.add("6214053_v3");

        lstValue.add("6214053_v3");
        lstValue.add("6214053_v2");

        lstValue.add("6214053_v2");
        lstValue.add("6213838_v1");

        lstValue.add("6214050_v2");

        lstValue.add("6214050_v2");

        lstValue.add("6214050_v1");
        lstValue.add("6214050_v1");
        lstValue.add("6214050_v2");

        lstValue.add("6214050_v2");

        lstValue.add("6214050_v1");
        lstValue.add("6214050_v1");
        lstValue.add("6214050_v2");

        lstValue.add("6214050_v2");

        lstValue.add("6214050_v1");
        lstValue.add("6214050_v1");
        lstValue.add("6214049_v3");
        lstValue.add("6214049_v3");
        lstValue.add("6214049_v2");
        lstValue.add("6214049_v2");


        lstValue.add("6214049_v1");
        lstValue.add("6214049_v1");
        lstValue.add("6213932_v3");
        lstValue.add("6213932_v3");
        lstValue.add("6213932_v2");
        lstValue.add("6213932_v1");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214063_v2");

        lstValue.add("6214072_v2");
        lstValue.add("6214072_v1");
        lstValue.add("6214072_v2");
        lstValue.add("6214072_v1");
        lstValue.add("6214037_v3");
        lstValue.add("6214037_v1");
        lstValue.add("6214025_v1");
        lstValue.add("6214061_v1");
        lstValue.add("6214060_v1");
        lstValue.add("6214060_v1");
        lstValue.add("6213928_v2");
        lstValue.add("6213928_v1");
        lstValue.add("6214056_v2");
        lstValue.add("6214056_v1");


        lstValue.add("6214031_v1");

        lstValue.add("6214028_v1");
        lstValue.add("6214028_v1");
        lstValue.add("6214028_v1");
        lstValue.add("6214027_v1");

        lstValue.add("6214025_v1");
        lstValue.add("6214023_v1");
        lstValue.add("6214022_v1");
        lstValue.add("6214022_v1");

        lstValue.add("6214021_v2");

        lstValue.add("6214021_v1");
        lstValue.add("6214021_v2");

        lstValue.add("6214021_v1");

        lstValue.add("6214020_v1");

        lstValue.add("6214018_v2");
        // A flat name between two nested ones. Each entry resolves on its own, so one action's
        // clip list can mix both folder layouts.
        lstValue.add("fbsj");
        lstValue.add("6213739_v2");

        lstValue.add("6214014_v1");
        lstValue.add("6214012_1_v2");
        lstValue.add("6214012_1_v1");
        lstValue.add("6214012_v2");
        lstValue.add("6214012_v1");
        lstValue.add("6214011_v2");
        lstValue.add("6214011_v1");


        lstValue.add("6214010_v1");

        lstValue.add("6213773_v2");
        lstValue.add("6213747_v1");
        lstValue.add("sstz");
        lstValue.add("6213799_v1");
        lstValue.add("sstz");
        lstValue.add("6213799_v1");
        lstValue.add("6214007_v1");
        lstValue.add("6213930_v3");
        lstValue.add("6214007_v1");
        lstValue.add("6213930_v3");
        lstValue.add("6214006_v1");

        lstValue.add("6214001_v2");

        lstValue.add("6214001_v1");
        lstValue.add("6214001_v2");
        lstValue.add("6214001_v1");

        lstValue.add("6213998_v4");
        lstValue.add("6213998_v3");
        lstValue.add("6213998_v2");
        lstValue.add("6213998_v1");
        lstValue.add("6213998_v4");
        lstValue.add("6213998_v3");
        lstValue.add("6213998_v2");
        lstValue.add("6213998_v1");
        lstValue.add("6213997_v2");
        lstValue.add("6213739_v2");

        lstValue.add("6213967_v1");
        lstValue.add("6213773_v2");
        lstValue.add("6213747_v1");
        lstValue.add("6213967_v1");
        lstValue.add("6213773_v2");
        lstValue.add("6213747_v1");
        lstValue.add("6214031_v1");

        lstValue.add("6214028_v1");
        lstValue.add("6214028_v1");
        lstValue.add("6214028_v1");
        lstValue.add("6214027_v1");
        lstValue.add("6214001_v2");

        lstValue.add("6214001_v1");
        lstValue.add("6214001_v2");
        lstValue.add("6214001_v1");
        lstValue.add("6214025_v1");
        lstValue.add("6213939_v1");
        lstValue.add("6214023_v1");
        lstValue.add("6214022_v1");
        lstValue.add("6214022_v1");
        lstValue.add("6214021_v2");
        lstValue.add("6214021_v1");
        lstValue.add("6214021_v2");
        lstValue.add("6214021_v1");

        lstValue.add("6214018_v2");
        lstValue.add("6213739_v2");

        lstValue.add("6214014_v1");
        lstValue.add("6213930_v3");
        lstValue.add("6213930_v2");
        lstValue.add("6213799_v1");
        lstValue.add("6213998_v4");
        lstValue.add("6213998_v3");
        lstValue.add("6213998_v2");
        lstValue.add("6213998_v1");
        lstValue.add("6213998_v4");
        lstValue.add("6213998_v3");
        lstValue.add("6213998_v2");
        lstValue.add("6213998_v1");

        lstValue.add("6214012_1_v2");
        lstValue.add("6214012_1_v1");
        lstValue.add("6214012_v2");
        lstValue.add("6214012_v1");
        lstValue.add("6214011_v2");
        lstValue.add("6214011_v1");
        lstValue.add("6214010_v1");
        lstValue.add("6213773_v2");
        lstValue.add("6213747_v1");
        lstValue.add("6213997_v2");
        lstValue.add("6213739_v2");
        lstValue.add("6213799_v1");
        lstValue.add("6213799_v1");
        lstValue.add("6214007_v1");

        lstValue.add("6213930_v3");
        lstValue.add("6214007_v1");
        lstValue.add("6213930_v3");
        lstValue.add("6214006_v1");
        lstValue.add("6213967_v1");

        lstValue.add("6213773_v2");
        lstValue.add("6213747_v1");
        lstValue.add("6213967_v1");

        lstValue.add("6213773_v2");
        lstValue.add("6213747_v1");

        lstValue.add("6213950_v2");
        lstValue.add("6213950_v1");
        lstValue.add("6213950_v2");
        lstValue.add("6213950_v1");

        lstValue.add("6213946_v2");
        lstValue.add("6213946_v1");
        lstValue.add("6213947_v2");
        lstValue.add("6213947_v1");
        lstValue.add("6213946_v2");
        lstValue.add("6213946_v1");

        lstValue.add("6213945_v1");
        lstValue.add("6213799_v1");
        lstValue.add("6213944_v2");
        lstValue.add("6213944_v1");
        lstValue.add("6213943_v3");
        lstValue.add("6213943_v2");
        lstValue.add("6213932_v2");
        lstValue.add("6213942_v2");
        lstValue.add("6213942_v1");
        lstValue.add("6213939_v1");
        lstValue.add("6214012_1_v1");


        lstValue.add("6213940_v3");

        lstValue.add("6213940_v2");


        lstValue.add("6213939_v1");
        lstValue.add("6213932_v3");
        lstValue.add("6213932_v2");
        lstValue.add("6213932_v3");
        lstValue.add("6213932_v2");

        lstValue.add("6213932_v1");
        lstValue.add("6214012_1_v1");

        lstValue.add("6213934_v2");

        lstValue.add("6213932_v3");
        lstValue.add("6213932_v3");
        lstValue.add("6213932_v2");
        lstValue.add("6213932_v1");
        lstValue.add("6213930_v2");

        lstValue.add("6213799_v1");
        lstValue.add("6213930_v2");
        lstValue.add("6213799_v1");

        lstValue.add("6213930_v3");
        lstValue.add("6213930_v2");
        lstValue.add("6213799_v1");
        lstValue.add("6213926_v1");
        lstValue.add("6213926_v1");


        lstValue.add("6213922_v1");


        lstValue.add("6213919_v1");

        lstValue.add("6213920_v2");

        lstValue.add("6213920_v2");


        lstValue.add("6213919_v1");
        lstValue.add("6213917_v2");

        lstValue.add("6213917_v1");
        lstValue.add("6213916_v2");

        lstValue.add("6213916_v1");

        lstValue.add("6213799_v1");

        lstValue.add("6213783_v2");

        lstValue.add("6213799_v1");
        lstValue.add("6213799_v1");

        lstValue.add("6213871_v2");


        lstValue.add("6213861_v2");

        lstValue.add("6213861_v1");

        lstValue.add("6213861_v2");

        lstValue.add("6213861_v1");

        lstValue.add("6213836_v2");

        lstValue.add("6213778_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6213836_1_v2");

        lstValue.add("6213778_1_v1");

        lstValue.add("6213739_v2");


        lstValue.add("6213845_v3");

        lstValue.add("6213845_v2");

        lstValue.add("6213845_v1");
        lstValue.add("6213783_v2");

        lstValue.add("6213739_v2");

        lstValue.add("6213783_v2");

        lstValue.add("6213739_v2");

        lstValue.add("6213782_v4");

        lstValue.add("6213782_v3");

        lstValue.add("6213782_v1");

        lstValue.add("6213766_v1");

        lstValue.add("fbhxsj");

        lstValue.add("6213780_v3");

        lstValue.add("6213780_v1");

        lstValue.add("6213729_v3");

        lstValue.add("6213750_v2");

        lstValue.add("6213750_v1");

        lstValue.add("fbsj");

        lstValue.add("6213728_v1");

        lstValue.add("6213877_v2");

        lstValue.add("6213739_v2");

        lstValue.add("6213877_v2");

        lstValue.add("6213739_v2");

        lstValue.add("6213876_v2");

        lstValue.add("6213797_v1");

        lstValue.add("6213872_v1");

        lstValue.add("6213872_v1");

        lstValue.add("6213877_v2");

        lstValue.add("6213739_v2");

        lstValue.add("6213877_v2");

        lstValue.add("6213739_v2");

        lstValue.add("6213876_v2");

        lstValue.add("6213797_v1");

        lstValue.add("6213872_v1");

        lstValue.add("6213872_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6213867_v1");

        lstValue.add("6213864_v2");

        lstValue.add("6213864_v1");

        lstValue.add("6213863_v3");

        lstValue.add("6213863_v2");

        lstValue.add("6213863_v1");

        lstValue.add("6213863_v3");

        lstValue.add("6213863_v2");

        lstValue.add("6213863_v1");

        lstValue.add("6213862_v3");

        lstValue.add("6213862_v1");

        lstValue.add("6213861_v1");

        lstValue.add("6213862_v3");

        lstValue.add("6213862_v1");

        lstValue.add("6213861_v1");

        lstValue.add("6214093_1_v1");

        lstValue.add("6213848_v3");


        lstValue.add("6213848_v2");


        lstValue.add("6213871_v2");



        lstValue.add("6213863_v3");



        lstValue.add("6213863_v2");



        lstValue.add("6213863_v1");



        lstValue.add("6213863_v3");

        lstValue.add("6213863_v2");



        lstValue.add("6213863_v1");

        lstValue.add("6213867_v1");
        lstValue.add("6213867_v1");

        lstValue.add("6213862_v3");


        lstValue.add("6213862_v1");


        lstValue.add("6213861_v1");


        lstValue.add("6213862_v3");


        lstValue.add("6213862_v1");


        lstValue.add("6213861_v1");


        lstValue.add("6213861_v2");

        lstValue.add("6213861_v1");

        lstValue.add("6213861_v2");


        lstValue.add("6213861_v1");

        lstValue.add("6214093_1_v1");

        lstValue.add("6213848_v3");


        lstValue.add("6213848_v2");

        lstValue.add("6214093_1_v1");

        lstValue.add("6213848_v3");


        lstValue.add("6213848_v2");


        lstValue.add("6213739_v2");

        lstValue.add("6213838_v1");

        lstValue.add("6213841_v2");

        lstValue.add("6213838_v1");


        lstValue.add("6213840_v3");


        lstValue.add("6213762_v2");

        lstValue.add("6213762_v1");


        lstValue.add("6213839_v2");


        lstValue.add("6213839_v1");


        lstValue.add("6213729_v3");


        lstValue.add("6213838_v4");


        lstValue.add("6213838_v3");


        lstValue.add("6213838_v2");


        lstValue.add("6213838_v1");


        lstValue.add("6213838_v4");


        lstValue.add("6213838_v3");


        lstValue.add("6213838_v2");


        lstValue.add("6213838_v1");


        lstValue.add("6213837_v2");


        lstValue.add("6213750_v1");


        lstValue.add("6213837_v2");


        lstValue.add("6213750_v1");


        lstValue.add("6213836_1_v2");


        lstValue.add("6213778_1_v1");


        lstValue.add("6213739_v2");


        lstValue.add("6213836_v2");


        lstValue.add("6213778_v1");


        lstValue.add("6213739_v2");

        lstValue.add("6214093_1_v1");


        lstValue.add("6213848_v3");


        lstValue.add("6213848_v2");


        lstValue.add("6213838_v1");


        lstValue.add("6213739_v2");


        lstValue.add("6213838_v1");


        lstValue.add("6213739_v2");


        lstValue.add("6213841_v2");


        lstValue.add("6213838_v1");


        lstValue.add("6213838_v1");

        lstValue.add("6213845_v3");

        lstValue.add("6213845_v2");

        lstValue.add("6213845_v1");

        lstValue.add("6213840_v3");

        lstValue.add("6213762_v2");

        lstValue.add("6213762_v1");

        lstValue.add("6213839_v2");

        lstValue.add("6213839_v1");

        lstValue.add("6213729_v3");

        lstValue.add("6213838_v4");

        lstValue.add("6213838_v3");

        lstValue.add("6213838_v2");

        lstValue.add("6213838_v1");

        lstValue.add("6213838_v4");

        lstValue.add("6213838_v3");

        lstValue.add("6213838_v2");

        lstValue.add("6213838_v1");

        lstValue.add("6213837_v2");

        lstValue.add("6213750_v1");

        lstValue.add("6213837_v2");

        lstValue.add("6213750_v1");
        lstValue.add("6213799_v1");


        lstValue.add("6213799_v1");


        lstValue.add("6213799_v1");

        lstValue.add("6213799_v1");
        lstValue.add("6213799_v1");

        lstValue.add("6213775_v1");

        lstValue.add("6213797_v1");

        lstValue.add("6213775_v1");

        lstValue.add("6213796_v2");

        lstValue.add("6213796_v1");



        lstValue.add("6213799_v1");


        lstValue.add("6213799_v1");


        lstValue.add("6213799_v1");

        lstValue.add("6213799_v1");


        lstValue.add("6213799_v1");


        lstValue.add("6213799_v1");


        lstValue.add("6213799_v1");


        lstValue.add("6213775_v1");
        lstValue.add("6213797_v1");

        lstValue.add("6213775_v1");


        lstValue.add("6213796_v2");


        lstValue.add("6213796_v1");


        lstValue.add("6213764_v3");


        lstValue.add("6213764_v2");

        lstValue.add("6213778_1_v2");


        lstValue.add("6213778_1_v1");


        lstValue.add("6213739_v2");


        lstValue.add("6213778_v2");


        lstValue.add("6213778_v1");


        lstValue.add("6213739_v2");


        lstValue.add("6213775_v1");


        lstValue.add("6213775_v1");


        lstValue.add("6213773_v2");


        lstValue.add("6213773_1_v1");


        lstValue.add("6213773_v2");


        lstValue.add("6213773_v1");


        lstValue.add("6213783_v2");


        lstValue.add("6213739_v2");

        lstValue.add("6213783_v2");

        lstValue.add("6213739_v2");

        lstValue.add("6213782_v4");

        lstValue.add("6213782_v3");

        lstValue.add("6213782_v1");

        lstValue.add("fbhxsj");

        lstValue.add("6213780_v3");

        lstValue.add("6213780_v1");

        lstValue.add("6213729_v3");

        lstValue.add("6213778_1_v2");

        lstValue.add("6213778_1_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6213778_v2");

        lstValue.add("6213778_v1");

        lstValue.add("6213739_v2");
        lstValue.add("6213775_v1");
        lstValue.add("6213775_v1");
        lstValue.add("6213773_v2");

        lstValue.add("6213773_1_v1");

        lstValue.add("6213773_v2");

        lstValue.add("6213773_v1");

        lstValue.add("6213762_v2");
        // The text is inserted into the path unchanged, space included, giving
        // actionVoice/6213762/6213762_v1 20cm.mp3 as the name to load.
        lstValue.add("6213762_v1 20cm");
        lstValue.add("6213762_v1");
        lstValue.add("6213751_v2");
        lstValue.add("6213760_v1");
        lstValue.add("6213722_v1");

        lstValue.add("6213764_v3");


        lstValue.add("6213764_v2");


        lstValue.add("6213762_v2");
        lstValue.add("6213762_v1 20cm");
        lstValue.add("6213762_v1");
        lstValue.add("6213751_v2");
        lstValue.add("6213760_v1");
        lstValue.add("6213722_v1");

        lstValue.add("6213766_v1");


        lstValue.add("6213751_v3");


        lstValue.add("6213751_v2");


        lstValue.add("6213751_v1");


        lstValue.add("6213747_v2");


        lstValue.add("6213747_v1");


        lstValue.add("6213739_v2");


        lstValue.add("6213739_v1");


        lstValue.add("6213751_v3");


        lstValue.add("6213751_v2");


        lstValue.add("6213751_v1");

        lstValue.add("6213750_v2");


        lstValue.add("6213750_v1");


        lstValue.add("6213747_v2");


        lstValue.add("6213747_v1");


        lstValue.add("6213739_v2");


        lstValue.add("6213739_v1");

        lstValue.add("6213730_v1");


        lstValue.add("fbhxsj");

        lstValue.add("6213729_v3");

        lstValue.add("6213729_v2");

        lstValue.add("6213722_v1");
        lstValue.add("6213722_v1");

        lstValue.add("6213730_v1");

        lstValue.add("fbhxsj");


        lstValue.add("6213729_v3");


        lstValue.add("6213729_v2");

        lstValue.add("fbsj");


        lstValue.add("6213728_v1");

        lstValue.add("6213722_v1");


        lstValue.add("6213722_v1");

        // From about here most values are flat names, so their clips resolve directly under
        // actionVoice rather than in a subfolder.
        lstValue.add("fbyl");

        lstValue.add("jjbz");

        lstValue.add("sbtbsz");

        lstValue.add("fbyl");

        lstValue.add("jjbz");

        lstValue.add("sbtbsz");

        lstValue.add("6214023_v1");

        lstValue.add("6214092_v1");

        lstValue.add("6213939_v1");

        lstValue.add("6214137_v2");

        lstValue.add("6214137_v1");

        lstValue.add("fbyl");

        lstValue.add("jltgsj");
        lstValue.add("6213934_v2");

        lstValue.add("sbtbbz");
        lstValue.add("fbyl");

        lstValue.add("jltgsj");

        lstValue.add("6213934_v2");

        lstValue.add("sbtbbz");

        lstValue.add("6213932_v2");

        lstValue.add("stbyyh");

        lstValue.add("tsxqs");

        lstValue.add("6213932_v2");
        lstValue.add("stbyyh");
        lstValue.add("tsxqs");
        lstValue.add("6213932_v2");


        lstValue.add("stbyyh");


        lstValue.add("ttxhs");


        lstValue.add("6213932_v2");


        lstValue.add("stbyyh");


        lstValue.add("ttxhs");

        lstValue.add("6213946_v1");


        lstValue.add("sbsz");


        lstValue.add("tsystcyzx");


        lstValue.add("6213946_v1");


        lstValue.add("sbsz");


        lstValue.add("tsystcyzx");


        lstValue.add("6213799_v1");

        lstValue.add("xstqzxxw");


        lstValue.add("zxxdzysgs");

        lstValue.add("6213799_v1");

        lstValue.add("xstqzxxw");
        lstValue.add("zxxdzysgs");

        lstValue.add("6213862_v1");


        lstValue.add("6213862_v3");


        lstValue.add("6213861_v1");

        lstValue.add("6213862_v1");


        lstValue.add("6213862_v3");


        lstValue.add("6213861_v1");

        lstValue.add("yjjdsbb");
        lstValue.add("yjjgdxbblg");

        lstValue.add("yjjgdxbblg");

        lstValue.add("6214263_v1");

        lstValue.add("6214263_1_v1");


        lstValue.add("6214093_1_v1");


        lstValue.add("6214093_1_v2");


        lstValue.add("6214093_1_v1");


        lstValue.add("6214093_1_v2");


        lstValue.add("6214098_v1");


        lstValue.add("6214098_v1");


        lstValue.add("6213739_v2");


        lstValue.add("6213778_1_v1");


        lstValue.add("6213778_1_v2");


        lstValue.add("6213739_v2");


        lstValue.add("6213778_v2");


        lstValue.add("6213778_v1");


        lstValue.add("6213739_v2");

        lstValue.add("6213778_1_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6213778_v1");
        lstValue.add("bcbdzs");

        lstValue.add("6214245_v2");

        lstValue.add("tbfl");

        lstValue.add("bcbdzs");

        lstValue.add("6214245_v2");

        lstValue.add("tbfl");

        lstValue.add("jzxc");

        lstValue.add("lxxgbbl");

        lstValue.add("tbwcfl");

        lstValue.add("jzxc");

        lstValue.add("lxxgbbl");

        lstValue.add("tbwcfl");

        lstValue.add("jzxc");

        lstValue.add("lxxgbbl");

        lstValue.add("tbwcfl");

        lstValue.add("jzxc");

        lstValue.add("lxxgbbl");

        lstValue.add("tbwcfl");

        lstValue.add("6213946_v1");

        lstValue.add("jbfl");


        lstValue.add("6213946_v1");

        lstValue.add("jbfl");

        lstValue.add("jzbydl");
        lstValue.add("tsz");
        lstValue.add("tbwcfl");
        lstValue.add("jzbydl");

        lstValue.add("tsz");

        lstValue.add("tbwcfl");

        lstValue.add("jzbydl");

        lstValue.add("tsz");

        lstValue.add("tbwcfl");

        lstValue.add("jzbydl");

        lstValue.add("tsz");

        lstValue.add("tbwcfl");

        lstValue.add("dfss");

        lstValue.add("6213799_v1");

        lstValue.add("tbfl");

        lstValue.add("6213751_v2");
        lstValue.add("dfss");
        lstValue.add("6213799_v1");

        lstValue.add("tbfl");

        lstValue.add("6213751_v2");

        lstValue.add("dfss");

        lstValue.add("6213799_v1");

        lstValue.add("tbfl");

        lstValue.add("6213751_v2");

        lstValue.add("dfss");

        lstValue.add("6213799_v1");

        lstValue.add("tbfl");

        lstValue.add("6213751_v2");

        lstValue.add("6213799_v1");

        lstValue.add("tsz");

        lstValue.add("tbflxwz");

        lstValue.add("6213799_v1");

        lstValue.add("tsz");

        lstValue.add("tbflxwz");

        lstValue.add("6213799_v1");

        lstValue.add("tsz");

        lstValue.add("tbflxwz");

        lstValue.add("6213799_v1");

        lstValue.add("tsz");

        lstValue.add("tbflxwz");

        lstValue.add("sbjtst2c");

        lstValue.add("stbyyh");

        lstValue.add("sbjtst2c");

        lstValue.add("stbyyh");

        lstValue.add("sbjtst2c");

        lstValue.add("stbyyh");

        lstValue.add("sbjtst2c");

        lstValue.add("stbyyh");

        lstValue.add("6213739_v2");

        lstValue.add("jbhcfl");

        lstValue.add("szww");

        lstValue.add("6213739_v2");

        lstValue.add("jbhcfl");

        lstValue.add("szww");

        lstValue.add("sfztld");

        lstValue.add("sfztld");

        lstValue.add("sfztld");

        lstValue.add("sfztld");

        lstValue.add("6213934_v2");

        lstValue.add("sbhchxbfl");

        lstValue.add("szyztld");

        lstValue.add("6213934_v2");

        lstValue.add("sbhchxbfl");

        lstValue.add("szyztld");

        lstValue.add("stbyhqq");

        lstValue.add("6213942_v1");

        lstValue.add("txtt");

        lstValue.add("stbyhqq");

        lstValue.add("6213942_v1");

        lstValue.add("txtt");

        lstValue.add("stbyhqq");

        lstValue.add("6213942_v1");

        lstValue.add("txtt");

        lstValue.add("stbyhqq");

        lstValue.add("6213942_v1");

        lstValue.add("txtt");

        lstValue.add("tldbczl");

        lstValue.add("6213837_v2");

        lstValue.add("6213751_v2");

        lstValue.add("tldbczl");

        lstValue.add("6213837_v2");

        lstValue.add("6213751_v2");

        lstValue.add("cfszst");

        lstValue.add("6213751_v2");

        lstValue.add("zzhxstj");

        lstValue.add("cfszst");

        lstValue.add("6213751_v2");

        lstValue.add("zzhxstj");

        lstValue.add("6213751_v2");

        lstValue.add("6213837_v2");

        lstValue.add("6213751_v2");

        lstValue.add("6213837_v2");

        lstValue.add("hxbcwd");

        lstValue.add("tbfl");

        lstValue.add("zbwskyfzqb");
        lstValue.add("hxbcwd");

        lstValue.add("hxbcwd");

        lstValue.add("hxbcwd");

        lstValue.add("tbfl");

        lstValue.add("tbfl");

        lstValue.add("tbfl");

        lstValue.add("zbwskyfzqb");

        lstValue.add("zbwskyfzqb");

        lstValue.add("zbwskyfzqb");

        lstValue.add("sbjtst2c");

        lstValue.add("txtt");

        lstValue.add("qbwzzkycsd");

        lstValue.add("sbjtst2c");

        lstValue.add("txtt");

        lstValue.add("qbwzzkycsd");

        lstValue.add("tldbczl");

        lstValue.add("6213946_v1");

        lstValue.add("cfhdjgj");

        lstValue.add("tldbczl");

        lstValue.add("6213946_v1");

        lstValue.add("cfhdjgj");

        lstValue.add("6213946_v1");

        lstValue.add("jbfl");

        lstValue.add("6213946_v1");

        lstValue.add("jbfl");

        lstValue.add("tldbczl");

        lstValue.add("6213946_v1");

        lstValue.add("cfhdjgj");

        lstValue.add("tldbczl");

        lstValue.add("6213946_v1");

        lstValue.add("cfhdjgj");

        lstValue.add("tldbczl");

        lstValue.add("6213946_v1");

        lstValue.add("cfhdjgj");

        lstValue.add("tldbczl");

        lstValue.add("6213946_v1");

        lstValue.add("cfhdjgj");

        lstValue.add("6213837_v2");

        lstValue.add("6213751_v2");
        lstValue.add("6213751_v2");


        lstValue.add("6213837_v2");

        lstValue.add("6213946_v1");

        lstValue.add("bbjbhcfl");

        lstValue.add("sbsz");

        lstValue.add("6213946_v1");

        lstValue.add("bbjbhcfl");

        lstValue.add("sbsz");

        lstValue.add("qbysbbc");

        lstValue.add("szxstj");

        lstValue.add("tldbczl");

        lstValue.add("qbysbbc");

        lstValue.add("szxstj");

        lstValue.add("tldbczl");

        lstValue.add("6213799_v1");

        lstValue.add("dfss");

        lstValue.add("6213751_v2");

        lstValue.add("tbfl");

        lstValue.add("6213799_v1");

        lstValue.add("dfss");

        lstValue.add("6213751_v2");

        lstValue.add("tbfl");

        lstValue.add("tbfl");

        lstValue.add("6213747_v2");

        lstValue.add("xbqhyd");

        lstValue.add("6213747_v2");

        lstValue.add("xbqhyd");

        lstValue.add("tbfl");

        lstValue.add("dthcls");

        lstValue.add("6213747_v2");

        lstValue.add("6213739_v2");

        lstValue.add("dthcls");

        lstValue.add("6213747_v2");

        lstValue.add("6213739_v2");

        lstValue.add("ljzjyk");

        lstValue.add("6213747_v2");

        lstValue.add("xbcxyd");

        lstValue.add("ljzjyk");

        lstValue.add("6213747_v2");

        lstValue.add("xbcxyd");

        lstValue.add("jxht");

        lstValue.add("tbfl");

        lstValue.add("jxht");

        lstValue.add("tbfl");

        lstValue.add("jxht");

        lstValue.add("tbfl");

        lstValue.add("jxht");

        lstValue.add("tbfl");

        lstValue.add("6214245_v2");

        lstValue.add("6213739_v1");

        lstValue.add("6214001_v2");

        lstValue.add("6214001_v1");

        lstValue.add("6214014_v1");

        lstValue.add("sbjtst2c");

        lstValue.add("6213837_v2");

        lstValue.add("bbfl");

        lstValue.add("sbjtst2c");

        lstValue.add("6213837_v2");

        lstValue.add("bbfl");

        lstValue.add("bbfl");

        lstValue.add("6213837_v2");

        lstValue.add("sbjtst2c");

        lstValue.add("sbjtst2c");

        lstValue.add("6213837_v2");

        lstValue.add("bbfl");

        lstValue.add("zbjjqg");

        lstValue.add("6213739_v2");

        lstValue.add("zbjjqg");

        lstValue.add("6213739_v2");

        lstValue.add("zbjjqg");

        lstValue.add("6213739_v2");

        lstValue.add("zbjjqg");

        lstValue.add("6213739_v2");

        lstValue.add("6214020_v1");

        lstValue.add("6214093_1_v1");

        lstValue.add("6214063_v2");

        lstValue.add("6214093_1_v1");

        lstValue.add("6214063_v2");

        lstValue.add("6214093_1_v1");

        lstValue.add("6214063_v2");

        lstValue.add("6214093_1_v1");

        lstValue.add("6214063_v2");

        lstValue.add("6214093_1_v1");

        lstValue.add("6214063_v2");

        lstValue.add("6214093_1_v1");

        lstValue.add("6214063_v2");

        lstValue.add("6213934_v2");

        lstValue.add("xthcfl");

        lstValue.add("6213934_v2");

        lstValue.add("xthcfl");

        lstValue.add("6214060_v1");

        lstValue.add("6214060_v1");

        lstValue.add("6213861_v2");

        lstValue.add("glxfj");

        lstValue.add("6213837_v2");

        lstValue.add("6213861_v2");

        lstValue.add("glxfj");

        lstValue.add("6213837_v2");

        lstValue.add("6213861_v2");

        lstValue.add("glxfj");

        lstValue.add("6213837_v2");

        lstValue.add("6213861_v2");

        lstValue.add("glxfj");

        lstValue.add("6213837_v2");

        lstValue.add("6213837_v2");

        lstValue.add("bbsbhbfl");

        lstValue.add("6213946_v1");

        lstValue.add("sbjtst2c");

        lstValue.add("6213837_v2");

        lstValue.add("bbsbhbfl");

        lstValue.add("6213946_v1");

        lstValue.add("sbjtst2c");

        lstValue.add("wwxdjzgl");

        lstValue.add("gltjstxs");

        lstValue.add("xscz");

        lstValue.add("wwxdjzgl");

        lstValue.add("gltjstxs");

        lstValue.add("xscz");

        lstValue.add("gltjstxs");

        lstValue.add("sbylxszc");

        lstValue.add("wwxdjzgl");

        lstValue.add("gltjstxs");

        lstValue.add("sbylxszc");

        lstValue.add("wwxdjzgl");

        lstValue.add("glsgjb");

        lstValue.add("ydjl");

        lstValue.add("ksxstj");

        lstValue.add("szszxq");

        lstValue.add("glsgjb");

        lstValue.add("ydjl");

        lstValue.add("ksxstj");

        lstValue.add("szszxq");

        // Digits inside a flat name do not matter; only an underscore makes a subfolder, so this
        // resolves to actionVoice/jj45.mp3.
        lstValue.add("jj45");

        lstValue.add("6214245_v2");

        lstValue.add("gjy1q");

        lstValue.add("jj45");

        lstValue.add("6214245_v2");

        lstValue.add("gjy1q");

        lstValue.add("xgjbcsz");

        lstValue.add("szszxq");

        lstValue.add("tzzgdsbsz");

        lstValue.add("xgjbcsz");

        lstValue.add("szszxq");

        lstValue.add("tzzgdsbsz");

        lstValue.add("6213837_v2");

        lstValue.add("wwqx");

        lstValue.add("bbtbhcfl");

        lstValue.add("6213837_v2");

        lstValue.add("wwqx");

        lstValue.add("bbtbhcfl");

        lstValue.add("6214245_v2");

        lstValue.add("6214245_v2");

        lstValue.add("sbjlsz");

        lstValue.add("wjyxzlyd");

        lstValue.add("tldtjbb");

        lstValue.add("sbjlsz");

        lstValue.add("wjyxzlyd");

        lstValue.add("tldtjbb");

        lstValue.add("sbjlsz");

        lstValue.add("wjyxzlyd");

        lstValue.add("tldtjbb");

        lstValue.add("sbjlsz");

        lstValue.add("wjyxzlyd");

        lstValue.add("tldtjbb");

        lstValue.add("6213946_v1");

        lstValue.add("szystztypm");

        lstValue.add("jljsztg");

        lstValue.add("6213946_v1");

        lstValue.add("szystztypm");

        lstValue.add("jljsztg");

        lstValue.add("fbyl");

        lstValue.add("stbyyh");

        lstValue.add("fbyl");

        lstValue.add("stbyyh");

        lstValue.add("6213932_v2");

        lstValue.add("ybyt");

        lstValue.add("sbhchxbfl");

        lstValue.add("6213932_v2");

        lstValue.add("ybyt");

        lstValue.add("sbhchxbfl");

        lstValue.add("6213932_v2");

        lstValue.add("ybyt");

        lstValue.add("sbhchxbfl");

        lstValue.add("xgjbyszss");

        lstValue.add("xgjbyszss");

        lstValue.add("6213760_v1");

        lstValue.add("6213863_v2");

        lstValue.add("flhqxqhy");

        lstValue.add("6213863_v2");

        lstValue.add("flhqxqhy");

        lstValue.add("6213739_v2");

        lstValue.add("6214270_v1");

        lstValue.add("6214056_v1");

        lstValue.add("6214056_v2");

        lstValue.add("6214107_v1");

        lstValue.add("6214107_v2");

        lstValue.add("6213799_v1");

        lstValue.add("zwhxqkb");

        lstValue.add("6213861_v2");

        lstValue.add("6213799_v1");

        lstValue.add("zwhxqkb");

        lstValue.add("6213861_v2");

        lstValue.add("6214260_v2");

        lstValue.add("6213867_v1");

        lstValue.add("6213751_v2");

        lstValue.add("6213863_v3");

        lstValue.add("6213751_v2");

        lstValue.add("6213863_v3");

        lstValue.add("glsgjb");

        lstValue.add("6213837_v2");

        lstValue.add("6213751_v2");

        lstValue.add("xdyk");

        lstValue.add("glsgjb");

        lstValue.add("6213837_v2");

        lstValue.add("6213751_v2");

        lstValue.add("xdyk");

        lstValue.add("6214027_v1");

        lstValue.add("6213799_v1");

        lstValue.add("6214018_v2");

        lstValue.add("6214025_v1");

        lstValue.add("6214061_v1");

        lstValue.add("bbkq");

        lstValue.add("dtydmpx");

        lstValue.add("szbyczts");

        lstValue.add("bbkq");

        lstValue.add("dtydmpx");

        lstValue.add("szbyczts");

        lstValue.add("6214028_v1");

        lstValue.add("6214028_v1");

        lstValue.add("6214136_v2");

        lstValue.add("zbwq");

        lstValue.add("stsxqq");

        lstValue.add("kwjxdj");

        lstValue.add("sthqhyxq");

        lstValue.add("bbtbblwtd");


        lstValue.add("kwjxdj");

        lstValue.add("sthqhyxq");

        lstValue.add("bbtbblwtd");

        lstValue.add("6214087_v1");

        lstValue.add("6214087_v2");

        lstValue.add("sthqhyxq");

        lstValue.add("bbtbblwtd");

        lstValue.add("sthqhyxq");

        lstValue.add("bbtbblwtd");

        lstValue.add("szwq");

        lstValue.add("xbfl");

        lstValue.add("szwq");

        lstValue.add("xbfl");

        lstValue.add("sbhchxbfl");

        lstValue.add("6213799_v1");

        lstValue.add("szcdhtq");

        lstValue.add("sbhchxbfl");

        lstValue.add("6213799_v1");

        lstValue.add("szcdhtq");

        lstValue.add("gltjstxs");

        lstValue.add("ksxd");

        lstValue.add("xscz");


        lstValue.add("gltjstxs");

        lstValue.add("ksxd");

        lstValue.add("xscz");


        lstValue.add("gltjstxs");


        lstValue.add("ksxd");


        lstValue.add("sbylxszc");


        lstValue.add("6213751_v2");


        lstValue.add("gltjstxs");


        lstValue.add("ksxd");


        lstValue.add("sbylxszc");


        lstValue.add("6213751_v2");


        lstValue.add("6213739_v2");

        lstValue.add("6213739_v2");


        lstValue.add("6214137_v3");


        lstValue.add("6214138_v1");

        lstValue.add("cfhdjgj");

        // Another flat name that ends in digits. It resolves to actionVoice/sbyqb90.mp3, and the
        // same name on the next pair of positions gives the same path.
        lstValue.add("sbyqb90");
        lstValue.add("cfhdjgj");

        lstValue.add("sbyqb90");

        lstValue.add("6213730_v1");

        lstValue.add("6214231_v3");
        lstValue.add("6213863_v2");
        lstValue.add("6214231_v2");

        lstValue.add("6213751_v1");

        lstValue.add("6213751_v2");

        lstValue.add("6213751_v3");

        lstValue.add("6214031_v1");

        lstValue.add("6214114_v3");


        lstValue.add("6214114_v2");


        lstValue.add("6214114_v1");


        lstValue.add("fbyl");
        lstValue.add("sbsz");

        lstValue.add("xgxxbkl");

        lstValue.add("fbyl");

        lstValue.add("sbsz");
        lstValue.add("xgxxbkl");

        lstValue.add("6213946_v2");

        lstValue.add("6213739_v2");


        lstValue.add("fbsj");

        lstValue.add("6214012_1_v2");
        lstValue.add("6214012_1_v1");
        lstValue.add("6214012_1_v2");
        lstValue.add("6214012_1_v1");

        lstValue.add("byty");

        lstValue.add("stbyyh");


        lstValue.add("byty");

        lstValue.add("stbyyh");

        lstValue.add("byty");

        lstValue.add("stbyyh");

        lstValue.add("byty");

        lstValue.add("stbyyh");

        lstValue.add("stbyyh");

        lstValue.add("stbyyh");

        lstValue.add("sxfd30");

        lstValue.add("sxfd30");

        lstValue.add("tbz");

        lstValue.add("tbz");

        lstValue.add("cfdkkgj");

        lstValue.add("txzyktg");


        lstValue.add("cfdkkgj");

        lstValue.add("txzyktg");

        lstValue.add("cfdkkgj");

        lstValue.add("txzyktg");

        lstValue.add("cfdkkgj");

        lstValue.add("txzyktg");

        lstValue.add("6213799_v1");

        lstValue.add("sbtjst");

        lstValue.add("sjbl");

        lstValue.add("wbfl");

        lstValue.add("6213799_v1");

        lstValue.add("sbtjst");

        lstValue.add("sjbl");

        lstValue.add("wbfl");

        lstValue.add("6213799_v1");

        lstValue.add("sbtjst");

        lstValue.add("sjbl");

        lstValue.add("tdyg");

        lstValue.add("6213799_v1");

        lstValue.add("sbtjst");

        lstValue.add("sjbl");

        lstValue.add("tdyg");

        lstValue.add("fbhxsj");

        lstValue.add("6213729_v2");

        lstValue.add("6213729_v3");

        lstValue.add("6213762_v2");

        lstValue.add("6213751_v2");

        lstValue.add("6213762_v1");

        lstValue.add("6213762_v1 20cm");

        lstValue.add("bbdzwtd");

        lstValue.add("6213799_v1");

        lstValue.add("hqstxqhy");

        lstValue.add("sbhchxbfl");

        lstValue.add("bbdzwtd");

        lstValue.add("6213799_v1");

        lstValue.add("hqstxqhy");

        lstValue.add("sbhchxbfl");

        // A value repeated back to back behaves the same as one spread apart: each copy is a
        // separate pairing with whichever key shares its position.
        lstValue.add("6213799_v1");
        lstValue.add("6213799_v1");
        lstValue.add("6213934_v2");
        lstValue.add("szldhtdqs");
        lstValue.add("xbcd");
        lstValue.add("6213799_v1");


        lstValue.add("6213934_v2");

        lstValue.add("szldhtdqs");

        lstValue.add("xbcd");

        lstValue.add("6213848_v3");


        lstValue.add("6214093_1_v1");


        lstValue.add("6213848_v2");


        lstValue.add("6213848_v3");


        lstValue.add("6214093_1_v1");


        lstValue.add("6213848_v2");


        lstValue.add("6214001_v2");


        lstValue.add("6214001_v1");


        lstValue.add("6213838_v1");


        lstValue.add("6213841_v2");


        lstValue.add("6213838_v1");


        lstValue.add("sjhqxfxq");


        lstValue.add("xgzzbsxdyjb");


        lstValue.add("sjhqxfxq");


        lstValue.add("xgzzbsxdyjb");

        lstValue.add("6213739_v2");

        lstValue.add("6213838_v1");

        lstValue.add("6213739_v2");

        lstValue.add("6213838_v1");

        lstValue.add("6213838_v3");

        lstValue.add("6213838_v2");

        lstValue.add("6213838_v1");

        lstValue.add("6213838_v4");

        lstValue.add("6213838_v3");

        lstValue.add("6213838_v2");

        lstValue.add("6213838_v1");

        lstValue.add("6213838_v4");

        lstValue.add("6213934_v2");

        lstValue.add("stbyyh");

        lstValue.add("sbhchxbfl");

        lstValue.add("6213934_v2");

        lstValue.add("stbyyh");

        lstValue.add("sbhchxbfl");

        lstValue.add("6213839_v1");

        lstValue.add("6213839_v2");

        lstValue.add("6213729_v3");

        lstValue.add("6213762_v2");

        lstValue.add("6213840_v3");

        lstValue.add("6213762_v1");

        lstValue.add("6213863_v1");

        lstValue.add("6213863_v3");

        lstValue.add("6213863_v2");

        lstValue.add("6213863_v1");

        lstValue.add("6213863_v3");

        lstValue.add("6213863_v2");

        lstValue.add("hctdgdl");

        lstValue.add("tstx");

        lstValue.add("wwwqzctdxg");

        lstValue.add("hctdgdl");

        lstValue.add("tstx");

        lstValue.add("wwwqzctdxg");

        lstValue.add("hctdgdl");

        lstValue.add("tstx");

        lstValue.add("wwwqzctdxg");

        lstValue.add("hctdgdl");

        lstValue.add("tstx");

        lstValue.add("wwwqzctdxg");

        lstValue.add("fbfl");

        lstValue.add("sbtbbz");

        lstValue.add("stncfljzyjq");

        lstValue.add("fbfl");

        lstValue.add("sbtbbz");

        lstValue.add("stncfljzyjq");

        lstValue.add("bbdzwtd");

        lstValue.add("hqstxqhy");

        lstValue.add("sbhchxbfl");


        lstValue.add("szwq");

        lstValue.add("bbdzwtd");

        lstValue.add("hqstxqhy");

        lstValue.add("sbhchxbfl");

        lstValue.add("szwq");



        lstValue.add("cflsfj");


        lstValue.add("jbylkdm");


        lstValue.add("szjlcd");

        lstValue.add("cflsfj");

        lstValue.add("jbylkdm");


        lstValue.add("szjlcd");

        lstValue.add("6214080_v1");
        lstValue.add("6214080_v2");
        lstValue.add("ydtgbzdxgys");

        lstValue.add("aytdzy");

        lstValue.add("aytdxg");


        lstValue.add("ydtgnzdzd");

        lstValue.add("ydtgbzdxgys");


        lstValue.add("aytdxg");


        lstValue.add("ykbyxdxgyswz");


        lstValue.add("6214146_v1");
        lstValue.add("zyxzxt");
        lstValue.add("6213932_v2");
        lstValue.add("jbkzyjq");
        lstValue.add("6213934_v2");

        lstValue.add("6213932_v2");
        lstValue.add("jbkzyjq");
        lstValue.add("6213934_v2");

        lstValue.add("6213932_v2");

        lstValue.add("qbkzyjq");
        lstValue.add("6213934_v2");

        lstValue.add("6213932_v2");

        lstValue.add("qbkzyjq");
        lstValue.add("6213934_v2");

        lstValue.add("6213942_v1");

        lstValue.add("xgxxbkl");

        lstValue.add("6213942_v1");

        lstValue.add("xgxxbkl");

        lstValue.add("fbyl");

        lstValue.add("jzczyjq");

        lstValue.add("tbdthcfl");

        lstValue.add("fbyl");

        lstValue.add("jzczyjq");

        lstValue.add("tbdthcfl");

        lstValue.add("fbyl");

        lstValue.add("jzczyjq");

        lstValue.add("tbdthcfl");

        lstValue.add("fbyl");

        lstValue.add("jzczyjq");

        lstValue.add("tbdthcfl");

        lstValue.add("byty");

        lstValue.add("szzcwdzyjq");

        lstValue.add("xbfbfl");

        lstValue.add("xbkjyjq");

        lstValue.add("byty");

        lstValue.add("szzcwdzyjq");

        lstValue.add("xbfbfl");

        lstValue.add("xbkjyjq");

        lstValue.add("fbbbflyjq");

        lstValue.add("jtczxstj");

        lstValue.add("fbbbflyjq");

        lstValue.add("jtczxstj");

        lstValue.add("bbyzyjq");

        lstValue.add("fbyl");

        lstValue.add("bbyzyjq");

        lstValue.add("fbyl");

        lstValue.add("bbyzyjq");

        lstValue.add("fbyl");

        lstValue.add("szzxdcxg");

        lstValue.add("bbyzyjq");

        lstValue.add("fbyl");

        lstValue.add("szzxdcxg");

        lstValue.add("6213799_v1");


        lstValue.add("6213934_v2");

        lstValue.add("sjjtkh");


        lstValue.add("6213799_v1");


        lstValue.add("6213934_v2");


        lstValue.add("sjjtkh");


        lstValue.add("bbyzyjq");


        lstValue.add("dtydmpx");


        lstValue.add("szbyczts");

        lstValue.add("bbyzyjq");


        lstValue.add("dtydmpx");

        lstValue.add("szbyczts");

        lstValue.add("dtydmpx");


        lstValue.add("sbwsdzyjq");


        lstValue.add("dtydmpx");


        lstValue.add("sbwsdzyjq");


        lstValue.add("fbyl");


        lstValue.add("6213934_v2");

        lstValue.add("stbyyh");


        lstValue.add("fbyl");
        lstValue.add("6213934_v2");

        lstValue.add("stbyyh");


        lstValue.add("byty");


        lstValue.add("6213934_v2");

        lstValue.add("szzcwdzyjq");

        lstValue.add("xbfbfl");

        lstValue.add("fbyl");

        lstValue.add("jzczyjq");

        lstValue.add("tbdthcfl");

        lstValue.add("fbyl");

        lstValue.add("jzczyjq");
        lstValue.add("tbdthcfl");

        lstValue.add("hqtqxqxl");
        lstValue.add("jzlwfk");

        lstValue.add("6213934_v2");

        lstValue.add("xbfbfl");

        lstValue.add("6213799_v1");

        lstValue.add("6213934_v2");

        lstValue.add("6213799_v1");

        lstValue.add("6213934_v2");

        lstValue.add("6213942_v1");

        lstValue.add("tbblbz");

        lstValue.add("6213942_v1");

        lstValue.add("tbblbz");

        lstValue.add("jjxq");

        lstValue.add("jzbld");

        lstValue.add("6213861_v2");

        lstValue.add("jjxq");

        lstValue.add("jzbld");

        lstValue.add("6213861_v2");

        lstValue.add("fbyl");

        lstValue.add("stswxz");

        lstValue.add("fbyl");

        lstValue.add("stswxz");

        lstValue.add("fbyl");

        lstValue.add("stswxz");

        lstValue.add("fbyl");

        lstValue.add("stswxz");

        lstValue.add("6213838_v1");

        lstValue.add("6213838_v1");

        lstValue.add("6213946_v1");
        lstValue.add("dtydmpx");
        lstValue.add("fbyl");

        lstValue.add("6213946_v1");
        lstValue.add("dtydmpx");
        lstValue.add("fbyl");

        lstValue.add("6214089_v1");
        lstValue.add("fbfl");
        lstValue.add("stncfljzyjq");
        lstValue.add("tsz");
        lstValue.add("fbfl");

        lstValue.add("stncfljzyjq");

        lstValue.add("tsz");

        lstValue.add("6213799_v1");

        lstValue.add("6213799_v1");

        lstValue.add("sbhchxbfl");

        lstValue.add("6213799_v1");

        lstValue.add("sbhchxbfl");

        lstValue.add("ydtgbzdxgys");

        lstValue.add("aytdzy");

        lstValue.add("aytdxg");


        lstValue.add("ydtgnzdzd");

        lstValue.add("ydtgbzdxgys");


        lstValue.add("aytdxg");


        lstValue.add("ykbyxdxgyswz");


        lstValue.add("6214146_v1");
        lstValue.add("zyxzxt");
        lstValue.add("6213799_v1");
        lstValue.add("jbfl");
        lstValue.add("6213799_v1");
        lstValue.add("jbfl");
        lstValue.add("hmfl");
        lstValue.add("jjst12");

        lstValue.add("bbjtyb");

        lstValue.add("hqfl");

        lstValue.add("bbjtyb");

        lstValue.add("hqfl");
        lstValue.add("flhqxqhy");
        lstValue.add("yxxstj");
        lstValue.add("flhqxqhy");
        lstValue.add("yxxstj");
        lstValue.add("bbfl");
        lstValue.add("stbyhq");
        lstValue.add("bbfl");
        lstValue.add("stbyhq");
        lstValue.add("bbfl");
        lstValue.add("stbyhq");
        lstValue.add("bbfl");
        lstValue.add("stbyhq");
        // Near the end, the nested names resolve as usual; these final positions pair with the
        // final keys in the same order.
        lstValue.add("6213955_v2");
        lstValue.add("6213955_v1");
        lstValue.add("");
    }
}
