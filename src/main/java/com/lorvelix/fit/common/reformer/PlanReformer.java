/*
 * Turns a plan-detail ResponseModel into display-ready PlanModel, StageModel and ActionModel
 * objects held in public fields. dataToPlanReformer does most of the work. It fills the plan
 * header and its ordered course list from entPlan. It then fills the selected course from entSinP
 * and calls stageArray to build that course's stages and actions. stageArray also rebuilds the
 * flat mActionModelArrayList, appends media URLs to the list the caller passes in and adds to
 * progressMax, so these results are meant to be read after dataToPlanReformer returns. Display
 * text comes from string resources through String.format, and punch counts are read from the
 * shared BaseApplication.headModel.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanReformer extends BaseReformer implements Serializable {
    public String message;
    /**
     * Courses of the plan in server order, each tagged with its 1-based position in strCurIndex;
     * rebuilt only when entPlan is present.
     */
    public ArrayList<PlanModel> _individualArray;
    public PlanModel _planInfo, _individualInfo;
    /**
     * Flat list of every action across all stages in play order, replaced by a new list on each
     * stageArray call, even when the course has no stages.
     */
    public ArrayList<ActionModel> mActionModelArrayList;
    /**
     * _dataType ends as "0" when only entPlan is present, "2" when entSinP has no planId, and "1"
     * when entSinP carries a planId; entSinP is handled second, so it wins when both are present.
     */
    public String  _dataType, _customDetailId, weekInfo, startDate;
	public String strFeeling,punchDays,continuousDays,restTime,energyTag;
    public boolean isAdjustAction = false; // 是否已经调整过计划了
    /**
     * progressMax is only added to in stageArray and never reset in this class, so it sums the
     * progress units of every action converted on this instance.
     */
    public float progressMax, costCalorie;
    public int costTime;

    /**
     * Reads entPlan first and entSinP second; when both are present and entSinP has a planId, its
     * plan fields replace the _planInfo built from entPlan. Fields that neither branch touches
     * keep their previous values, so a reused instance can hold data from more than one response.
     */
    public void dataToPlanReformer(ResponseModel responseModel) {
        message = responseModel.message;
        ResponseModel.TrainData lstPlan = responseModel.entPlan;
        if (lstPlan != null){
            _dataType = "0";
            _planInfo = new PlanModel();
            _planInfo.planId = lstPlan.planId;
            _planInfo.planName = lstPlan.planName;//计划名称
            _planInfo.planStateCode = lstPlan.stateCode;
            _planInfo.numberOfParticipants = lstPlan.numberOfParticipants;
            _planInfo.planIntroduce = lstPlan.summary;
            _planInfo.detailSummary = lstPlan.comment;
            // Counts become display strings through resource format patterns; planTrainDuration
            // here is built from sectionCount, not from a duration.
            _planInfo.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_168), lstPlan.sectionCount);
            _planInfo.planKaluri = String.format(StringUtils.getStringResources(R.string.common_167), lstPlan.calorie);
            _planInfo.planDifficultyLevel = StringUtils.difficultyLevel(lstPlan.difficultyLevel);//计划难度等级
            _planInfo.part = lstPlan.part;
            _planInfo.avgTime = lstPlan.avgTime;
            _planInfo.planImageURL = lstPlan.imageURL;//图片地址
            _planInfo.olapInfo = lstPlan.olapInfo;
            _planInfo.numberOfParticipants = lstPlan.numberOfParticipants;

            _individualArray = new ArrayList<>();
            _planInfo.trainFrequency = lstPlan.trainFrequency;

            // lstIndividual must be non-null, since the enhanced for loop dereferences it.
            for (ResponseModel.TrainData lstIndividualBean : lstPlan.lstIndividual) {

                PlanModel individualModel = new PlanModel();
                individualModel.planId = lstIndividualBean.planId;
                individualModel.planName = lstIndividualBean.planName;//课程名称
                individualModel.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_169), lstIndividualBean.trainDuration);
                individualModel.duration = lstIndividualBean.trainDuration;//时长
                individualModel.kaluri = lstIndividualBean.calorie;//卡路里
                individualModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_171), lstIndividualBean.calorie,
                        StringUtils.difficultyLevel(lstIndividualBean.difficultyLevel), lstIndividualBean.apparatus);//课程摘要
                // courseInfo is finishNumber, then the common_013 resource text, then " · " and
                // the difficulty label.
                individualModel.courseInfo = lstIndividualBean.finishNumber + StringUtils.getStringResources(R.string.common_013) + " · "
                        + StringUtils.difficultyLevel(lstIndividualBean.difficultyLevel);
                individualModel.trainDuration = lstIndividualBean.trainDuration;//时长
                individualModel.planStateCode = lstIndividualBean.stateCode;
                // Only state code "1" gets the common_164 label; every other code, null included,
                // gets an empty string rather than null.
                if ("1".equals(lstIndividualBean.stateCode)) {
                    individualModel.planState = StringUtils.getStringResources(R.string.common_164);//状态
                } else {
                    individualModel.planState = "";//状态
                }
                individualModel.planImageURL = lstIndividualBean.imageURL;
                individualModel.olapInfo = lstIndividualBean.olapInfo;
                // indexOf returns the first element equal to this one, so the third course gets
                // "3"; an equal earlier element would give its number instead, and the repeated
                // scan makes the loop quadratic in list length.
                individualModel.strCurIndex = String.valueOf(lstPlan.lstIndividual.indexOf(lstIndividualBean)+1);
                _individualArray.add(individualModel);
            }
        }

        ResponseModel.TrainData responserSelectCourse = responseModel.entSinP;
        // "2" marks the selected course as standalone until a planId that passes the
        // StringUtils.isNull check upgrades it to "1" with its own plan header.
        if (responserSelectCourse != null) {
            _dataType = "2";
            if (!StringUtils.isNull(responserSelectCourse.planId)) {
                _dataType = "1";
                _planInfo = new PlanModel();
                _planInfo.planId = responserSelectCourse.planId;
                _planInfo.planName = responserSelectCourse.planName;
                _planInfo.planIntroduce = responserSelectCourse.summary;
                _planInfo.detailSummary = responserSelectCourse.comment;
                _planInfo.planDifficultyLevel = StringUtils.difficultyLevel(responserSelectCourse.difficultyLevel);
                _planInfo.planImageURL = responserSelectCourse.imageURL;
                _planInfo.olapInfo = responserSelectCourse.olapInfo;
                _planInfo.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_168), responserSelectCourse.sectionCount);
                _planInfo.planKaluri = String.format(StringUtils.getStringResources(R.string.common_167), responserSelectCourse.calorie);
                _planInfo.numberOfParticipants = responserSelectCourse.numberOfParticipants;
            }

            // _individualInfo is rebuilt each time entSinP is present; its planId holds the
            // course's individualId, and duration and calorie come from the individual-level
            // fields rather than the plan totals.
            _individualInfo = new PlanModel();
            _individualInfo.planIsCollection = responserSelectCourse.isCollection;
            _individualInfo.sectionCount = responserSelectCourse.sectionCount;
            _individualInfo.avgTime = responserSelectCourse.avgTime;
            _individualInfo.currentSection = responserSelectCourse.currentSection;
            _individualInfo.finishSection = responserSelectCourse.finishNumber;
            _individualInfo.trainDuration = responserSelectCourse.trainDuration;
            _individualInfo.planId = responserSelectCourse.individualId;
            _individualInfo.planImageURL = responserSelectCourse.imageURL;//图片地址
            _individualInfo.planName = responserSelectCourse.individualName;
            _individualInfo.planIntroduce = responserSelectCourse.summary;
            _individualInfo.detailSummary = responserSelectCourse.introduce;
            _individualInfo.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_169), responserSelectCourse.individualTrainDuration);
            _individualInfo.planKaluri = String.format(StringUtils.getStringResources(R.string.common_167), responserSelectCourse.individualCalorie);
            _individualInfo.duration = responserSelectCourse.individualTrainDuration;
            _individualInfo.kaluri = responserSelectCourse.individualCalorie;
            _individualInfo.planDifficultyLevel = StringUtils.difficultyLevel(responserSelectCourse.individualDifficultyLevel);
            _individualInfo.planApparatusName = responserSelectCourse.apparatus;
            _individualInfo.apparatusDesc = responserSelectCourse.apparatusDesc;
            _individualInfo.part = responserSelectCourse.part;
            _individualInfo.actionCount = String.format(StringUtils.getStringResources(R.string.common_172), responserSelectCourse.actionNum);
            _individualInfo.actionNum = responserSelectCourse.actionNum;
            _individualInfo.bgmUrl = responserSelectCourse.bgmUrl;
            _individualInfo.stageCode = responserSelectCourse.stageCode;
            _individualInfo.olapInfo = responserSelectCourse.olapInfo;

            // Train frequency is only read from the plan object, so it is copied only when entPlan
            // came in the same response.
            if (lstPlan != null) {
                _individualInfo.trainFrequency = lstPlan.trainFrequency;
            }
            _individualInfo.numberOfParticipants = responserSelectCourse.numberOfParticipants;
            _individualInfo.isProduct = responserSelectCourse.isProduct;
            _individualInfo.updateTime = responserSelectCourse.updateTime;
            _individualInfo.updateComment = responserSelectCourse.updateComment;
            _individualInfo.commentNumber = responserSelectCourse.commentNumber;
            _individualInfo.lstNewComment = responserSelectCourse.lstNewComment;
            _individualInfo.campFlag = responserSelectCourse.campFlag;

            // urlSet starts with the background music URL, added even if null; stageArray then
            // appends each action's non-empty video and voice URLs in play order, and the same
            // list becomes videoURLArray.
            ArrayList<String> urlSet = new ArrayList<>();
            urlSet.add(_individualInfo.bgmUrl);

            _individualInfo.stageArray = stageArray(responserSelectCourse,urlSet);
            _individualInfo.videoURLArray = urlSet;
        }
        // Punch and continuous day counts come from the app-wide header model and stay unchanged
        // when it is not set.
        if (BaseApplication.headModel != null){
            punchDays = BaseApplication.headModel.punchDays;//已打卡天数
            continuousDays = BaseApplication.headModel.continuousDays;//已连续天数
        }
    }

    /**
     * Builds one StageModel per server stage and, inside each, one ActionModel per action,
     * numbering actions three ways: a running index across the course, an index within the stage
     * and an index among type "0" actions only. urlSet is modified in place. With stages of 3 and
     * 2 actions, actionIndex runs 0 to 4, actionInGroupIndex runs 0,1,2,0,1 and actionGroupIndex
     * is 0,0,0,1,1.
     */
    public ArrayList<StageModel> stageArray(ResponseModel.TrainData getSingleCourseData, ArrayList<String> urlSet) {
        ArrayList<StageModel> stageArray = new ArrayList<>();
        mActionModelArrayList = new ArrayList<>();

        // Without stages the result is an empty list, mActionModelArrayList is left empty and
        // progressMax is unchanged.
        if (getSingleCourseData.lstStag == null) {
            return stageArray;
        }
        int actionIndex = 0;
        int actionGroupIndex = 0;
        // Counts only actions of type "0"; other actions keep ActionModel's default for
        // indexWithOutRest, so types "0","1","0" get 0, nothing, 1.
        int indexWithOutRest = 0;

        for (ResponseModel.StageData resposeStage : getSingleCourseData.lstStag) {
            StageModel stage = new StageModel();
            stage.stageCode = resposeStage.stageCode;
            stage.stageName = resposeStage.stagName;
            stage.actionCount = String.format(StringUtils.getStringResources(R.string.common_010), resposeStage.actNum);
            // actionNum is the course-wide total copied to every stage, while the actionCount text
            // uses the stage's own actNum.
            stage.actionNum = getSingleCourseData.actionNum;
            stage.olapInfo = resposeStage.olapInfo;

            // Marks the stage whose code matches the course's current stageCode; the course
            // stageCode must be non-null, since equals is called on it.
            if (getSingleCourseData.stageCode.equals(stage.stageCode))
                stage.stageState = "YES";

            ArrayList<ActionModel> actionArray = new ArrayList<>();
            int indexInActionGroupIndex = 0;
            for (ResponseModel.ActionData responseAction : resposeStage.lstAction) {
                ActionModel action = new ActionModel();

                action.actionIndex = actionIndex++;
                action.actionInGroupIndex = indexInActionGroupIndex++;

                action.actionGroupIndex = actionGroupIndex;
                action.actionId = responseAction.actionId;
                action.originActionId = responseAction.actionId;

                action.originGroupId = responseAction.groupId;
                action.groupId = responseAction.groupId;
                action.advRetreat = responseAction.advRetreat;
                action.actionName = responseAction.name;
                // Neighbour indexes are stored as text with no bounds check, so the first action
                // gets "-1" and the last gets one past the end.
                action.actionNameUp = String.valueOf(action.actionIndex - 1);
                action.actionNameDown = String.valueOf(action.actionIndex + 1);
                action.actionType = responseAction.type;
                if ("0".equals(action.actionType)) {
                    action.indexWithOutRest = indexWithOutRest++;
                }
                action.actionDuration = responseAction.duration;
                action.actionImageURL = responseAction.imageURL;
                action.actionVideoURL = responseAction.actionVideoURL;
                action.actionVoiceURL = responseAction.actionVoiceURL;

                action.difficultyLevel = StringUtils.difficultyLevel(responseAction.difficultyLevel);
                action.apparatus = responseAction.apparatus;
                action.apparatusDesc = getSingleCourseData.apparatusDesc;
                action.part = responseAction.part;
                action.olapInfo = responseAction.olapInfo;
                action.isLike = responseAction.isLike;
                action.inputDate = responseAction.inputDate;
                action.isWholeBody = responseAction.isWholeBody;
                action.energyActFlag = responseAction.energyActFlag;
                action.endTime = responseAction.endTime;

                // Comments keep both title and text, while errors keep only text; both server
                // lists must be non-null for these loops.
                action.lstComment = new ArrayList<>();
                action.lstError = new ArrayList<>();

                for (ResponseModel.ActionData.LstComment responseComment : responseAction.lstComment) {
                    ActionModel.CommentErrorEntity commentErrorEntity = new ActionModel.CommentErrorEntity();
                    commentErrorEntity.comment = responseComment.comment;
                    commentErrorEntity.commentTitle = responseComment.commentTitle;
                    action.lstComment.add(commentErrorEntity);
                }
                for (ResponseModel.ActionData.LstError responseError : responseAction.lstError) {
                    ActionModel.CommentErrorEntity commentErrorEntity = new ActionModel.CommentErrorEntity();
                    commentErrorEntity.comment = responseError.comment;
                    action.lstError.add(commentErrorEntity);
                }

                action.lstAudio01 = responseAction.lstAudio01;
                action.lstAudio02 = responseAction.lstAudio02;
                action.isWhiteBg = responseAction.isWhiteBg;
                action.muscleImage = responseAction.muscleImage;
                action.hasActionInfo = responseAction.promptState;
                action.actionDurationUnit = responseAction.durationUnit;
                action.videoTime = responseAction.videoTime;

                // Only URLs that pass the StringUtils.isNull check are queued, in action order.
                if (!StringUtils.isNull(responseAction.actionVideoURL)){
                    urlSet.add(action.actionVideoURL);
                }
                if (!StringUtils.isNull(responseAction.actionVoiceURL)){
                    urlSet.add(action.actionVoiceURL);
                }
                // Rest actions add nothing. When isSecond holds, the duration is added as is;
                // otherwise it is scaled by videoTime divided by 4, so videoTime "8" and duration
                // "3" add 2 × 3 = 6. On that path videoTime must parse as a float, or
                // Float.valueOf throws.
                if (!action.isRest()){
                    if (action.isSecond()) {
                        progressMax += StringUtils.string2Int(action.actionDuration);
                    }else {
                        progressMax += (Float.valueOf(responseAction.videoTime)/4)*StringUtils.string2Int(action.actionDuration);
                    }
                }

                actionArray.add(action);
                // Each action goes into both its stage's list and the flat list, so the two share
                // the same objects.
                mActionModelArrayList.add(action);
            }
            stage.actionArray = actionArray;
            stageArray.add(stage);
            // Advances once per stage, so actionGroupIndex equals the stage's position in the
            // result.
            actionGroupIndex++;
        }
        return stageArray;
    }

    private ResponseModel.TrainData actionName(ResponseModel.TrainData lstPlan) {
        return lstPlan;
    }
}
