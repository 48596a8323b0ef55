/*
 * Converts the recommendation response into a RecommendReformer for the home screen. The string
 * overload parses the JSON with the app's Gson, puts the parsed data into
 * BaseApplication.dataCache under strKey, then hands it to the BaseData overload. That overload
 * copies the training totals and the customized-course header. It then turns each training item
 * into a PlanModel, sending type "0" items to the individual list and all others to the plan list,
 * with display text that depends on whether strDTp is "1". When the totals carry a calorie value,
 * the header is also kept in BaseApplication.headModel and saved to preferences.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GetRecommendData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.RecommendReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class GetRecommendReformerImpl implements ReformerInterface{

    @Override
    public String getURL(EnumConstant.FitUrl enumValue) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl enumValue) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        Gson gson = FitGsonFactory.create();
        // Gson returns null for an empty string; that null is passed to the cache and makes the
        // conversion return null.
        GetRecommendData resp = gson.fromJson(strJson, GetRecommendData.class);
        LogUtils.d("FileCache设置一级缓存", strKey);
        // The cache is filled before conversion, so it holds the parsed data even if building the
        // reformer then fails.
        BaseApplication.dataCache.put(strKey, resp);
        return dataToReformer(strKey, resp, flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
    {
        // A BaseData of any other type throws ClassCastException here.
        GetRecommendData resp = (GetRecommendData) baseData;
        if(resp == null)
        {
            return null;
        }
        RecommendReformer reformer = new RecommendReformer();
        // Both lists are created up front, so callers get empty lists, not null, when there are no
        // items.
        reformer._planArray = new ArrayList();
        reformer._individualArray = new ArrayList();
        // 获取自己的课表类型 请求中定制判断的标志
        reformer._customType = resp.strDTp;
        // The header is always created so the final calorie check can read it even when entTotal
        // is missing.
        reformer._headModel = new HeadModel();
        if(resp.entTotal != null)
        {
            reformer._headModel.trainNums = resp.entTotal.trainNums;
            reformer._headModel.trainDays = resp.entTotal.trainDays;
            reformer._headModel.calorie = resp.entTotal.calorie;
            reformer._headModel.trainDuration = resp.entTotal.trainDuration;
            reformer._headModel.sectionDuration = resp.entTotal.nextTrainDuration;
            // 根据总训练时长计算距离升级还剩多少时间
            int nextLevelTime = StringUtils.isNull(resp.entTotal.nextTrainDuration) ? 0 : Integer.valueOf(resp.entTotal.nextTrainDuration);
            int curLevelTime = StringUtils.isNull(resp.entTotal.trainDuration) ? 0 : Integer.valueOf(resp.entTotal.trainDuration);
            reformer._headModel.differDuration = String.format("迈向下一个等级还需%d分钟", nextLevelTime - curLevelTime);
        }
        // 定制课程model
        reformer._customizedHeaderInfo = new CurriculumModel();
        if(resp.entCus != null)
        {
            reformer._customizedHeaderInfo.stateCode = resp.entCus.stateCode;
            reformer._customizedHeaderInfo.imageURL = resp.entCus.imageURL;
            reformer._customizedHeaderInfo.curriculumName = resp.entCus.curriculumName;
            reformer._customizedHeaderInfo.finishDays = resp.entCus.finishDays;
            reformer._customizedHeaderInfo.customDays = resp.entCus.customDays;
            reformer._customizedHeaderInfo.noDay = resp.entCus.noDay;
            reformer._customizedHeaderInfo.trainDuration = resp.entCus.trainDuration;
            reformer._customizedHeaderInfo.trainNums = resp.entCus.trainNums;
            // planId comes from the response's top level, not from entCus.
            reformer._customizedHeaderInfo.planId = resp.planId;
        }
        // With no items the loop is skipped and the two hide flags are not set here.
        if(null != resp.lstTraint && resp.lstTraint.size() > 0)
        {
            for(ResponseModel.TrainData trainData : resp.lstTraint)
            {
                PlanModel planModel = new PlanModel();
                planModel.planId = trainData.planId;
                planModel.individuaId = trainData.individualId;
                planModel.planName = trainData.planName;
                // 课表类别 0：单独课程，其他：课表
                planModel.trainType = trainData.type;

                // For example "1200" gives "1200人已参加"; a null count is formatted as "null".
                planModel.planNumberOfParticipants = String.format("%s人已参加", trainData.numberOfParticipants);
                planModel.planImageURL = trainData.imageURL;
                // 是否显示new
                planModel.planIsNewTag = trainData.isNewTag;
                // 课程的完成状态
                planModel.planStateCode = trainData.stateCode;
                // In the customized branch below, this label is overwritten with "完成" or an empty
                // string.
                if("1".equals(planModel.planStateCode)){
                    // 已参加
                    planModel.planState = "已参加";
                }
                // 大数据 olapInfo
                planModel.olapInfo = trainData.olapInfo;
                if("1".equals(reformer._customType))
                {
                    // 当前进行到第几节
                    planModel.currentSection =  trainData.sectionNum;
                    // 已完成的节数
                    planModel.finishSection = trainData.trainNums;
                    // 总节数
                    planModel.sectionCount = trainData.totalTrainNum;
                    // 状态为2时显示完成
                    if("2".equals(trainData.stateCode))
                    {
                        planModel.planState = "完成";
                    }
                    else
                    {
                        planModel.planState = "";
                    }

                    // For plan items (type other than "0") this value is replaced later by the
                    // "计划｜" text.
                    planModel.planTrainDuration = trainData.time;
                    planModel.planSummary = String.format("%s千卡 %s %s", trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
                }
                planModel.trainDuration = trainData.trainDuration;
                // 课程
                if("0".equals(planModel.trainType))
                {
                    if("1".equals(reformer._customType)){
                        planModel.planSummary = String.format("%s千卡 %s %s", trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
                    }else{
                        // 简介 {时长} {千卡} {难度} {器械}
                        planModel.planSummary = String.format("%s %s千卡 %s %s", trainData.trainDuration, trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
                    }
                    reformer._individualArray.add(planModel);
                    // 大数据
                    if("0".equals(reformer._customType))
                    {
                        String thirForStaticTec = String.format("%s|!|%s", "0", planModel.planId);
                    }

                }
                // 课表
                else
                {
                    planModel.planDifficultyLevel = StringUtils.difficultyLevel(trainData.difficultyLevel);
                    // For example trainDuration "30" gives "计划｜30".
                    planModel.planTrainDuration = String.format("计划｜%s", trainData.trainDuration);
                    reformer._planArray.add(planModel);
                    // 大数据
                    if("0".equals(reformer._customType))
                    {
                        String thirForStatic = String.format("%s|!|%s", "1", planModel.planId);
                    }
                }
                // The hide flags are recomputed on each pass, so after the loop they reflect the
                // final list sizes: a list is hidden only when it ended up empty.
                if(reformer._planArray.size() > 0)
                {
                    reformer._planHide = false;
                }
                else
                {
                    reformer._planHide = true;
                }
                if(reformer._individualArray.size() > 0)
                {
                    reformer._individualHide = false;
                }
                else
                {
                    reformer._individualHide = true;
                }
            }
        }
        reformer.tag = "1";
        // 数据更新成功保存数据到本地
        if(!StringUtils.isNull(reformer._headModel.calorie)){
            BaseApplication.headModel = reformer._headModel;
            // Serialised with a plain GsonBuilder, not FitGsonFactory, under table "tbl_headmodel"
            // and key "key_headmodel".
            PreferencesTools.saveValueToTable("tbl_headmodel", "key_headmodel", new GsonBuilder().create().toJson(BaseApplication.headModel));
        }
        return reformer;
    }
}
