/*
 * Builds a CustomReformer for a custom curriculum from a GetCustomInfoData response: a curriculum
 * header, the medal list, one CustomModel per day holding PlanModel entries with nested stages and
 * actions, and the article list, and it tags the result "2". Day labels, durations, plan summaries
 * and action counts are built with String.format from app string resources. For each plan,
 * stageArray builds the StageModel and ActionModel tree and appends each action's video and voice
 * URLs to the list the plan later exposes as videoURLArray. stageArray first calls actionName,
 * which fills a map with UP_/DW_/NOW_ keys by global action index and returns the same TrainData
 * it was given.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GetCustomInfoData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.ArticleModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.CustomModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GetCustomInfoReformerImpl
        implements ReformerInterface
{

    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        // Deserializes with the shared Gson factory and delegates, passing flg, which the BaseData
        // overload does not read.
        return dataToReformer(strKey, (GetCustomInfoData)FitGsonFactory.create().fromJson(strJson, GetCustomInfoData.class), flg);
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg) {
        // entFCus, lstCusP and lstTpc are read without null checks and must be present. lstMedal
        // and each day's lstOrder may be null.
        GetCustomInfoData data = (GetCustomInfoData)baseData;
        CustomReformer reformer = new CustomReformer();

        reformer._curriculumModel = new CurriculumModel();
        reformer._curriculumModel.curriculumName = data.entFCus.curriculumName;
        reformer._curriculumModel.startDate = data.entFCus.startYMD;
        reformer._curriculumModel.endDate = data.entFCus.endYMD;
        reformer._curriculumModel.expiredTitle = data.entFCus.expiredTitle;
        reformer._curriculumModel.finishDays = data.entFCus.finishDays;
        reformer._curriculumModel.customDays = data.entFCus.customDays;
        reformer._curriculumModel.numberOfParticipants = data.entFCus.numberOfParticipants;
        reformer._curriculumModel.curriculumImageUrl = data.entFCus.curriculumImageUrl;
        reformer._curriculumModel.curWeek = data.entFCus.curWeek;
        // medalArray is always non-null and stays empty when the response has no medals.
        reformer.medalArray = new ArrayList();
        if ((data.lstMedal != null) && (!data.lstMedal.isEmpty()))
        {
            Iterator medalIterator = data.lstMedal.iterator();
            while (medalIterator.hasNext())
            {
                ResponseModel.MedalData medalData = (ResponseModel.MedalData)medalIterator.next();
                MedalModel medalModel = new MedalModel();
                medalModel.medalType = medalData.medalType;
                medalModel.medalNum = medalData.times;
                medalModel.medalIntroduce = medalData.medalIntr;
                medalModel.medalCom = medalData.medalCom;
                medalModel.medalBigPic = medalData.medalBigImageUrl;
                medalModel.medalGetDate = medalData.getDate;
                medalModel.levelDuration = medalData.levelDuration;
                medalModel.numberColor = medalData.numberColor;
                medalModel.numberInImage = medalData.numberInImage;
                medalModel.medalGetNum = medalData.numberOfOwn;
                medalModel.olapInfo = medalData.olapInfo;
                // Every medal in the response is marked lit.
                medalModel.isLight = true;
                reformer.medalArray.add(medalModel);
            }
        }
        // The reformer keeps this curriculum model, which also takes olapInfo from the response
        // root and calorie and difficultName from entFCus. The hidNextBtn checks below update it.
        reformer._curriculumModel = new CurriculumModel();
        reformer._curriculumModel.curriculumName = data.entFCus.curriculumName;
        reformer._curriculumModel.startDate = data.entFCus.startYMD;
        reformer._curriculumModel.endDate = data.entFCus.endYMD;
        reformer._curriculumModel.expiredTitle = data.entFCus.expiredTitle;
        reformer._curriculumModel.finishDays = data.entFCus.finishDays;
        reformer._curriculumModel.customDays = data.entFCus.customDays;
        reformer._curriculumModel.numberOfParticipants = data.entFCus.numberOfParticipants;
        reformer._curriculumModel.curWeek = data.entFCus.curWeek;
        reformer._curriculumModel.curriculumImageUrl = data.entFCus.curriculumImageUrl;
        reformer._curriculumModel.olapInfo = data.olapInfo;
        reformer._curriculumModel.calorie = data.entFCus.calorie;
        reformer._curriculumModel.difficultName = data.entFCus.difficultName;
        reformer._customArray = new ArrayList();
        Iterator dayIterator = data.lstCusP.iterator();
        PlanModel planModel;
        while (dayIterator.hasNext())
        {
            ResponseModel.DayData dayData = (ResponseModel.DayData)dayIterator.next();
            CustomModel customModel = new CustomModel();
            // The day number is put into the common_170 resource format to make the day label.
            customModel.customDay = String.format(StringUtils.getStringResources(R.string.common_170), dayData.noDay);
            customModel.lockStatus = dayData.lockStatus;
            customModel.individualArray = new ArrayList();
            // A day with a null lstOrder keeps an empty individualArray and is still added.
            if (dayData.lstOrder != null)
            {
                Iterator orderIterator = dayData.lstOrder.iterator();
                while (orderIterator.hasNext())
                {
                    ResponseModel.TrainData trainData = (ResponseModel.TrainData)orderIterator.next();
                    planModel = new PlanModel();
                    planModel.duration = trainData.trainDuration;
                    planModel.customDetailId = trainData.customDetailId;
                    planModel.planId = trainData.planId;
                    planModel.planName = trainData.planName;
                    planModel.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_169), trainData.trainDuration);
                    // The summary formats calorie, the difficulty text from
                    // StringUtils.difficultyLevel, and apparatus into common_401.
                    planModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_401), trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
                    planModel.planImageURL = trainData.imageURL;
                    planModel.planStateCode = trainData.stateCode;
                    // Once any plan's state code is not "2", hidNextBtn becomes true and stays
                    // true. For states "2","2","1" it flips at the third plan. If every state is
                    // "2", it keeps whatever value it had.
                    if ((reformer._curriculumModel != null) && (!reformer._curriculumModel.hidNextBtn) && (!"2".equals(planModel.planStateCode)))
                        reformer._curriculumModel.hidNextBtn = true;
                    planModel.kaluri = trainData.calorie;
                    // Collects this plan's media URLs. stageArray appends to the same list before
                    // it is stored as videoURLArray.
                    ArrayList urlList = new ArrayList();
                    if (!StringUtils.isNull(planModel.bgmUrl))
                        urlList.add(planModel.bgmUrl);
                    planModel.stageArray = stageArray(trainData, urlList);
                    planModel.videoURLArray = urlList;
                    planModel.olapInfo = trainData.olapInfo;
                    customModel.individualArray.add(planModel);
                }
            }
            reformer._customArray.add(customModel);
        }
        // A response with no days always hides the next button.
        if (reformer._customArray.size() <= 0)
            reformer._curriculumModel.hidNextBtn = true;
        reformer._articleArray = new ArrayList();
        // lstTpc must be non-null. Articles are copied in response order.
        Iterator articleIterator = data.lstTpc.iterator();
        while (articleIterator.hasNext())
        {
            ResponseModel.ArticleData articleData = (ResponseModel.ArticleData)articleIterator.next();
            ArticleModel articleModel = new ArticleModel();
            articleModel.imageUrl = articleData.imageUrl;
            articleModel.tpcUrl = articleData.tpcUrl;
            articleModel.tpcTitle = articleData.tpcTitle;
            articleModel.tpcDescribe = articleData.tpcDescribe;
            articleModel.olapInfo = articleData.olapInfo;
            reformer._articleArray.add(articleModel);
        }
        reformer.tag = "2";
        return reformer;
    }

    /**
     * Builds one StageModel per stage. j is the stage index, k the index within the stage, and i
     * runs on across all stages as the global action index. For stages with 2 and 3 actions, the
     * last action of the second stage gets group 1, in-group 2, actionIndex 4, and keys UP_4/DW_4.
     */
    public ArrayList<StageModel> stageArray(ResponseModel.TrainData trainData, List<String> urlList) {
        // actionName returns the train data it receives, so data is trainData. The map it fills is
        // not kept.
        ResponseModel.TrainData data = actionName(trainData, new HashMap<String, String>());
        ArrayList stageList = new ArrayList();
        // With no stages, the result is an empty list and urlList is not changed.
        if (data.lstStag == null)
            return stageList;
        int i = 0;
        for (int j = 0; j<data.lstStag.size(); j++)
        {
          StageModel stageModel = new StageModel();
          ResponseModel.StageData stageData = (ResponseModel.StageData)data.lstStag.get(j);
          stageModel.stageCode = stageData.stageCode;
          stageModel.stageName = stageData.stagName;
          stageModel.actionCount = String.format(StringUtils.getStringResources(R.string.common_172), stageData.actNum);
          stageModel.actionNum = data.actionNum;
          stageModel.olapInfo = stageData.olapInfo;
          // Only the stage whose code equals the train data's current stageCode is marked "YES".
          // The others keep the model's default.
          if ((!StringUtils.isNull(data.stageCode)) && (data.stageCode.equals(stageModel.stageCode)))
            stageModel.stageState = "YES";
          ArrayList actionList = new ArrayList();
          int k = 0;
          ActionModel actionModel;
          // Each stage must have a non-null lstAction.
          while (k < stageData.lstAction.size())
            {
              ResponseModel.ActionData actionData = stageData.lstAction.get(k);
              actionModel = new ActionModel();
              actionModel.actionGroupIndex = j;
              actionModel.actionInGroupIndex = k;
              actionModel.actionName = actionData.name;
              actionModel.actionNameUp = String.format("UP_%d", new Object[] { Integer.valueOf(i) });
              actionModel.actionNameDown = String.format("DW_%d", new Object[] { Integer.valueOf(i) });
              actionModel.actionType = actionData.type;
              int nextIndex = i + 1;
              actionModel.actionIndex = i;
              actionModel.actionDuration = actionData.duration;
              actionModel.actionImageURL = actionData.imageURL;
              actionModel.actionVideoURL = actionData.actionVideoURL;
              actionModel.actionVoiceURL = actionData.actionVoiceURL;
              actionModel.difficultyLevel = StringUtils.difficultyLevel(actionData.difficultyLevel);
              actionModel.apparatus = actionData.apparatus;
              actionModel.part = actionData.part;
              actionModel.hasActionInfo = actionData.promptState;
              actionModel.actionDurationUnit = actionData.durationUnit;
              // URLs go on in action order, with the video before the voice for each action, and
              // empty ones are skipped.
              if (!StringUtils.isNull(actionModel.actionVideoURL))
                urlList.add(actionModel.actionVideoURL);
              if (!StringUtils.isNull(actionModel.actionVoiceURL))
                urlList.add(actionModel.actionVoiceURL);
              actionList.add(actionModel);
              k++;
              i = nextIndex;
            }
          stageModel.actionArray = actionList;
          stageList.add(stageModel);
        }
        return stageList;
      }

      // Fills the map with "DW_", "UP_" and "NOW_" keys per action index; the passed train data is returned unchanged.
      public ResponseModel.TrainData actionName(ResponseModel.TrainData trainData, HashMap<String, String> actionNameDic)
      {
        if (trainData.lstStag == null)
          return trainData;
        // i counts actions across all stages. j counts the type "1" actions seen since the last
        // type "0" action.
        int i = 0;
        int j = 0;
        ResponseModel.ActionData actionData;
        for (int k = 0; k<trainData.lstStag.size(); k++)
        {
          ResponseModel.StageData stageData = (ResponseModel.StageData)trainData.lstStag.get(k);
          for (int n = 0; n<stageData.lstAction.size(); n++)
          {
            actionData = (ResponseModel.ActionData)stageData.lstAction.get(n);
            actionNameDic.put(String.format("DW_%d", new Object[] { Integer.valueOf(i) }), "");
            actionNameDic.put(String.format("UP_%d", new Object[] { Integer.valueOf(i) }), "");
            // NOW_ keys are written only for type "0" actions. Each action first gets empty DW_
            // and UP_ entries.
            if ("0".equals(actionData.type))
              actionNameDic.put(String.format("NOW_%d", new Object[] { Integer.valueOf(i) }), actionData.name);
            // On a type "0" action at i>0, the DW_ keys of the j type "1" actions before it, and
            // of the action just before them, take its name, and j returns to 0. Example: types
            // 0,1,1,0 at i=0..3 set DW_0, DW_1 and DW_2 to action 3's name. If the list opens with
            // type "1" actions, the first write lands on a negative index such as DW_-1.
            if ((i != 0) && ("0".equals(actionData.type)))
            {
              actionNameDic.put(String.format("DW_%d", new Object[] { Integer.valueOf(i - j - 1) }), actionData.name);
                    while (j > 0)
                    {
                      Object[] formatArgs = new Object[1];
                      int remaining = j - 1;
                      formatArgs[0] = (i - remaining - 1);
                      actionNameDic.put(String.format("DW_%d", formatArgs), actionData.name);
                      j = remaining;
                    }
            }
            i++;
                  // j is incremented after i, so a type "1" action is counted only for later type
                  // "0" actions.
                  if ("1".equals(actionData.type))
                    j++;
          }
        }
        return trainData;
      }
    }
