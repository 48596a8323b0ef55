/*
 * Turns a custom-curriculum server response into view models: a curriculum summary, one
 * CustomModel per day holding its plans, and each plan's stages and actions, plus medals, energy
 * entries and articles. dataToCustomReformer is the full entry point; it fills medals and energy,
 * calls dataToViewCustomReformer for the curriculum and days, and then fills articles.
 * dataToViewCustomReformer can also be called on its own when only the days are needed. For each
 * plan, stageArray walks stages and actions, numbers actions across the whole plan, and appends
 * their video and voice URLs to that plan's download list. actionName writes neighbouring-action
 * name keys into a map using the same numbering.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.ArticleModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.CustomModel;
import com.lorvelix.fit.common.model.EnergyModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.model.response.ResponseModel.ActionData;
import com.lorvelix.fit.common.model.response.ResponseModel.ArticleData;
import com.lorvelix.fit.common.model.response.ResponseModel.DayData;
import com.lorvelix.fit.common.model.response.ResponseModel.EnergyData;
import com.lorvelix.fit.common.model.response.ResponseModel.MedalData;
import com.lorvelix.fit.common.model.response.ResponseModel.StageData;
import com.lorvelix.fit.common.model.response.ResponseModel.TrainData;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Results live in public fields that each conversion call replaces with new objects, so read them
 * only after a call. The medal, energy and article fields are set only by dataToCustomReformer.
 */
public class CustomReformer extends BaseReformer implements Serializable {

    public CurriculumModel _curriculumModel;
    /**
     * One CustomModel per entry of lstCusP, in response order.
     */
    public ArrayList<CustomModel> _customArray;
    public ArrayList<MedalModel> medalArray;
    public ArrayList<ArticleModel> _articleArray;
    public ArrayList<EnergyModel> energyArray;
    /**
     * Energy value string copied as-is from the response, next to the per-entry energyArray.
     */
    public String energyValue;

    /**
     * Preconditions: data.entFCus and data.lstCusP must be non-null because both are dereferenced
     * without checks. A day whose lstOrder is null becomes a CustomModel with an empty plan list.
     */
    public void dataToViewCustomReformer(ResponseModel data) {
        this._curriculumModel = new CurriculumModel();
        this._curriculumModel.curriculumName = data.entFCus.curriculumName;
        this._curriculumModel.startDate = data.entFCus.startYMD;
        this._curriculumModel.endDate = data.entFCus.endYMD;
        this._curriculumModel.expiredTitle = data.entFCus.expiredTitle;
        this._curriculumModel.finishDays = data.entFCus.finishDays;
        this._curriculumModel.customDays = data.entFCus.customDays;
        this._curriculumModel.numberOfParticipants = data.entFCus.numberOfParticipants;
        this._curriculumModel.curWeek = data.entFCus.curWeek;
        this._customArray = new ArrayList<>();

        this._curriculumModel.olapInfo = data.olapInfo;
        this._curriculumModel.calorie = data.entFCus.calorie;
        this._curriculumModel.difficultName = data.entFCus.difficultName;

        for (DayData dayData : data.lstCusP) {
            CustomModel customModel = new CustomModel();
            // The common_170 resource is used as a format string whose only argument is the day
            // number noDay.
            customModel.customDay = String.format(StringUtils.getStringResources(R.string.common_170), dayData.noDay);
            customModel.lockStatus = dayData.lockStatus;
            customModel.individualArray = new ArrayList<>();
            if (dayData.lstOrder != null) {
                for (TrainData trainData : dayData.lstOrder) {
                    PlanModel planModel = new PlanModel();
                    planModel.duration = trainData.trainDuration;//训练时间
                    planModel.customDetailId = trainData.customDetailId;//详情ID
                    planModel.planId = trainData.planId;//Plan Id
                    planModel.planName = trainData.planName;//方案名称
                    planModel.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_169), trainData.trainDuration);//训练时长
                    // The summary format takes calorie, then the difficulty label from
                    // StringUtils.difficultyLevel, then apparatus, in that order.
                    planModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_171), trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);//kcal 训练难度等级  器械
                    planModel.planImageURL = trainData.imageURL;//方案图片链接
                    planModel.planStateCode = trainData.stateCode;//方案完成状态
                    // The first plan whose stateCode is not "2" sets the flag, and later plans
                    // leave it alone. For example, states "2", "2", "1" set it at the third plan,
                    // and a day with a null lstOrder checks nothing.
                    if (_curriculumModel != null && !_curriculumModel.hidNextBtn && !"2".equals(planModel.planStateCode)) {
                        _curriculumModel.hidNextBtn = true;
                    }

                    planModel.kaluri = trainData.calorie;
                    // Collects the plan's media URLs for download; stageArray appends to this
                    // list, so it must exist before that call and is stored on the plan
                    // afterwards.
                    ArrayList<String> videoUrlArray = new ArrayList<>();//下载数组
                    if (!StringUtils.isNull(planModel.bgmUrl)) {
                        videoUrlArray.add(planModel.bgmUrl);
                    }
                    planModel.stageArray = stageArray(trainData, videoUrlArray);
                    planModel.videoURLArray = videoUrlArray;
                    planModel.olapInfo = trainData.olapInfo;
                    customModel.individualArray.add(planModel);//添加方案
                }
            }

            this._customArray.add(customModel);
        }
        // With no days there are no plans to check, so the flag is set explicitly here.
        if (this._customArray.size() <= 0) {
            _curriculumModel.hidNextBtn = true;
        }
    }

    /**
     * Order: medals and energy first, then days and plans via dataToViewCustomReformer, then
     * articles. A null or empty lstMedal or lstEnergy leaves an empty list, while data.lstTpc must
     * be non-null.
     */
    public void dataToCustomReformer(ResponseModel data) {
        this._curriculumModel = new CurriculumModel();
        this._curriculumModel.curriculumName = data.entFCus.curriculumName;
        this._curriculumModel.startDate = data.entFCus.startYMD;
        this._curriculumModel.endDate = data.entFCus.endYMD;
        this._curriculumModel.expiredTitle = data.entFCus.expiredTitle;
        this._curriculumModel.finishDays = data.entFCus.finishDays;
        this._curriculumModel.customDays = data.entFCus.customDays;
        this._curriculumModel.numberOfParticipants = data.entFCus.numberOfParticipants;
        this._curriculumModel.curriculumImageUrl = data.entFCus.curriculumImageUrl;
        this._curriculumModel.curWeek = data.entFCus.curWeek;

        this.medalArray = new ArrayList<>();
        //勋章
        if (data.lstMedal != null && !data.lstMedal.isEmpty()) {
            for (MedalData medalData : data.lstMedal) {
                MedalModel model = new MedalModel();
                model.medalType = medalData.medalType;//勋章类型
                model.medalNum = medalData.times;
                model.medalIntroduce = medalData.medalIntr;
                model.medalCom = medalData.medalCom;
                model.medalBigPic = medalData.medalBigImageUrl;//动画url
                model.medalGetDate = medalData.getDate;
                model.levelDuration = medalData.levelDuration;
                model.numberColor = medalData.numberColor;
                model.numberInImage = medalData.numberInImage;
                model.medalGetNum = medalData.numberOfOwn;
                model.olapInfo = medalData.olapInfo;
                // Every medal taken from the response is marked lit; this path never sets isLight
                // to false.
                model.isLight = true;
                this.medalArray.add(model);
            }
        }
        //能量值
        this.energyValue = data.energyValue;
        this.energyArray = new ArrayList<>();
        if (data.lstEnergy != null && !data.lstEnergy.isEmpty()) {
            for (EnergyData energyData : data.lstEnergy) {
                EnergyModel model = new EnergyModel();
                model.comment = energyData.comment;
                model.energyValue = energyData.energyValue;
                this.energyArray.add(model);
            }
        }

        //班级数据处理
        this.dataToViewCustomReformer(data);
        this._articleArray = new ArrayList<>();
        for (ArticleData articleData : data.lstTpc) {
            ArticleModel model = new ArticleModel();
            model.imageUrl = articleData.imageUrl;
            model.tpcUrl = articleData.tpcUrl;
            model.tpcTitle = articleData.tpcTitle;
            model.tpcDescribe = articleData.tpcDescribe;
            model.olapInfo = articleData.olapInfo;
            this._articleArray.add(model);
        }
    }

    /**
     * Builds one StageModel per entry of lstStag, each with its ActionModels, and returns an empty
     * list when lstStag is null. Each stage's lstAction must be non-null. For each action, a
     * non-empty video URL and then a non-empty voice URL are appended to videoUrlArray, in action
     * order.
     */
    public ArrayList<StageModel> stageArray(TrainData trainData, List<String> videoUrlArray) {
        TrainData newTrainData = actionName(trainData, new HashMap<String, String>());

        ArrayList<StageModel> stageArray = new ArrayList<>();//阶段数组

        if (newTrainData.lstStag == null)
            return stageArray;
        // indexCount runs across all stages, not per stage. For example, stages of 2 and 3 actions
        // give the first action of the second stage actionGroupIndex 1, actionInGroupIndex 0,
        // actionIndex 2 and the keys UP_2 and DW_2.
        int indexCount = 0;
        for (int i = 0; i < newTrainData.lstStag.size(); i++) {
            StageData stagData = newTrainData.lstStag.get(i);
            StageModel stageModel = new StageModel();
            stageModel.stageCode = stagData.stageCode;//封装stageCode
            stageModel.stageName = stagData.stagName;//封装阶段名字
            stageModel.actionCount = String.format(StringUtils.getStringResources(R.string.common_172), stagData.actNum);//封装动作数量
            // actionNum comes from the plan, so every stage carries the same value.
            stageModel.actionNum = newTrainData.actionNum;
            stageModel.olapInfo = stagData.olapInfo;

            // Only the stage whose code matches the plan's stageCode gets "YES"; other stages keep
            // StageModel's default stageState.
            if (!StringUtils.isNull(newTrainData.stageCode) && newTrainData.stageCode.equals(stageModel.stageCode)) {
                stageModel.stageState = "YES";
            }

            ArrayList<ActionModel> actionArray = new ArrayList<>();//动作数组
            for (int j = 0; j < stagData.lstAction.size(); j++) {
                ActionData actionData = stagData.lstAction.get(j);
                ActionModel actionModel = new ActionModel();
                actionModel.actionGroupIndex = i;                                                   //阶段中位置
                actionModel.actionInGroupIndex = j;
                actionModel.actionName = actionData.name;                                          //动作名称
                // These keys use the same UP_n and DW_n numbering that actionName writes into its
                // map for the same action.
                actionModel.actionNameUp = String.format("UP_%d", indexCount);                    //上一动作名称
                actionModel.actionNameDown = String.format("DW_%d", indexCount);                  //下一动作名称
                actionModel.actionType = actionData.type;                                         //0为动作 1为休息
                actionModel.actionIndex = indexCount;                                             //封装Action进度
                actionModel.actionDuration = actionData.duration;
                actionModel.actionImageURL = actionData.imageURL;                                  //动作图片链接
                actionModel.actionVideoURL = actionData.actionVideoURL;                            //动作视频链接
                actionModel.actionVoiceURL = actionData.actionVoiceURL;                            //动作语音链接
                actionModel.difficultyLevel = StringUtils.difficultyLevel(actionData.difficultyLevel);//训练难度等级
                actionModel.apparatus = actionData.apparatus;
                actionModel.part = actionData.part;
                actionModel.hasActionInfo = actionData.promptState;
                actionModel.actionDurationUnit = actionData.durationUnit;
                if (!StringUtils.isNull(actionModel.actionVideoURL)) {
                    videoUrlArray.add(actionModel.actionVideoURL);
                }
                if (!StringUtils.isNull(actionModel.actionVoiceURL)) {
                    videoUrlArray.add(actionModel.actionVoiceURL);
                }
                actionArray.add(actionModel);
                indexCount++;
            }
            stageModel.actionArray = actionArray;
            stageArray.add(stageModel);
        }
        return stageArray;
    }

    /**
     * Fills dicA with the action names per index: NOW_n for actions, and DW_n pointing to the
     * next action for the preceding action and any rests in between.
     */
    public TrainData actionName(TrainData trainData, HashMap<String, String> dicA) {
        // Without stages the map is left untouched; both paths return the trainData that was
        // passed in.
        if (trainData.lstStag == null)
            return trainData;
        // actionIndex numbers actions across all stages, as in stageArray. relax counts the rests
        // seen since the last type "0" action.
        int actionIndex = 0;
        int relax = 0;
        for (int i = 0; i < trainData.lstStag.size(); i++) {
            StageData stageData = trainData.lstStag.get(i);
            for (int j = 0; j < stageData.lstAction.size(); j++) {
                ActionData actionData = stageData.lstAction.get(j);
                // Each index first gets empty DW_ and UP_ entries. The last action, and any rests
                // after it, keep an empty DW_ because no later action fills it.
                dicA.put(String.format("DW_%d", actionIndex), "");
                dicA.put(String.format("UP_%d", actionIndex), "");
                if ("0".equals(actionData.type)) {
                    dicA.put(String.format("NOW_%d", actionIndex), actionData.name);
                }
                if (actionIndex != 0) {
                    if ("0".equals(actionData.type)) {
                        // Example: types 0, 1, 1, 0 named A, rest, rest, B. At B (index 3) relax
                        // is 2, so DW_0 is set, then the loop sets DW_1 and DW_2, all to B,
                        // leaving relax at 0.
                        dicA.put(String.format("DW_%d", actionIndex - relax - 1), actionData.name);
                        while (relax > 0) {
                            relax--;
                            dicA.put(String.format("DW_%d", actionIndex - relax - 1), actionData.name);
                        }
                    }
                }
                actionIndex++;
                if ("1".equals(actionData.type)) {
                    // Only type "1" counts as a rest. Any other non-"0" type gets no NOW_ entry
                    // and is not counted.
                    relax++;
                }
            }
        }
        return trainData;
    }
}
