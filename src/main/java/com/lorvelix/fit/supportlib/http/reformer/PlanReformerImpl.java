/*
 * Turns a plan-detail response into a PlanReformer that the screens read. The string entry point
 * splits the payload on "±" into the main plan JSON, an optional CourseSyncModel and an optional
 * second PlanData, parses them with Gson, and passes the main PlanData to the model entry point.
 * That method lays the sync status over the server states, fills the plan info and the section
 * list from entPlan, then builds the single-section detail from entSinP. The section detail is
 * built in a fixed order: the connect-action map through convertActionData, then stages and
 * resource URLs through stageArray, then the flat action list through convertData, which reads the
 * stages just made. The sync model and the second PlanData live in instance fields, so calls share
 * them.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.PlanData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.ConnectActionModel;
import com.lorvelix.fit.common.model.CourseSyncModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps per-conversion state in fields, so a result depends on what earlier calls left in
 * courseSyncModel and sinPlanData as well as on the current input.
 */
public class PlanReformerImpl implements ReformerInterface
{
    /**
     * Reformer being built. A new one is created on each model-level conversion, and stageArray
     * writes its flat action list and progressMax into it, so stageArray needs this set first.
     */
    private PlanReformer bannerReformer;

    /**
     * Second PlanData taken from the third "±" part. Its entPlan.lstIndividual and entSinP take
     * precedence over the main response's, and it is replaced by an empty PlanData when null.
     */
    private PlanData sinPlanData;

    /**
     * First "±" part, the JSON that is parsed into the main PlanData.
     */
    private String strNormalJson;

    /**
     * Sync status taken from the second "±" part. When they are non-empty, its entStatus values
     * override the server's state codes, current section and finish count.
     */
    private CourseSyncModel courseSyncModel;

    /**
     * Parses the parts of strJson by position: part 0 is the main PlanData JSON, part 1 a
     * CourseSyncModel and part 2 a second PlanData. A missing part leaves its field as an earlier
     * call left it, so a payload without "±" reuses the last sync model and second plan. The
     * result is whatever the model overload returns, which is null when Gson yields null for the
     * main JSON.
     */
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isNeedUID)
    {
        Gson gson = FitGsonFactory.create();
        // For example, a payload "A±B" splits into two parts, so courseSyncModel is parsed from B
        // while sinPlanData is left untouched.
        String[] strBack = strJson.split("±");
        if(strBack.length>=1) {
            strNormalJson = strBack[0];
        }
        if(strBack.length>=2) {
            courseSyncModel = gson.fromJson(strBack[1], CourseSyncModel.class);
        }
        if(strBack.length>=3) {
            sinPlanData = gson.fromJson(strBack[2], PlanData.class);
        }
        // The two log lines bracket the main parse with millisecond timestamps, so the time Gson
        // spends can be read from the log.
        LogUtils.d("json转model开始dataToReformer:",String.valueOf(System.currentTimeMillis()));
        PlanData model = gson.fromJson(strNormalJson, PlanData.class);
        LogUtils.d("json转model结束dataToReformer:",String.valueOf(System.currentTimeMillis()));
        return dataToReformer(strKey, model, isNeedUID);
    }

    /**
     * This reformer serves no URL and returns null for every value.
     */
    @Override
    public String getURL(EnumConstant.FitUrl url)
    {
        return null;
    }

    /**
     * Returns null, so no further reformer is chained after this one.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
    {
        return null;
    }

    /**
     * Builds the PlanReformer from the main PlanData together with the sync model and second
     * PlanData held in fields. Returns null for a null model. Otherwise _dataType ends as "0" when
     * only entPlan is present, "2" when entSinP has no planId and "1" when it has one. With
     * neither present, _dataType keeps the PlanReformer default, and tag is set to "0" in every
     * case.
     */
    @Override
    public BaseReformer dataToReformer(String strKey, BaseData model, boolean isNeedUID)
    {
        if(model == null) return null;
        // Casts without a check, so callers must pass a PlanData.
        PlanData planData = (PlanData)model;
        bannerReformer = new PlanReformer();
        // Makes sure courseSyncModel and its entStatus exist, so every later read of entStatus can
        // skip null checks.
        if(courseSyncModel == null) {
            courseSyncModel = new CourseSyncModel();
        }
        courseSyncModel.entStatus = (courseSyncModel.entStatus==null)?new CourseSyncModel():(courseSyncModel.entStatus);
        // Collects the sync data into entStatus. When entStatus has no planId, the top-level
        // fields are copied into it; otherwise only its own stateCode is cleaned. In both cases
        // "#" is stripped from the state code, so "#1#" becomes "1", and a null code becomes "".
        if(StringUtils.isNull(courseSyncModel.entStatus.planId)){
            courseSyncModel.entStatus.stateCode = StringUtils.isNull(courseSyncModel.stateCode)?"":courseSyncModel.stateCode.replaceAll("#","");
            courseSyncModel.entStatus.planId = courseSyncModel.planId;
            courseSyncModel.entStatus.individualId = courseSyncModel.individualId;
            courseSyncModel.entStatus.finishNumber = courseSyncModel.finishNumber;
            courseSyncModel.entStatus.currentSection = courseSyncModel.currentSection;
            courseSyncModel.entStatus.oppositePlanId = courseSyncModel.oppositePlanId;
        }else{
            courseSyncModel.entStatus.stateCode = StringUtils.isNull(courseSyncModel.entStatus.stateCode)?"":courseSyncModel.entStatus.stateCode.replaceAll("#","");
        }

        // Later lookups read sinPlanData.entPlan and sinPlanData.entSinP, so a missing second plan
        // is replaced by an empty one.
        sinPlanData = (sinPlanData==null)?new PlanData():sinPlanData;

        //message
        bannerReformer.message = planData.message;

        // A multi-section plan fills _planInfo and the section list, and _dataType "0" holds only
        // if no section detail follows below.
        ResponseModel.TrainData entPlan = planData.entPlan;//包含单节训练
        if (entPlan != null)
        {
            bannerReformer._dataType = "0";
            bannerReformer._planInfo = new PlanModel();
            bannerReformer._planInfo.planId = entPlan.planId;
            bannerReformer._planInfo.planName = entPlan.planName;
            // A non-empty sync state code takes the place of entPlan.stateCode, so a locally
            // changed status shows before the server has it.
            bannerReformer._planInfo.planStateCode = StringUtils.isNull(courseSyncModel.entStatus.stateCode)?entPlan.stateCode:courseSyncModel.entStatus.stateCode;
            bannerReformer._planInfo.mulStateCode = entPlan.mulStateCode;
            bannerReformer._planInfo.numberOfParticipants = entPlan.numberOfParticipants;
            bannerReformer._planInfo.planIntroduce = entPlan.summary;
            bannerReformer._planInfo.detailSummary = entPlan.comment;
            bannerReformer._planInfo.planApparatusName = entPlan.apparatus;
            bannerReformer._planInfo.apparatusDesc = entPlan.apparatusDesc;
            // 计划节数
            bannerReformer._planInfo.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_168), entPlan.sectionCount);
            // 消耗卡路里
            bannerReformer._planInfo.planKaluri = String.format(StringUtils.getStringResources(R.string.common_167), entPlan.calorie);
            // 难度级别
            bannerReformer._planInfo.planDifficultyLevel = StringUtils.difficultyLevel(entPlan.difficultyLevel);
            bannerReformer._planInfo.part = entPlan.part;
            bannerReformer._planInfo.avgTime = entPlan.avgTime;
            bannerReformer._planInfo.planImageURL = entPlan.imageURL;
            bannerReformer._planInfo.olapInfo = entPlan.olapInfo;
            bannerReformer._planInfo.trainFrequency = entPlan.trainFrequency;
            bannerReformer._planInfo.numberOfParticipants = entPlan.numberOfParticipants;
            bannerReformer._planInfo.planIndividualId = entPlan.planIndividualId;
            bannerReformer._individualArray = new ArrayList<>();
            // Sections come from the second plan's entPlan.lstIndividual when it has one,
            // otherwise from the main entPlan. The loop iterates the chosen list without a null
            // check, so that list must be non-null.
            ArrayList<ResponseModel.TrainData> planDataArray = this.sinPlanData.entPlan==null||this.sinPlanData.entPlan.lstIndividual==null?entPlan.lstIndividual:sinPlanData.entPlan.lstIndividual;
            for (ResponseModel.TrainData individual : planDataArray)
            {
                // Each section becomes a PlanModel holding raw values plus display strings
                // formatted from string resources.
                PlanModel tempModel = new PlanModel();
                tempModel.planId = individual.planId;
                tempModel.planName = individual.planName;
                // 单节训练时间
                tempModel.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_169), individual.trainDuration);
                tempModel.duration = individual.trainDuration;
                // 单节消耗卡路里
                tempModel.kaluri = individual.calorie;
                // 单节简介：消耗卡路里、难度级别、器械
                tempModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_171), individual.calorie, StringUtils.difficultyLevel(individual.difficultyLevel), individual.apparatus);
                // 课程信息：时长 · 消耗卡路里 · 难度级别
                tempModel.courseInfo = individual.trainDuration + StringUtils.getStringResources(R.string.common_013) + " · " + String.format(StringUtils.getStringResources(R.string.common_167), individual.calorie)
                        + " · " + StringUtils.difficultyLevel(individual.difficultyLevel);
                // 训练时长
                tempModel.trainDuration = individual.trainDuration;
                //训练状态
                tempModel.planStateCode = StringUtils.isNull(courseSyncModel.entStatus.stateCode)?individual.stateCode:courseSyncModel.entStatus.stateCode;
                // With a sync state present, planStateCode and mulStateCode of every section are
                // both set to that one code. Without it, each section keeps its own stateCode, and
                // mulStateCode comes from the plan.
                tempModel.mulStateCode = StringUtils.isNull(courseSyncModel.entStatus.stateCode)?entPlan.mulStateCode:courseSyncModel.entStatus.stateCode;
                // The label from common_164 is given only for the server state "1"; every other
                // state, and a null one, gets an empty label.
                if("1".equals(individual.stateCode)) {
                    tempModel.planState = StringUtils.getStringResources(R.string.common_164);
                }else
                    tempModel.planState = "";
                tempModel.planImageURL = individual.imageURL;
                tempModel.olapInfo = individual.olapInfo;
                // 1-based position of the entry in the main entPlan.lstIndividual, found with
                // indexOf, so the second entry gives "2". An entry that indexOf cannot find gives
                // "0".
                tempModel.strCurIndex = String.valueOf(entPlan.lstIndividual.indexOf(individual)+1);
                tempModel.energyFlag = individual.energyFlag;
                // energyTag is overwritten on each pass, so after the loop it holds the last
                // section's energyFlag; the section branch below may replace it again.
                bannerReformer.energyTag = individual.energyFlag;
                tempModel.effectTime = individual.effectTime;
                bannerReformer._individualArray.add(tempModel);
            }
        }

        // Single-section detail. The second plan's entSinP is preferred over the main response's.
        ResponseModel.TrainData sinP = (sinPlanData.entSinP!=null) ? sinPlanData.entSinP : planData.entSinP;//单节训练
        if (sinP != null)
        {
            bannerReformer._dataType = "2";
            // The section list built above is dropped when the sync state is "1", when the main
            // response has its own entSinP, or when the section's mulStateCode is "1". Otherwise
            // it stays alongside the section detail.
            if("1".equals(courseSyncModel.entStatus.stateCode) || planData.entSinP!=null || "1".equals(sinP.mulStateCode)){
                bannerReformer._individualArray = null;
            }

            // A section that carries a planId also replaces _planInfo with a fresh PlanModel for
            // its plan. Fields the entPlan branch filled but this block does not set, such as
            // planApparatusName or avgTime, are therefore not kept.
            if (!StringUtils.isNull(sinP.planId))
            {
                bannerReformer._dataType = "1";
                bannerReformer._planInfo = new PlanModel();
                bannerReformer._planInfo.planId = sinP.planId;
                bannerReformer._planInfo.planName = sinP.planName;
                bannerReformer._planInfo.planIntroduce = sinP.summary;
                bannerReformer._planInfo.detailSummary = sinP.comment;
                // 难度级别
                bannerReformer._planInfo.planDifficultyLevel = StringUtils.difficultyLevel(sinP.difficultyLevel);
                bannerReformer._planInfo.planImageURL = sinP.imageURL;
                bannerReformer._planInfo.olapInfo = sinP.olapInfo;
                bannerReformer._planInfo.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_168), sinP.sectionCount);  //计划课时：n节
                // 消耗卡路里
                bannerReformer._planInfo.planKaluri = String.format(StringUtils.getStringResources(R.string.common_167), sinP.calorie);
                // 训练参加人数
                bannerReformer._planInfo.numberOfParticipants = sinP.numberOfParticipants;
            }
            // Holds the detail of the one section. Its sectionCount falls back from sinP to
            // entPlan and then to "", and currentSection and finishSection prefer the sync values.
            bannerReformer._individualInfo = new PlanModel();
            // 是否收藏
            bannerReformer._individualInfo.planIsCollection = sinP.isCollection;
            // 节数
            bannerReformer._individualInfo.sectionCount = (StringUtils.isNull(sinP.sectionCount))?((entPlan!=null)?entPlan.sectionCount:""):sinP.sectionCount;
            bannerReformer._individualInfo.avgTime = sinP.avgTime;
            // 当前第几节
            bannerReformer._individualInfo.currentSection = StringUtils.isNull(courseSyncModel.entStatus.currentSection)?sinP.currentSection:courseSyncModel.entStatus.currentSection;
            // 完成的节数
            bannerReformer._individualInfo.finishSection = StringUtils.isNull(courseSyncModel.entStatus.finishNumber)?sinP.finishNumber:courseSyncModel.entStatus.finishNumber;
            // planId here holds the section's individualId, and planName its individualName, not
            // the owning plan's.
            bannerReformer._individualInfo.planId = sinP.individualId;
            bannerReformer._individualInfo.planImageURL = sinP.imageURL;
            bannerReformer._individualInfo.planName = sinP.individualName;
            bannerReformer._individualInfo.planIntroduce = sinP.summary;
            bannerReformer._individualInfo.detailSummary = sinP.comment;
            // 单节训练时长
            bannerReformer._individualInfo.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_169), sinP.individualTrainDuration);
            // 消耗卡路里
            bannerReformer._individualInfo.planKaluri = String.format(StringUtils.getStringResources(R.string.common_167), sinP.individualCalorie);
            //单节训练时间
            bannerReformer._individualInfo.duration = sinP.individualTrainDuration;
            // 单节消耗卡路里
            bannerReformer._individualInfo.kaluri = sinP.individualCalorie;
            // 难度级别
            bannerReformer._individualInfo.planDifficultyLevel = StringUtils.difficultyLevel(sinP.individualDifficultyLevel);
            // 训练器械
            bannerReformer._individualInfo.planApparatusName = sinP.apparatus;
            bannerReformer._individualInfo.apparatusDesc = sinP.apparatusDesc;
            bannerReformer._individualInfo.part = sinP.part;
            // 课程动作个数
            bannerReformer._individualInfo.actionCount = String.format(StringUtils.getStringResources(R.string.common_172), sinP.actionNum);
            bannerReformer._individualInfo.actionNum = sinP.actionNum;
            bannerReformer._individualInfo.shareImgUrl = sinP.shareImgUrl;
            bannerReformer._individualInfo.musicId = sinP.musicId;
            bannerReformer._individualInfo.musicName = sinP.musicName;
            bannerReformer._individualInfo.categoryId = sinP.categoryId;
            // bgm
            bannerReformer._individualInfo.bgmUrl = sinP.bgmUrl;
            bannerReformer._individualInfo.stageCode = sinP.stageCode;
            // 单节训练状态
            bannerReformer._individualInfo.planStateCode = StringUtils.isNull(courseSyncModel.entStatus.stateCode)?sinP.stateCode:courseSyncModel.entStatus.stateCode;
            // 训练频率
            bannerReformer._individualInfo.trainFrequency = sinP.trainFrequency;
            // 训练时长
            bannerReformer._individualInfo.trainDuration = sinP.trainDuration;
            // 能量值flag
            bannerReformer._individualInfo.energyFlag = sinP.energyFlag;
            // Replaces any energyTag left by the section loop with this section's flag.
            bannerReformer.energyTag = sinP.energyFlag;
            bannerReformer._individualInfo.restTime = sinP.restTime;
            // 能量值
            bannerReformer._individualInfo.energyValue = sinP.energyValue;
            // 使用时间
            bannerReformer._individualInfo.useTime = sinP.useTime;
            //课程更新日志
            bannerReformer._individualInfo.updateTime = sinP.updateTime;
            bannerReformer._individualInfo.updateComment = sinP.updateComment;
            //评论数量
            bannerReformer._individualInfo.commentNumber = sinP.commentNumber;
            //新评论数组
            bannerReformer._individualInfo.lstNewComment = sinP.lstNewComment;

            bannerReformer._individualInfo.campFlag = sinP.campFlag;

            bannerReformer._individualInfo.olapInfo = sinP.olapInfo;
            bannerReformer._individualInfo.numberOfParticipants = sinP.numberOfParticipants;

            //衔接动作
            bannerReformer._individualInfo.lstConnect = sinP.lstConnect ==null?new ArrayList<>():sinP.lstConnect;
            //生成map
            bannerReformer._individualInfo.adjustMap = new HashMap<>();
            // Fills adjustMap with one entry per connect group, keyed by the group's actionId and
            // holding the group's actions as converted by convertActionData. A repeated actionId
            // keeps only the last group. lstConnect is the response's own list, or an empty one
            // when it is null.
            ArrayList<ActionModel> adjustModel;
            for (ConnectActionModel actionMap : bannerReformer._individualInfo.lstConnect){//衔接动作数组
                for (ResponseModel.ActionData actionModel : actionMap.lstAction){//每一组中的动作数组
                    // The flags are written onto the response ActionData objects themselves, and
                    // this must happen before conversion because convertActionData copies
                    // isGroupAction and actDirection from them. lrFlg "2" means not a group
                    // action; lrFlg "1" gives direction "0", and any other value gives "1".
                    actionModel.isGroupAction = !"2".equals(actionModel.lrFlg);//是否是组合动作
                    actionModel.actDirection = ("1".equals(actionModel.lrFlg))?"0":"1"; //动作的方向
                    actionModel.connectFlag = "1"; //是否是衔接动作
                }
                adjustModel = convertActionData(actionMap.lstAction);
                bannerReformer._individualInfo.adjustMap.put(actionMap.actionId,adjustModel);
            }

            // The resource URL list starts with the bgm URL, and stageArray then extends it in
            // action order. Entries are not de-duplicated, so a URL shared by two actions appears
            // twice.
            ArrayList<String> urlSet = new ArrayList<>();//资源url集合
            urlSet.add(bannerReformer._individualInfo.bgmUrl);
            // stageArray must run before convertData, which reads stageArray back from
            // _individualInfo. It also resets mActionModelArrayList and adds to progressMax on the
            // current reformer.
            bannerReformer._individualInfo.stageArray = stageArray(sinP,urlSet);//构建全部action的集合
            bannerReformer._individualInfo.videoURLArray = urlSet;

            bannerReformer._individualInfo.pageDataList = convertData(bannerReformer);
        }
        bannerReformer.tag="0";
        return bannerReformer;
    }

    /**
     * Converts each stage of sinP into a StageModel with new ActionModels. Along the way it
     * appends each action's media URLs to urlSet, adds the same ActionModel to
     * bannerReformer.mActionModelArrayList and adds the action's expected length to
     * bannerReformer.progressMax. Requires bannerReformer to be set.
     */
    public ArrayList<StageModel> stageArray(ResponseModel.TrainData sinP, ArrayList<String> urlSet)
    {
        // actionIndexAll and actionIndexWithoutRest count across all stages, actionGroupIndex is
        // the stage number, and actionInGroupIndex restarts in each stage. With stages of 3 and 2
        // actions, the first action of stage two gets actionIndex 3, actionInGroupIndex 0 and
        // actionGroupIndex 1.
        int actionIndexAll = 0;
        int actionIndexWithoutRest = 0;
        int actionGroupIndex = 0;
        ArrayList<StageModel> temp = new ArrayList<>();
        // The flat list is reset before the null check, so a section with no stages leaves it
        // empty and gets back an empty stage list.
        bannerReformer.mActionModelArrayList = new ArrayList<>();
        if(sinP.lstStag == null) return temp;
        for (ResponseModel.StageData stage:sinP.lstStag)
        {
            int actionInGroupIndex = 0;
            StageModel stageModel = new StageModel();
            stageModel.stageCode = stage.stageCode;
            stageModel.stageName = stage.stagName;
            stageModel.actionCount = String.format(StringUtils.getStringResources(R.string.common_010),stage.actNum);
            stageModel.actionNum = sinP.actionNum;
            stageModel.olapInfo = stage.olapInfo;
            // Marks the stage matching the section's current stageCode with "YES". sinP.stageCode
            // is dereferenced here, so it must be non-null whenever stages exist.
            if(sinP.stageCode.equals(stageModel.stageCode)){
                stageModel.stageState = "YES";
            }
            ArrayList<ActionModel> actionArrayTemp = new ArrayList<>();
            for (ResponseModel.ActionData action : stage.lstAction){
                ActionModel actionModel = new ActionModel();
                actionModel.actionIndex = actionIndexAll++;
                actionModel.actionInGroupIndex = actionInGroupIndex++;
                actionModel.actionGroupIndex = actionGroupIndex;
                actionModel.actionId = action.actionId;
                actionModel.originActionId = action.actionId;
                actionModel.originGroupId = action.groupId;
                actionModel.connectFlag = action.connectFlag;
                actionModel.groupId = action.groupId;
                actionModel.advRetreat = action.advRetreat;
                actionModel.isGroupAction = !"2".equals(action.lrFlg);//是否是组合动作
                actionModel.actDirection = ("1".equals(action.lrFlg))?"0":"1";//动作的方向
                actionModel.actionName = action.name;
                // The neighbour indexes are plain arithmetic and are not clamped, so the first
                // action gets "-1" and the last gets the total action count.
                actionModel.actionNameUp = String.valueOf(actionModel.actionIndex-1);  //上一个动作的序号
                actionModel.actionNameDown = String.valueOf(actionModel.actionIndex+1); //下一个动作的序号
                actionModel.actionType = action.type;
                // Only type "0" actions receive indexWithOutRest; every other type keeps the
                // ActionModel default.
                if("0".equals(actionModel.actionType)){
                    actionModel.indexWithOutRest = actionIndexWithoutRest++;  //非休息动作的序号
                }
                actionModel.actionDuration = action.duration;
                actionModel.actionImageURL = action.imageURL;
                actionModel.actionVideoURL = action.actionVideoURL;
                actionModel.isWholeBody = action.isWholeBody;
                actionModel.actionVoiceURL = action.actionVoiceURL;
                actionModel.difficultyLevel = StringUtils.difficultyLevel(action.difficultyLevel);//难度级别
                actionModel.apparatus = action.apparatus;
                actionModel.apparatusDesc = action.apparatusDesc;
                actionModel.part = action.part;
                actionModel.olapInfo = action.olapInfo;
                actionModel.lstComment = new ArrayList<>();
                actionModel.lstError = new ArrayList<>();
                // lstComment and lstError are iterated directly, so the response must supply both
                // lists, even if they are empty.
                for(ResponseModel.ActionData.LstComment collection : action.lstComment){ //评论
                    ActionModel.CommentErrorEntity tempComment = new ActionModel.CommentErrorEntity();
                    tempComment.comment = collection.comment;
                    tempComment.commentTitle = collection.commentTitle;
                    actionModel.lstComment.add(tempComment);
                }
                for(ResponseModel.ActionData.LstError collection : action.lstError){ //错误分析
                    ActionModel.CommentErrorEntity tempComment = new ActionModel.CommentErrorEntity();
                    tempComment.comment = collection.comment;
                    actionModel.lstError.add(tempComment);
                }
                actionModel.lstAudio01 = action.lstAudio01; //提示音模块1
                actionModel.lstAudio02 = action.lstAudio02;//提示音模块2
                actionModel.isWhiteBg = action.isWhiteBg; //是否是白色背景
                actionModel.muscleImage = action.muscleImage; //肌肉图
                actionModel.hasActionInfo = action.promptState;
                actionModel.actionDurationUnit = action.durationUnit;
                actionModel.videoTime = action.videoTime;
                // URLs are appended in the order video, voice, lstAudio01, lstAudio02, and empty
                // or null ones are skipped.
                if (!StringUtils.isNull(action.actionVideoURL))
                {
                    urlSet.add(actionModel.actionVideoURL);
                }

                if (!StringUtils.isNull(action.actionVoiceURL))
                    urlSet.add(actionModel.actionVoiceURL);
                if (action.lstAudio01 != null && action.lstAudio01.size() != 0)
                {
                    for (String url : action.lstAudio01)
                    {
                        if (!StringUtils.isNull(url))
                            urlSet.add(url);
                    }
                }

                if (action.lstAudio02 != null && action.lstAudio02.size() != 0)
                {
                    for (String url : action.lstAudio02)
                    {
                        if (!StringUtils.isNull(url))
                            urlSet.add(url);
                    }
                }

                actionModel.lrFlg = action.lrFlg;
                actionModel.videoSize = action.videoSize;
                actionModel.voiceSize = action.voiceSize;
                actionArrayTemp.add(actionModel);

                // Only non-rest actions add to progressMax. A seconds action adds its duration, so
                // "30" adds 30. A count action adds videoTime/4 per repetition, so videoTime "8"
                // with duration "10" adds 20. Nothing here resets progressMax, so it sums over all
                // stages on the fresh reformer.
                if(!actionModel.isRest())
                {
                    if(actionModel.isSecond())
                    {
                        //  秒的动作
                        bannerReformer.progressMax += StringUtils.string2Int(actionModel.actionDuration);
                    }else
                    {
                        //  次的动作
                        bannerReformer.progressMax += ((Float.valueOf(action.videoTime)/4)* StringUtils.string2Int(actionModel.actionDuration));
                    }
                }
                // The same ActionModel instance goes into both the stage's list and the flat list,
                // so a change made through one list shows through the other.
                bannerReformer.mActionModelArrayList.add(actionModel);
            }
            stageModel.actionArray = actionArrayTemp;
            temp.add(stageModel);
            actionGroupIndex++;
        }

        return temp;
    }

    //将各阶段的动作展开为一个列表
   public ArrayList<ActionModel> convertData(PlanReformer reformer)
    {
        // Builds new ActionModel copies rather than reusing the stage's objects, but the comment,
        // error and audio lists are still shared by reference. isFirst marks the first action of
        // each stage, and every copy takes its stage's stageName and actionCount for headers.
        // Needs _individualInfo.stageArray to be set, as stageArray does just before this call.
        ArrayList<ActionModel> dataList = new ArrayList<>();
        for (int stageIndex = 0;stageIndex<reformer._individualInfo.stageArray.size();stageIndex++)
        {
            StageModel model = reformer._individualInfo.stageArray.get(stageIndex);
            for (int indexInStage = 0;indexInStage<model.actionArray.size();indexInStage++)
            {
                ActionModel actionModel = new ActionModel();
                ActionModel action = model.actionArray.get(indexInStage);
                actionModel.isFirst = (indexInStage == 0);
                actionModel.stageName = model.stageName;
                actionModel.actionCount = model.actionCount;
                actionModel.actionIndex = action.actionIndex;
                actionModel.actionInGroupIndex = action.actionInGroupIndex;
                actionModel.actionGroupIndex = action.actionGroupIndex;
                actionModel.actionId = action.actionId;
                actionModel.originActionId = action.actionId;
                actionModel.originGroupId = action.groupId;
                actionModel.groupId = action.groupId;
                actionModel.connectFlag = action.connectFlag;
                actionModel.advRetreat = action.advRetreat;
                actionModel.isGroupAction = action.isGroupAction;
                actionModel.actDirection = action.actDirection;
                actionModel.actionName = action.actionName;
                actionModel.actionNameUp = action.actionNameUp;
                actionModel.actionNameDown = action.actionNameDown;
                actionModel.actionType = action.actionType;
                actionModel.indexWithOutRest = action.indexWithOutRest;
                actionModel.actionDuration = action.actionDuration;
                actionModel.actionImageURL = action.actionImageURL;
                actionModel.actionVideoURL = action.actionVideoURL;
                actionModel.actionVoiceURL = action.actionVoiceURL;
                actionModel.difficultyLevel = action.difficultyLevel;
                actionModel.apparatus = action.apparatus;
                actionModel.apparatusDesc = action.apparatusDesc;
                actionModel.part = action.part;
                actionModel.olapInfo = action.olapInfo;
                actionModel.lstComment = action.lstComment;
                actionModel.lstError = action.lstError;
                actionModel.lstAudio01 = action.lstAudio01; //提示音模块1
                actionModel.lstAudio02 = action.lstAudio02;//提示音模块2
                actionModel.isWhiteBg = action.isWhiteBg; //是否是白色背景
                actionModel.muscleImage = action.muscleImage; //肌肉图
                actionModel.hasActionInfo = action.hasActionInfo;
                actionModel.actionDurationUnit = action.actionDurationUnit;
                actionModel.videoTime = action.videoTime;
                actionModel.videoSize = action.videoSize;
                actionModel.voiceSize = action.voiceSize;
                // stageArray does not set endTime, energyActFlag, inputDate or isLike, so these
                // four carry whatever the source ActionModel was created with.
                actionModel.endTime = action.endTime;
                actionModel.energyActFlag = action.energyActFlag;
                actionModel.inputDate = action.inputDate;
                actionModel.isLike = action.isLike;

                dataList.add(actionModel);
            }
        }
        return dataList;
    }

    /**
     * Keeps only type "0" actions and numbers them among themselves. For types "0","1","0" it
     * returns two models with actionIndex 0 and 1, and actionInGroupIndex and indexWithOutRest
     * follow the same count. isGroupAction and actDirection are copied from each ActionData, so
     * callers set them first, as the connect-action loop does. actionData and each action's
     * lstComment and lstError must be non-null.
     */
    public ArrayList<ActionModel> convertActionData(ArrayList<ResponseModel.ActionData> actionData){
        ArrayList<ActionModel> temp = new ArrayList<>();
        int actionIndexAll = 0;
        int actionIndexWithoutRest = 0;
        int actionInGroupIndex = 0;
        for (ResponseModel.ActionData action : actionData){
            if("0".equals(action.type)){
                ActionModel actionModel = new ActionModel();
                actionModel.stageName = "";
                actionModel.actionIndex = actionIndexAll++;
                actionModel.actionInGroupIndex = actionInGroupIndex++;
                actionModel.actionId = action.actionId;
                actionModel.originActionId = action.actionId;
                actionModel.originGroupId = action.groupId;
                actionModel.actionName = action.name;
                actionModel.connectFlag = action.connectFlag;
                actionModel.groupId = action.groupId;
                actionModel.advRetreat = action.advRetreat;
                actionModel.isGroupAction = action.isGroupAction;
                actionModel.actDirection = action.actDirection;
                actionModel.actionNameUp = String.valueOf(actionModel.actionIndex-1);  //上一个动作的序号
                actionModel.actionNameDown = String.valueOf(actionModel.actionIndex+1); //下一个动作的序号
                actionModel.actionType = action.type;
                if("0".equals(actionModel.actionType)){
                    actionModel.indexWithOutRest = actionIndexWithoutRest++;  //非休息动作的序号
                }
                actionModel.actionDuration = action.duration;
                actionModel.lrFlg = action.lrFlg;
                actionModel.actionImageURL = action.imageURL;
                actionModel.actionVideoURL = action.actionVideoURL;
                actionModel.actionVoiceURL = action.actionVoiceURL;
                actionModel.difficultyLevel = StringUtils.difficultyLevel(action.difficultyLevel);//难度级别
                actionModel.apparatus = action.apparatus;
                actionModel.apparatusDesc = action.apparatusDesc;
                actionModel.part = action.part;
                actionModel.olapInfo = action.olapInfo;
                actionModel.isLike = action.isLike;
                actionModel.inputDate= action.inputDate;
                actionModel.energyActFlag = action.energyActFlag;
                actionModel.endTime = action.endTime;
                actionModel.isWholeBody = action.isWholeBody;
                // Unlike convertData, this builds new comment and error lists, so the converted
                // connect actions share no list with the response.
                actionModel.lstComment = new ArrayList<>();
                actionModel.lstError = new ArrayList<>();
                for(ResponseModel.ActionData.LstComment collection : action.lstComment){ //评论
                    ActionModel.CommentErrorEntity tempComment = new ActionModel.CommentErrorEntity();
                    tempComment.comment = collection.comment;
                    tempComment.commentTitle = collection.commentTitle;
                    actionModel.lstComment.add(tempComment);
                }
                for(ResponseModel.ActionData.LstError collection : action.lstError){ //错误分析
                    ActionModel.CommentErrorEntity tempComment = new ActionModel.CommentErrorEntity();
                    tempComment.comment = collection.comment;
                    actionModel.lstError.add(tempComment);
                }
                actionModel.muscleImage = action.muscleImage; //肌肉图
                actionModel.hasActionInfo = action.promptState;
                actionModel.actionDurationUnit = action.durationUnit;
                actionModel.videoTime = action.videoTime;
                temp.add(actionModel);
            }
        }
        return temp;
    }

    /**
     * Returns its argument unchanged.
     */
    private ResponseModel.TrainData actionName(ResponseModel.TrainData data){
        return data;
    }
}
