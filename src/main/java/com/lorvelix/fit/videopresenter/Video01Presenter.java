/*
 * Drives guided workout playback: it turns a PlanReformer into a TrainingReformer, moves an index
 * through the plan's action list, and reports each change to a Video01View. initAction prepares
 * the entry at curIndex: video and voice paths, per-repetition timing, the progress step, the
 * guide-clip schedule and a play-stage code. Methods fed the current time or count then decide
 * when guide clips, ending countdowns and one encouragement clip start. All running state sits on
 * the TrainingReformer the view also holds, and its flags gate which clip may start.
 * setVideo01Presenter must precede initData, which must succeed before methods that read
 * trainingReformer.
 */
package com.lorvelix.fit.videopresenter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.interfaces.presenter.video.Video01PresenterInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Video01View;
import com.lorvelix.fit.common.interfaces.sound.SoundInterface;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.TrainingReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.NumberOffAudioUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Apart from the tier thresholds and the two lookup tables, every value this class works out is
 * written onto trainingReformer. That is the same object passed to the view by getDataSuccess,
 * doStage, trainToPosition and setPageType, so the view sees each update through that shared
 * reference rather than through return values. A maintainer changing a field here must therefore
 * expect the view to read it too.
 */
public class Video01Presenter implements Video01PresenterInterface {

    /**
     * The plan the session was built from. initAction, last and next index its
     * mActionModelArrayList with trainingReformer.curIndex, so this list and
     * trainingReformer.actionModels are expected to keep the same positions.
     */
    PlanReformer planReformer;
    /**
     * Replaced by a fresh object on each successful initData and null before the first one. Most
     * methods dereference it without a check, so they can only run after initData has accepted a
     * non-null plan.
     */
    private TrainingReformer trainingReformer;
    /**
     * Receives every result and request. It must be set through setVideo01Presenter before
     * initData, because initData reports both failure and success through it.
     */
    Video01View video01View;

    /**
     * Repetition-count tiers for getTimingArr, tested with strict greater-than from the top down:
     * more than 20, 16 to 20, 9 to 15, 5 to 8, and 4 or fewer, which gets no guide-clip slots at
     * all.
     */
    private int TrainingTimeStageT_1 = 20;
    private int TrainingTimeStageT_2 = 15;
    private int TrainingTimeStageT_3 = 8;
    private int TrainingTimeStageT_4 = 4;

    /**
     * Tiers for second-based actions in getTimingArr2: more than 20, 16 to 20, exactly 15 (above
     * 14 but not above 15), and 14 or fewer, which gets no slots.
     */
    private int TrainingTimeStageS_1 = 20;
    private int TrainingTimeStageS_2 = 15;
    private int TrainingTimeStageS_3 = 14;
    /**
     * Private and assigned only here, so both timing tables always take the branch for a count of
     * 3, which is the last branch of each tier. The per-action clip count that initAction stores
     * in trainingReformer.tipsSoundCount is never read by those tables, so an action with one or
     * two clips still gets three slots in the top tiers.
     */
    private int tipsSoundCount = 3;//提示音的数量

    /**
     * Only stores the view; nothing else is prepared, so initData has to follow before playback
     * methods are used.
     */
    @Override
    public void setVideo01Presenter(Video01View video01View){
        this.video01View = video01View;
    }

    /**
     * A null plan is reported through getDataFail and returns early, leaving any earlier
     * trainingReformer and planReformer in place. Otherwise a new TrainingReformer is built and
     * converted from the plan, and only then is the view told of success.
     */
    @Override
    public void initData(PlanReformer planReformer) {
        if(planReformer == null){
            video01View.getDataFail("planReformer is null");
            return;
        }
        // A fresh object on each call, so flags and counters from a previous session do not carry
        // over into the new one.
        trainingReformer = new TrainingReformer();
        this.planReformer = planReformer;
        // Conversion runs before getDataSuccess so the view receives a filled object. initAction
        // is not run here; the first action is prepared only when trainToPosition or initAction is
        // called.
        trainingReformer.planReformerToTrainingReformer(planReformer);

        video01View.getDataSuccess(trainingReformer);
    }

    /**
     * Jumps to actIndex. Unless the play stage is 7 or 8, the current action object is first
     * written back into actionModels at the old curIndex, so changes made to it survive the jump.
     * Then curIndex moves, initAction prepares the new entry, and the view receives the updated
     * object.
     */
    @Override
    public void trainToPosition(int actIndex) {

        // The write-back uses the old curIndex, so it must happen before curIndex is reassigned
        // below.
        if(trainingReformer.currentPlayStage != 7 && trainingReformer.currentPlayStage != 8){
            //记录当前的动作
            trainingReformer.actionModels.set(trainingReformer.curIndex,trainingReformer.currentActionModel);
        }
        trainingReformer.curIndex = actIndex;
        // initAction can still move curIndex one step on past a stage header, or set stage 6 past
        // the end, so the index the view sees may be actIndex + 1.
        initAction();
        video01View.trainToPosition(trainingReformer);
    }

    /**
     * Records the stage code, then hands over through the no-argument form; the view reads
     * currentPlayStage from the shared object rather than from a parameter.
     */
    @Override
    public void doStage(int stage){
        trainingReformer.currentPlayStage = stage;
        doStage();
    }

    @Override
    public void doStage() {
        video01View.doStage(trainingReformer);
    }

    /**
     * Clears the displayed count of the action being left, then aims one entry back; a stage
     * header or a rest there is stepped over by one more. Only a single entry is skipped, and the
     * lookup needs curIndex - 1 to be a valid position in the plan list. Example: curIndex 5 with
     * entry 4 a rest gives target 3. The target goes to turnPositionChangeUI rather than straight
     * to trainToPosition.
     */
    @Override
    public void last() {// 上一步逻辑处理
        // Blanking trainDuration also makes playActionGuideSoundCount read a new value for this
        // action until the view sets it again.
        trainingReformer.currentActionModel.trainDuration = "";
        int actIndex = trainingReformer.curIndex - 1;
        ActionModel actionModel = planReformer.mActionModelArrayList.get(actIndex);
        if (actionModel.isStage() || actionModel.isRest()) {
            actIndex--;
        }
        video01View.turnPositionChangeUI(actIndex);
    }

    /**
     * Mirror of last(): clears the displayed count, aims one entry ahead and skips one stage
     * header or rest. Example: curIndex 2 with entry 3 a rest gives target 4. The lookup needs
     * curIndex + 1 to be inside the plan list; the skipped-to index itself is not checked here.
     */
    @Override
    public void next() {// 下一步逻辑处理
        trainingReformer.currentActionModel.trainDuration = "";
        int actIndex = trainingReformer.curIndex + 1;
        ActionModel actionModel = planReformer.mActionModelArrayList.get(actIndex);
        if (actionModel.isStage() || actionModel.isRest()) {
            actIndex++;
        }
        video01View.turnPositionChangeUI(actIndex);
    }

    /**
     * Forwards the page type together with the shared object, so the view can redraw from the
     * current state.
     */
    @Override
    public void setPageType(EnumConstant.PageType pageType){
        video01View.setPageType(pageType, trainingReformer);
    }

    /**
     * True only when curIndex is one past the last entry of trainingReformer.actionModels.
     * initAction's end test instead uses planReformer's list and greater-or-equal, so the two
     * agree only while the lists have the same length.
     */
    private boolean isFinished() {
        return trainingReformer.curIndex == trainingReformer.actionModels.size();
    }

    /**
     * Returns the live object, not a snapshot, so callers that change its fields change the
     * presenter's state.
     */
    @Override
    public TrainingReformer getTrainingReformer() {
        return trainingReformer;
    }

    @Override
    public void showCloseDialog() {
        video01View.showCloseDialog();
    }

    @Override
    public void showVolumeDialog() {
        video01View.showVolumeDialog();
    }

    /**
     * Builds the "done/total" label, e.g. trainDuration "7" and actionDuration "20" give "7/20",
     * with the slash and total drawn smaller than the done part.
     */
    @Override
    public SpannableString getActionTimeStr(Context context, String trainDuration) {
        // Landscape draws the total at half size; portrait shrinks it further, to 0.43.
        float sizeSpan = isLandscape(context)? 0.5F: 0.43F;
        SpannableString spannableString = new SpannableString(trainDuration + "/" + trainingReformer.currentActionModel.actionDuration);
        RelativeSizeSpan absoluteSizeSpan = new RelativeSizeSpan(sizeSpan); // 设置字体相对大小
        // The span runs from the first slash to the end, so in "7/20" characters 1 to 4 are scaled
        // and the "7" keeps full size. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
        // of the span.
        spannableString.setSpan(absoluteSizeSpan, spannableString.toString().indexOf("/"), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的大小
        return spannableString;
    }

    /**
     * Any orientation other than landscape, including an undefined one, counts as not landscape.
     */
    @Override
    public boolean isLandscape(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Prepares the entry at curIndex: it skips one stage header, gives a rest the next action's
     * video and name, loads guide clips and their schedule, resets per-action audio flags, and
     * computes per-repetition time, total time and progress step from the video. Finally it
     * chooses actIndexType and, unless stage 9 is pending, the play-stage code. The rest of the
     * session reads what this method writes, so it must run after each index change.
     */
    @Override
    public void initAction() {

        //整个计划播放完毕
        if(trainingReformer.curIndex >= planReformer.mActionModelArrayList.size()){
            // Nothing else is reset here, so currentActionModel and the timing fields still
            // describe the previous action.
            trainingReformer.currentPlayStage = 6;
            return;
        }
        // A null slot returns with all state unchanged, including currentPlayStage.
        if(planReformer.mActionModelArrayList.get(trainingReformer.curIndex) == null){
            return;
        }
        // 如果当前是组提示页，则切到下一个动作
        if(planReformer.mActionModelArrayList.get(trainingReformer.curIndex).isStage()) {
            // Only one header is skipped; a second header right after it would be treated as an
            // action. Running off the end here returns without setting stage 6, unlike the check
            // above.
            trainingReformer.curIndex ++;
            if(trainingReformer.curIndex >= planReformer.mActionModelArrayList.size())
                return;
        }

        // The list's own entry, not a copy, so the video URL and preview name written below for
        // rests are stored in the plan and persist for later visits.
        ActionModel actionModel = planReformer.mActionModelArrayList.get(trainingReformer.curIndex);
        // 休息时显示下一个动作的动作视频
        if(planReformer.mActionModelArrayList.get(trainingReformer.curIndex).isRest() && trainingReformer.curIndex < trainingReformer.actionModels.size() - 1){
            actionModel.actionVideoURL = planReformer.mActionModelArrayList.get(trainingReformer.curIndex + 1).actionVideoURL;
        }
        // 休息时显示下一个动作的名称
        if(actionModel.isRest() && actionModel.actionIndex < planReformer.mActionModelArrayList.size() - 1){
            // Here the neighbour is found through actionModel.actionIndex, not curIndex, so a
            // rest's actionIndex must equal its position in the plan list for the preview name and
            // indexWithOutRest to come from the action that follows.
            actionModel.actionNameDown = planReformer.mActionModelArrayList.get(actionModel.actionIndex + 1).actionName;
            actionModel.indexWithOutRest = planReformer.mActionModelArrayList.get(actionModel.actionIndex + 1).indexWithOutRest;
        }
        // currentActionModel is what trainToPosition writes back, so the rest edits above travel
        // with it.
        trainingReformer.currentActionModel = actionModel;
        // stageArr is indexed by actionGroupIndex, so each action's group index must be a valid
        // stageArr position. getActionGuideVoice never returns null, so the clip count that
        // follows is just the list size, 0 for an id with no table entry.
        trainingReformer.currentStageModel = trainingReformer.stageArr.get(actionModel.actionGroupIndex);
        // 获取动作讲解声
        trainingReformer.actionGuideVoice = getActionGuideVoice(actionModel);
        // 动作讲解声的数量
        trainingReformer.tipsSoundCount = trainingReformer.actionGuideVoice == null? 0 : trainingReformer.actionGuideVoice.size();
        // 获取要播音的时刻
        trainingReformer.timingA = actionModel.isSecond() ? getTimingArr2(StringUtils.string2Int(actionModel.actionDuration)) : getTimingArr(StringUtils.string2Int(actionModel.actionDuration));
        // The schedule just built is picked by the action's kind: a 30-second action gets [6, 12,
        // 18], 18 repetitions get [4, 8, 12]. The flags reset here let the ending countdown and
        // guide clips start again for the new action; playedProgressAudio is not reset, so the
        // encouragement clip stays limited to one.
        trainingReformer.needWillEndAudio = false;
        trainingReformer.isPlayingTipsAudio = false;
        trainingReformer.isPlayingProgressAudio = false;
        // 动作语音路径
        trainingReformer.actionVoiceURL = VideoUtils.getAlbumTrainPath(actionModel.actionVoiceURL);
        
        // Without a video URL the timing fields oneTimeActionTime, actionNumber, actTotTime and
        // perSecondProgress keep the previous action's values.
        if (!StringUtils.isNull(actionModel.actionVideoURL)) {
            //动作视频播放路径
            trainingReformer.actionVideoUrl = VideoUtils.getAlbumTrainPath(actionModel.actionVideoURL);
            // Logged after the path is resolved, so the log shows the path the player will use.
            LogUtils.d("视频播放路径:", trainingReformer.actionVideoUrl);

            // 单次动作的时间（视频时长的四分之一）
            trainingReformer.oneTimeActionTime = (VideoUtils.getVideoDuration(trainingReformer.actionVideoUrl, new Callback<Float>() {
                @Override
                public void callback(Float duration) {
                    trainingReformer.oneTimeActionTime = duration / 4.0F;
                }
            })) / 4.0F;
            // 动作总次数
            trainingReformer.actionNumber = Integer.valueOf(actionModel.actionDuration);
            // 计算出动作总时间
            trainingReformer.actTotTime = trainingReformer.oneTimeActionTime * trainingReformer.actionNumber;
            // 计算每份时间对应的进度，总进度为1000000
            if(actionModel.isSecond()){ // 按总秒计算的动作
                // Second-based actions get one progress step per second: 30 seconds gives 1000000
                // / 30 = 33333 per step.
                trainingReformer.perSecondProgress = getPerSecondProgress(StringUtils.string2Int(actionModel.actionDuration));
            }else{  // 按次数计算的动作
                // Counted actions use repetitions times a per-repetition factor of
                // oneTimeActionTime / 10, truncated. Example: 2000 gives 2.0, then 200; 12
                // repetitions make 2400 steps and 1000000 / 2400 = 416 per step.
                float perProgress = trainingReformer.oneTimeActionTime / 1000.0F;
                // Any per-repetition time under 10 truncates to 0; the fallback to 1 below keeps
                // the step count above zero as long as the repetition count is positive, so
                // getPerSecondProgress does not divide by zero on this factor.
                int perProgressInt = (int) (100.0F * perProgress);
                // 及时处理有错误的数据
                perProgressInt = perProgressInt == 0 ? 1 : perProgressInt;
                // 每份进度时间对应的进度
                trainingReformer.perSecondProgress = getPerSecondProgress(StringUtils.string2Int(actionModel.actionDuration) * perProgressInt);
            }
        }

        // 1 marks the first entry, 3 the last and 2 any other. A one-entry list gets 3, because
        // the last-entry check runs second and overwrites the 1.
        trainingReformer.actIndexType = 2;
        if(trainingReformer.curIndex == 0){
            trainingReformer.actIndexType = 1;
        }
        if(trainingReformer.curIndex == trainingReformer.actionModels.size() - 1){
            trainingReformer.actIndexType = 3;
        }

        // Stage 9, set by actionFinish, survives initAction. Any other code is replaced by 5 for a
        // rest or 0 for an action, and QUICK_FINISH_TRAIN then forces 6, the same code used past
        // the end of the plan.
        if(trainingReformer.currentPlayStage != 9){
            //给培训页面赋值
            if(actionModel.isRest()){
                trainingReformer.currentPlayStage = 5;
            }else{
                trainingReformer.currentPlayStage = 0;
            }
            if(VersionUpdateCheck.QUICK_FINISH_TRAIN) trainingReformer.currentPlayStage = 6;
        }
    }

    /**
     * When the finished action is the last in its group and a following group exists whose
     * stageCode is "1" or "2", the play stage becomes 9, which the next initAction keeps. Any
     * other case leaves the stage unchanged. Example: a group of 4 actions with actionInGroupIndex
     * 3 and stageArr of size 3 checks stageArr[actionGroupIndex + 1].
     */
    @Override
    public void actionFinish() {
        // These null checks make the call do nothing before initAction has set the current action
        // and group.
        if(trainingReformer.currentActionModel != null && trainingReformer.stageArr != null && trainingReformer.currentStageModel != null){

            // The group-end test compares the position inside the group with the last index of
            // that group's actionArray, so actionInGroupIndex must be zero-based.
            if(trainingReformer.currentStageModel.actionArray.size() - 1 == trainingReformer.currentActionModel.actionInGroupIndex &&
                    (trainingReformer.currentActionModel.actionGroupIndex + 1 < trainingReformer.stageArr.size())){
                StageModel stageModel = trainingReformer.stageArr.get(trainingReformer.currentActionModel.actionGroupIndex + 1);
                // Both codes lead to the same stage; any other stageCode, including null, leaves
                // the stage as it was.
                if("1".equals(stageModel.stageCode)){
                    trainingReformer.currentPlayStage = 9;
                }else if("2".equals(stageModel.stageCode)){
                    trainingReformer.currentPlayStage = 9;
                }
            }
        }
    }

    /**
     * Integer division truncates, so the steps add up to slightly less than 1000000: 1000000 / 3 =
     * 333333, and three steps give 999999. An actionTime of zero throws ArithmeticException.
     */
    private int getPerSecondProgress(int actionTime) {
        return 1000000 / actionTime;
    }

    /**
     * Looks up the action id's clip names, turns each into an asset path under actionVoice, and
     * shuffles them. The head of the returned list is the next clip playActionGuideSound plays, so
     * this order is the play order. An unknown id or a null list from getLstValue yields an empty
     * list, never null.
     */
    @Override
    public List<String> getActionGuideVoice(ActionModel actionModel) {
        List<String> result = new ArrayList<>();
        List<String> actionArr = getLstValue(actionModel.actionId);
        if (actionArr != null) {
            int size = actionArr.size();
            // One Random per call, so each action gets a fresh shuffle.
            Random random = new Random();

            for (String strAction : actionArr) {
                // Names without an underscore are flat files; the rest go into a folder named by
                // the text before the last underscore. Example: "6214112_1_v1" becomes
                // actionVoice/6214112_1/6214112_1_v1.mp3, while "fbfl" becomes
                // actionVoice/fbfl.mp3.
                if (!strAction.contains("_")) {
                    result.add(String.format("actionVoice/%s.mp3", strAction));
                }else {
                    result.add(String.format("actionVoice/%s/%s.mp3", strAction.substring(0, strAction.lastIndexOf("_")), strAction));
                }
            }
            // Each position is swapped with one drawn from the whole list, so the clip order
            // changes between visits to the same action; a single clip stays where it is.
            for (int i = 0; i < size; i++) {
                //产生随机值
                int randomPos = random.nextInt(size);
                Collections.swap(result, i, randomPos);
            }
        }
        return result;
    }

    /**
     * Returns the repetition numbers at which guide clips start, in ascending order so the head is
     * always the next due slot. With the fixed count of 3: 25 repetitions give [4, 8, 12], 18 give
     * [4, 8, 12], 10 give [3, 8], 6 give [3], and 4 or fewer give an empty list. The top two tiers
     * differ only for counts of 1 or 2.
     */
    @Override
    public ArrayList<Integer> getTimingArr(int actDuration) {
        ArrayList<Integer> timingA = new ArrayList<>();
        if (actDuration > TrainingTimeStageT_1) {
            // Logs T_1 + 1, i.e. 21, the lowest count in the top tier.
            LogUtils.d("动作次数区间：", String.valueOf(TrainingTimeStageT_1 + 1));
            if (tipsSoundCount == 1) {
                timingA.add(8);
                LogUtils.d("播1句的场合，第%d次的时候播放", String.valueOf(timingA.get(0)));
            } else if (tipsSoundCount == 2) {
                timingA.add(6);
                timingA.add(12);
                LogUtils.d("播2句的场合，", "第" + String.valueOf(timingA.get(0)) + "、" + String.valueOf(timingA.get(1)) + "次的时候播放");
            } else {
                timingA.add(4);
                timingA.add(8);
                timingA.add(12);
                LogUtils.d("aa", String.format("播3句的场合，第%d、%d、%d次的时候播放", timingA.get(0), timingA.get(1), timingA.get(2)));
            }
        } else if (actDuration > TrainingTimeStageT_2) {
            LogUtils.d("aa", String.format("动作次数区间：%d～%d", TrainingTimeStageT_2 + 1, TrainingTimeStageT_1));
            if (tipsSoundCount == 1) {
                timingA.add(8);
                LogUtils.d("aa", String.format("播1句的场合，第%d次的时候播放", timingA.get(0)));
            } else if (tipsSoundCount == 2) {
                timingA.add(6);
                timingA.add(10);
                LogUtils.d("aa", String.format("播2句的场合，第%d、%d次的时候播放", timingA.get(0), timingA.get(1)));
            } else {
                timingA.add(4);
                timingA.add(8);
                timingA.add(12);
            }
        } else if (actDuration > TrainingTimeStageT_3) {
            // In this tier any count other than 1, including 3, gives two slots.
            if (tipsSoundCount == 1) {
                timingA.add(5);
            } else {
                timingA.add(3);
                timingA.add(8);
            }
        } else if (actDuration > TrainingTimeStageT_4) {
            // This tier has a single slot whatever the clip count.
            timingA.add(3);
        }

        // An empty list means no guide clip ever plays for the action, since both play methods
        // check the size first.
        return timingA;
    }

    /**
     * Second-mark counterpart of getTimingArr. With the fixed count of 3: 30 seconds give [6, 12,
     * 18], 18 seconds give [3, 6, 10], exactly 15 seconds give [4, 8], and 14 or fewer give an
     * empty list. The slots are compared with elapsed time by playActionGuideSoundSecond.
     */
    @Override
    public ArrayList<Integer> getTimingArr2(int actDuration) {
        ArrayList<Integer> timingA2 = new ArrayList<>();
        if (actDuration > TrainingTimeStageS_1) {
            if (tipsSoundCount == 1) {
                timingA2.add(10);
            } else if (tipsSoundCount == 2) {
                timingA2.add(8);
                timingA2.add(15);
            } else {
                timingA2.add(6);
                timingA2.add(12);
                timingA2.add(18);
            }
        } else if (actDuration > TrainingTimeStageS_2) {
            if (tipsSoundCount == 1) {
                timingA2.add(8);
            } else if (tipsSoundCount == 2) {
                timingA2.add(5);
                timingA2.add(10);
            } else {
                timingA2.add(3);
                timingA2.add(6);
                timingA2.add(10);
            }
        } else if (actDuration > TrainingTimeStageS_3) {
            if (tipsSoundCount == 1) {
                timingA2.add(6);
            } else {
                timingA2.add(4);
                timingA2.add(8);
            }
        }
        return timingA2;
    }

    /**
     * Sorts the non-rest actions of train stages into four bins by kind and length, then lets
     * setActionEndingTime give about half of each bin an ending countdown: 3 steps for the shorter
     * bins, 5 for the longer ones. Example: a plan with four 30-second holds gets endingTime 5 on
     * two of them.
     */
    @Override
    public void getEndingTipsAction() {
        ArrayList<Integer> lessTimeArr = new ArrayList<>();
        ArrayList<Integer> moreTimeArr = new ArrayList<>();
        ArrayList<Integer> lessSecondArr = new ArrayList<>();
        ArrayList<Integer> moreSecondArr = new ArrayList<>();
        int actionDuation;
        // Only train stages are scanned and rests are skipped; counted actions under 15 and timed
        // ones under 20 fall into no bin and keep their endingTime.
        for (StageModel temp : trainingReformer.stageArr) {
            if (temp.isTrainStage()) {
                for (ActionModel action : temp.actionArray) {
                    if (!action.isRest()) {
                        if (action.isSecond()) {
                            // Integer.valueOf throws NumberFormatException if a duration is not a
                            // plain integer, which would stop the whole scan.
                            actionDuation = Integer.valueOf(action.actionDuration);
                            // Timed actions: 30 seconds or more go to the 5-step bin, 20 to 29 to
                            // the 3-step bin.
                            if (actionDuation >= 30) {
                                moreSecondArr.add(action.actionIndex);
                            } else if (actionDuation >= 20) {
                                lessSecondArr.add(action.actionIndex);
                            }
                        } else {
                            actionDuation = Integer.valueOf(action.actionDuration);
                            // Counted actions: 20 or more repetitions go to the 5-step bin, 15 to
                            // 19 to the 3-step bin. The branches are exclusive, so an action lands
                            // in at most one bin.
                            if (actionDuation >= 20) {
                                moreTimeArr.add(action.actionIndex);
                            } else if (actionDuation >= 15) {
                                lessTimeArr.add(action.actionIndex);
                            }
                        }
                    }

                }
            }
        }
        // The four sizes logged here are the bins in the order they are passed below.
        LogUtils.d("aa", String.format("15～19次的动作有%d个，20次及以上的动作有%d个，20～29秒的动作有%d个，30秒及以上的动作有%d个", lessTimeArr.size(), moreTimeArr.size(),
                lessSecondArr.size(), moreSecondArr.size()));

        // Each bin is handled on its own, so the half-of-each-bin rule applies separately per bin
        // rather than across the plan.
        setActionEndingTime(lessTimeArr, 3);
        setActionEndingTime(moreTimeArr, 5);
        setActionEndingTime(lessSecondArr, 3);
        setActionEndingTime(moreSecondArr, 5);
    }

    /**
     * baseArr holds actionIndex values, used as positions in trainingReformer.actionModels, so
     * each action's actionIndex must be its position there. An empty list changes nothing.
     */
    @Override
    public void setActionEndingTime(ArrayList<Integer> baseArr, int timeNum) {
        if (baseArr.size() > 0) {
            // Half the bin, rounded down: 1 entry gives 0 and is handled by marking that entry; 2
            // or 3 give 1; 5 gives 2.
            int actionNum = baseArr.size() / 2;
            if (actionNum == 0) {
                trainingReformer.actionModels.get(baseArr.get(0)).endingTime = timeNum;
                LogUtils.d("被选中要倒数的动作：", trainingReformer.actionModels.get(baseArr.get(0)).actionName);
            } else {
                HashSet<Integer> randomNumSet = new HashSet<>();
                // Draws until the set holds actionNum distinct positions; a repeated draw adds
                // nothing and another draw follows, so the number of rounds is random. getRandom's
                // range must offer at least actionNum distinct values for the loop to end.
                while (true) {
                    int randomNum = StringUtils.getRandom(0, baseArr.size() - 1);
                    randomNumSet.add(randomNum);
                    if (randomNumSet.size() >= actionNum) {
                        break;
                    }
                }
                // HashSet order is unspecified, which only affects the log order; every chosen
                // action gets the same timeNum.
                for (int actionIndex : randomNumSet) {
                    trainingReformer.actionModels.get(baseArr.get(actionIndex)).endingTime = timeNum;
                    LogUtils.d("被选中要倒数的动作：", trainingReformer.actionModels.get(baseArr.get(actionIndex)).actionName);
                }
            }
        }
    }

    /**
     * Starts the end-of-action countdown. A timed action announces once when few seconds remain; a
     * counted action announces once when the last endingTime repetitions begin, then passes each
     * remaining repetition number to the callback. Nothing happens for an action whose endingTime
     * is 0 or below.
     */
    @Override
    public void playEndingCount(Callback<String> callback) {
        //是否在准备阶段
        if (trainingReformer.curTimeCount < 0) {
            // Returns before any flag changes, so a countdown cannot begin during the preparation
            // phase.
            return;
        }
        //是否为时长动作
        if (trainingReformer.currentActionModel.isSecond()) {
            // Only actions picked by setActionEndingTime are expected to carry a positive value
            // here.
            int endingTime = trainingReformer.currentActionModel.endingTime;
            if (endingTime > 0) {
                // needWillEndAudio makes the timed branch fire once per action; initAction clears
                // it for the next one.
                if (trainingReformer.needWillEndAudio) {
                    return;
                }
                // Fires once curTimeCount is below endingTime + 3: with endingTime 5 that is at 7
                // or lower. The callback gets null rather than a clip path, and isPlayingTipsAudio
                // is raised so playProgressSound stays silent; this method does not lower it
                // again.
                if (trainingReformer.curTimeCount < endingTime + 3) {
                    LogUtils.d("最后%ld秒", String.valueOf(trainingReformer.currentActionModel.endingTime));
                    trainingReformer.isPlayingTipsAudio = true;
                    trainingReformer.needWillEndAudio = true;
                    LogUtils.d(Video01Presenter.class.getSimpleName(), "开始ending倒数");
                    callback.callback(null);
                }
            }
        } else {
            int endingTime = trainingReformer.currentActionModel.endingTime;
            if (endingTime > 0) {
                // actTime > eeeTime reduces to curTimeCount < oneTimeActionTime * endingTime + 1.
                // Example: actTotTime 24000, oneTimeActionTime 2000 and endingTime 3 give eeeTime
                // 17999, so the announcement fires once curTimeCount is below 6001.
                float actTime = trainingReformer.actTotTime - trainingReformer.curTimeCount;
                // 开始倒数提示的时间点
                float eeeTime = trainingReformer.actTotTime - trainingReformer.oneTimeActionTime * endingTime - 1;
                if (!trainingReformer.needWillEndAudio && (actTime > eeeTime)) {
                    LogUtils.d("最后%ld次", String.valueOf(trainingReformer.currentActionModel.endingTime));
                    trainingReformer.needWillEndAudio = true;
                    // The announcement clip comes from getEndingTimeAudioCount(endingTime) and
                    // plays at most once per action because of needWillEndAudio.
                    callback.callback(NumberOffAudioUtils.getEndingTimeAudioCount(endingTime));
                    LogUtils.d(Video01Presenter.class.getSimpleName(), "开始ending倒数");
                }
                // Runs on every call, independently of the announcement: leftCount is the
                // repetitions still to do. Each new value below endingTime is passed on once as
                // leftCount + 1. Example: 12 repetitions, curActNum 10 and endingTime 3 give
                // leftCount 2, so number 3 is played and leftActCount becomes 2, which stops the
                // same number from repeating on later calls.
                int leftCount = Integer.valueOf(trainingReformer.currentActionModel.actionDuration) - trainingReformer.curActNum;
                if (trainingReformer.leftActCount != leftCount) {
                    if (leftCount < endingTime) {
                        trainingReformer.leftActCount = leftCount;
                        // endingCountDown stays true once set; nothing in this class clears it.
                        trainingReformer.endingCountDown = true;
                        callback.callback(NumberOffAudioUtils.getNumAudio(leftCount + 1));
                        LogUtils.d("剩余%ld个动作", String.valueOf(trainingReformer.leftActCount));
                    }
                }
            }
        }
    }

    /**
     * Plays only when currentTrainTime equals the head of timingA exactly. A call that skips that
     * value leaves the head in place, and the later slots wait behind it because only the head is
     * compared.
     */
    @Override
    public void playActionGuideSoundSecond(SoundInterface soundInterface, int currentTrainTime) {
        if (trainingReformer.timingA != null && trainingReformer.timingA.size() > 0 && currentTrainTime == trainingReformer.timingA.get(0) && trainingReformer.actionGuideVoice != null && trainingReformer.actionGuideVoice.size() > 0) {
            playActionGuideSound(soundInterface);
        }
    }

    /**
     * Same test as the timed form, but against the displayed count in trainDuration parsed by
     * StringUtils.string2Int; last() and next() blank that text when leaving an action.
     */
    @Override
    public void playActionGuideSoundCount(SoundInterface soundInterface) {
        if (trainingReformer.timingA != null && trainingReformer.timingA.size() > 0 && StringUtils.string2Int(trainingReformer.currentActionModel.trainDuration) == trainingReformer.timingA.get(0) && trainingReformer.actionGuideVoice != null && trainingReformer.actionGuideVoice.size() > 0) {
            playActionGuideSound(soundInterface);
        }
    }

    /**
     * Muted volume or a playing encouragement clip skips the slot without consuming it, so the
     * same head is tried again on the next matching call. get(0) relies on the callers' checks
     * that actionGuideVoice is non-empty.
     */
    @Override
    public void playActionGuideSound(final SoundInterface soundInterface ) {
        if (soundInterface.getVolume() == 0 || trainingReformer.isPlayingProgressAudio) {
            return;
        }
        // Raised before playback starts so playProgressSound and the timed ending branch see a
        // guide clip in progress.
        trainingReformer.isPlayingTipsAudio = true;
        soundInterface.playGuideAudio(trainingReformer.actionGuideVoice.get(0), new FitMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(FitMediaPlayer mp) {
                // On completion the flag drops and the heads of both lists are removed together,
                // pairing the nth slot with the nth clip; [4, 8, 12] becomes [8, 12]. Until
                // completion the same head still matches, so a repeat call at that slot could
                // start the same clip again.
                trainingReformer.isPlayingTipsAudio = false;
                if (trainingReformer.timingA.size() > 0) {
                    trainingReformer.timingA.remove(0);
                }
                if (trainingReformer.actionGuideVoice.size() > 0) {
                    trainingReformer.actionGuideVoice.remove(0);
                }
            }
        });
    }

    /**
     * 播放励志声音
     */
    @Override
    public void playProgressSound(Context context, TrainingReformer trainingReformer, Callback<String> callback) {
        // Works on the trainingReformer argument, which shadows the field of the same name. At
        // most one encouragement clip is chosen: playedProgressAudio stays true after the first.
        // It is skipped outside train stages, during rests and while a guide clip plays.
        if (trainingReformer.currentStageModel.isTrainStage()) {
            if (trainingReformer.currentActionModel.isRest() || trainingReformer.isPlayingTipsAudio || trainingReformer.playedProgressAudio) {
                return;
            }
            // The threshold is 40% of trainDuration * 60: trainDuration 20 gives 480, so the clip
            // is chosen once totTimeCount passes 480.
            float fff = (float) (trainingReformer.trainDuration * 60.0F * 0.4);
            if (trainingReformer.totTimeCount > fff) {
                {

                    // Set before the asset lookup, so a failed lookup still counts as played and
                    // is not retried.
                    trainingReformer.playedProgressAudio = true;

                    try {
                        // Lists the encourageVoice asset folder and picks a name with
                        // StringUtils.getRandom(0, files.length). The relative path goes to the
                        // callback, which plays it; nothing is played here. An IOException is only
                        // logged.
                        String[] files =context.getResources().getAssets().list("encourageVoice");
                        callback.callback(String.format("encourageVoice/%s", files[StringUtils.getRandom(0, files.length)]));
                    } catch (IOException e) {
                        LogUtils.e(e);
                    }

                }
            }
        }
    }

    /**
     * trainDuration 20 gives 1200 / 3 = 400, so this is true from totTimeCount 400 on, equality
     * included, unlike the strict test in playProgressSound.
     */
    @Override
    public boolean isOverOneThirdOfTime() {
        return trainingReformer.totTimeCount >= (trainingReformer.trainDuration * 60.0F) / 3;
    }

    /*
    * 根据动作ID取动作讲解声的基础List
    * */
    private List<String> getLstValue(String strKey) {
        // Builds both tables on first use, then returns the values at every position whose key
        // equals strKey, in table order, or null when none match. Example: "825" sits at positions
        // 0 and 996, so the result is two copies of "6214141_v1".
        List<Integer> index;
        List<String> arr;
        // Each table is filled once per presenter instance; both are instance fields, so every new
        // presenter rebuilds them.
        if (lstKey == null) {
            setLstKey();
        }
        if (lstValue == null) {
            setLstValue();
        }
        // Positions, not values, are collected first, because one key can own several clips.
        index = getIndex(strKey);
        if (index.size() == 0) {
            // null rather than an empty list; getActionGuideVoice checks for it.
            arr = null;
        } else {
            arr = new ArrayList<>();
            for (int i : index) {
                arr.add(lstValue.get(i));
            }
        }
        return arr;
    }

    /**
     * Linear scan over all 997 keys, collecting every match, so duplicates give several clips:
     * "453" appears eight times. A key that StringUtils.isNull flags returns an empty list without
     * scanning.
     */
    private List<Integer> getIndex(String strKey) {
        List<Integer> list = new ArrayList<>();

        if (!StringUtils.isNull(strKey)) {
            for (int i = 0; i < lstKey.size(); i++) {
                if (strKey.equals(lstKey.get(i))) {
                    list.add(i);
                }
            }
        }
        return list;
    }

    /**
     * Parallel tables: position i in lstKey, an action id, goes with position i in lstValue, a
     * clip name. Both hold 997 entries, so an entry added, removed or moved in one must be matched
     * at the same position in the other.
     */
    private List<String> lstKey = null;
    private List<String> lstValue = null;

    /**
     * Keys run mostly downward with repeats, then a second block from "870" upward. Lookup depends
     * only on position pairing with lstValue, since getActionGuideVoice shuffles the result
     * anyway.
     */
    private void setLstKey() {
        lstKey = new ArrayList<>();
        // Position 0, paired with "6214141_v1"; the same key comes back at the final position 996
        // with the same value.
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
        // Adjacent repeats give one action several clips: "512" at positions 17 and 18 maps to
        // "6214284_v1" and "6213739_v2".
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
        lstKey.add("459");
        lstKey.add("459");
        lstKey.add("459");
        lstKey.add("458");
        lstKey.add("458");
        lstKey.add("457");
        lstKey.add("457");
        lstKey.add("456");
        lstKey.add("456");
        lstKey.add("455");
        lstKey.add("455");
        lstKey.add("454");
        // Eight consecutive "453" entries, positions 104 to 111, give that action eight clips, so
        // its per-action clip count is 8.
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
        lstKey.add("419");
        lstKey.add("418");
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
        // "390" at position 182 appears again at position 871, so its lookup returns "6214155_v1"
        // and "yjjdsbb" from two distant places.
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
        lstKey.add("360");
        lstKey.add("359");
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
        lstKey.add("28");
        lstKey.add("27");
        lstKey.add("26");
        lstKey.add("26");
        lstKey.add("25");
        lstKey.add("25");
        lstKey.add("25");
        lstKey.add("25");
        lstKey.add("24");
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
        // Last key of the descending block: "1" at position 820, paired with "6213722_v1".
        lstKey.add("1");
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
        // "390", "392" and "391" reappear at positions 871 to 873, and getIndex collects these
        // along with their earlier positions.
        lstKey.add("390");
        lstKey.add("392");
        lstKey.add("391");
        lstKey.add("887");
        lstKey.add("888");
        lstKey.add("889");
        lstKey.add("889");
        lstKey.add("890");
        lstKey.add("890");
        lstKey.add("893");
        lstKey.add("893");
        lstKey.add("893");
        lstKey.add("894");
        lstKey.add("894");
        lstKey.add("894");
        // "1152" at positions 886 and 887 maps to "6213739_v2" and "6213778_v1".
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
        // Position 996, the last; it repeats the key at position 0.
        lstKey.add("825");
    }

    /**
     * Clip names in key order. Names with an underscore become folder and file paths in
     * getActionGuideVoice, names without one become flat files, and several names recur at
     * different positions, so different actions can share a clip.
     */
    private void setLstValue() {
        lstValue = new ArrayList<>();
        // Position 0, the value for the first "825".
        lstValue.add("6214141_v1");
        lstValue.add("6214112_1_v1");
        lstValue.add("6213739_v2");
        lstValue.add("6214303_v1");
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
        lstValue.add("6213838_v1");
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
        // Position 65, paired with key "481"; with no underscore it resolves to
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
        lstValue.add("6214137_v3");
        lstValue.add("6214137_v2");
        lstValue.add("6214137_v1");
        lstValue.add("6214136_v2");
        lstValue.add("6214136_v1");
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
        lstValue.add("6214137_v3");
        lstValue.add("6214137_v2");
        lstValue.add("6214137_v1");
        lstValue.add("6214136_v2");
        lstValue.add("6214136_v1");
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
        // Position 775, for key "29"; the whole string becomes the file name, giving
        // actionVoice/6213762/6213762_v1 20cm.mp3.
        lstValue.add("6213762_v1 20cm");
        lstValue.add("6213762_v1");
        lstValue.add("6213751_v2");
        lstValue.add("6213760_v2");
        lstValue.add("6213760_v1");
        lstValue.add("6213722_v1");
        lstValue.add("6213764_v3");
        lstValue.add("6213764_v2");
        lstValue.add("6213762_v2");
        lstValue.add("6213762_v1 20cm");
        lstValue.add("6213762_v1");
        lstValue.add("6213751_v2");
        lstValue.add("6213760_v2");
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
        // Position 820, the only clip for key "1".
        lstValue.add("6213722_v1");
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
        lstValue.add("6214137_v3");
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
        lstValue.add("yxxstj");
        lstValue.add("6213932_v2");
        lstValue.add("stbyyh");
        lstValue.add("yxxstj");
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
        // Position 871, the second clip for key "390".
        lstValue.add("yjjdsbb");
        lstValue.add("yjjgdxbblg");
        lstValue.add("yjjgdxbblg");
        lstValue.add("6214263_v1");
        lstValue.add("6214263_1_v1");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214093_1_v2");
        lstValue.add("6214093_1_v1");
        lstValue.add("6214093_1_v2");
        lstValue.add("6213739_v2");
        lstValue.add("6213778_1_v1");
        lstValue.add("6213778_1_v2");
        lstValue.add("6213739_v2");
        lstValue.add("6213778_v2");
        lstValue.add("6213778_v1");
        lstValue.add("6213739_v2");
        lstValue.add("6213778_v1");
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
        // Position 996, matching the final "825" key, so that action's two entries name the same
        // clip.
        lstValue.add("6214141_v1");
    }
}
