/*
 * Turns the recommendation response into a RecommendInfoReformer. The JSON overload parses the
 * text and passes the result to the BaseData overload. That overload fills a head statistics model
 * and a customized-course header, then sorts each training entry into one of two lists by its
 * type. Display strings are built from string resources and vary with the custom type and each
 * entry's state code. When the head model carries calorie data it is also put in a static on
 * BaseApplication and written as JSON to preferences, so a call has effects beyond its return
 * value.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.GsonBuilder;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GetRecommendInfoData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.RecommendInfoReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class GetRecommendInfoReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String key, String jsonData, boolean isFromCache) {
        // Parses with the app's Gson factory and hands off to the BaseData overload. A JSON "null"
        // body gives a null object, for which the overload returns null.
        return dataToReformer(key, FitGsonFactory.create().fromJson(jsonData, GetRecommendInfoData.class), isFromCache);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData baseData, boolean isFromCache) {
        // baseData must be a GetRecommendInfoData. Like the other reformers here, a null input
        // yields null.
        if (baseData == null) {
            return null;
        }
        GetRecommendInfoData data = (GetRecommendInfoData) baseData;
        RecommendInfoReformer reformer = new RecommendInfoReformer();
        // Both lists are created before any entries are read, so callers get empty lists rather
        // than null when lstTraint is missing or empty.
        reformer._planArray = new ArrayList<>();
        reformer._individualArray = new ArrayList<>();
        // The custom type picks the formatting branches below: "1" and "0" are tested explicitly,
        // and any other value follows the non-"1" and non-"0" paths.
        reformer._customType = data.strDTp;
        reformer.orderNumber = data.orderNumber;

        // The head model is always created, even without entTotal; its fields then keep their
        // defaults, and the calorie check near the end reads this object either way.
        reformer._headModel = new HeadModel();
        if (null != data.entTotal) {
            reformer._headModel.trainNums = data.entTotal.trainNums;
            reformer._headModel.trainDays = data.entTotal.trainDays;
            reformer._headModel.punchDays = data.entTotal.punchDays;
            reformer._headModel.continuousDays = data.entTotal.continuousDays;
            reformer._headModel.calorie = data.entTotal.calorie;
            reformer._headModel.trainDuration = data.entTotal.trainDuration;
            // sectionDuration takes the next-training duration, not a field of the same name.
            reformer._headModel.sectionDuration = data.entTotal.nextTrainDuration;
            reformer._headModel.lastTrainDuration = data.entTotal.lastTrainDuration;
            reformer._headModel.levelName = data.entTotal.levelName;
            // A present duration must be integer text or Integer.valueOf throws; null or empty
            // counts as 0. Example: next "30" and train "20" give 30 - 20 = 10, formatted through
            // common_402.
            int muTime = !StringUtils.isNull(data.entTotal.nextTrainDuration)? Integer.valueOf(data.entTotal.nextTrainDuration):0;
            int mnTime = !StringUtils.isNull(data.entTotal.trainDuration)? Integer.valueOf(data.entTotal.trainDuration):0;
            reformer._headModel.differDuration = String.format(StringUtils.getStringResources(R.string.common_402),muTime - mnTime);
        }

        // Always created like the head model; without entCus its fields stay at their defaults.
        reformer._customizedHeaderInfo = new CurriculumModel();
        if (null != data.entCus) {
            reformer._customizedHeaderInfo.stateCode = data.entCus.stateCode;
            reformer._customizedHeaderInfo.dayType = data.entCus.dayType;
            reformer._customizedHeaderInfo.hasCusFlag = data.entCus.hasCusFlag;
            reformer._customizedHeaderInfo.hasHistoryFlag = data.entCus.hasHistoryFlag;
            reformer._customizedHeaderInfo.imageURL = data.entCus.imageURL;
            reformer._customizedHeaderInfo.curriculumName = data.entCus.curriculumName;
            reformer._customizedHeaderInfo.finishDays = data.entCus.finishDays;
            reformer._customizedHeaderInfo.customDays = data.entCus.customDays;
            reformer._customizedHeaderInfo.noDay = data.entCus.noDay;
            reformer._customizedHeaderInfo.trainDuration = data.entCus.trainDuration;
            reformer._customizedHeaderInfo.trainNums = data.entCus.trainNums;
            // planId comes from the top-level data, not from entCus, and is set only when entCus
            // is present.
            reformer._customizedHeaderInfo.planId = data.planId;
        }

        if (null != data.lstTraint && data.lstTraint.size() > 0) {

            for (ResponseModel.TrainData trainData : data.lstTraint) {
                PlanModel model = new PlanModel();
                model.planId = trainData.planId;
                model.individuaId = trainData.individualId;
                model.planName = trainData.planName;
                model.trainType = trainData.type;
                // Each model is new per entry, so list items share no state; the participant count
                // is formatted into the common_174 text.
                model.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174), trainData.numberOfParticipants);
                model.planImageURL = trainData.imageURL;
                model.isNewTag = trainData.isNewTag;
                model.isUpdate = trainData.isUpdate;
                model.planStateCode = trainData.stateCode;
                model.topFlag = trainData.topFlag;
                model.energyFlag = trainData.energyFlag;
                model.effectTime = trainData.effectTime;
                // State "1" sets planState from common_164, but for custom type "1" the assignment
                // further down replaces it.
                if ("1".equals(model.planStateCode)) {
                    model.planState = StringUtils.getStringResources(R.string.common_164);
                }
                model.olapInfo = trainData.olapInfo;
                // For custom type "1" the model gets section progress and a summary without
                // duration; type "0" entries recompute that same summary below.
                if ("1".equals(reformer._customType)) {
                    model.currentSection = trainData.sectionNum;
                    model.finishSection = trainData.trainNums;
                    model.sectionCount = trainData.totalTrainNum;
                    // State "2" gives common_026 and any other state an empty string, overwriting
                    // what was set above.
                    model.planState = "2".equals(trainData.stateCode) ? StringUtils.getStringResources(R.string.common_026) : "";
                    model.planTrainDuration = trainData.time;
                    model.planSummary = String.format(StringUtils.getStringResources(R.string.common_171), trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
                }

                model.trainDuration = trainData.trainDuration;
                // Type "0" entries go to the individual list. Custom type "1" uses the common_171
                // summary, which omits duration; any other custom type uses common_183, which adds
                // trainDuration first.
                if ("0".equals(model.trainType)) {
                    if ("1".equals(reformer._customType)) model.planSummary = String.format(StringUtils.getStringResources(R.string.common_171), trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
                    else model.planSummary = String.format(StringUtils.getStringResources(R.string.common_183), trainData.trainDuration, trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);

                    model.courseInfo = String.format(StringUtils.getStringResources(R.string.common_382), trainData.trainDuration, trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel));
                    reformer._individualArray.add(model);
                } else {
                    // courseInfo is joined by hand. caloSource depends on whether trainNums equals
                    // totalTrainNum as strings, so trainNums must be non-null. Example: "3" and
                    // "3" pick common_008, while "2" and "3" pick common_013.
                    if ("0".equals(reformer._customType)) {
                        String caloSource = StringUtils.getStringResources(trainData.trainNums.equals(trainData.totalTrainNum) ? R.string.common_008 : R.string.common_013);
                        String difficultyLevel = StringUtils.difficultyLevel(trainData.difficultyLevel);
                        String equipmentLib = StringUtils.isNull(trainData.apparatus) ? "" : "  •  " + trainData.apparatus;
                        model.courseInfo = trainData.trainDuration + caloSource + "  •  " + difficultyLevel + equipmentLib;
                    } else {
                        // When the custom type is not "0", state "2" builds the same text as the
                        // "0" branch. Other states add the calorie followed by common_403, or
                        // nothing when the calorie is empty.
                        if ("2".equals(trainData.stateCode)) {
                            String caloSource = StringUtils.getStringResources(trainData.trainNums.equals(trainData.totalTrainNum) ? R.string.common_008 : R.string.common_013);
                            String difficultyLevel = StringUtils.difficultyLevel(trainData.difficultyLevel);
                            String equipmentLib = StringUtils.isNull(trainData.apparatus) ? "" : "  •  " + trainData.apparatus;
                            model.courseInfo = trainData.trainDuration + caloSource + "  •  " + difficultyLevel + equipmentLib;
                        } else {
                            String caloSource = StringUtils.getStringResources(trainData.trainNums.equals(trainData.totalTrainNum) ? R.string.common_008 : R.string.common_013);
                            String calories = StringUtils.isNull(trainData.calorie) ? "" : trainData.calorie + StringUtils.getStringResources(R.string.common_403);
                            String difficultyLevel = StringUtils.difficultyLevel(trainData.difficultyLevel);
                            String equipmentLib = StringUtils.isNull(trainData.apparatus) ? "" : "  •  " + trainData.apparatus;
                            model.courseInfo = trainData.trainDuration + caloSource + "  •  " + calories + difficultyLevel + equipmentLib;
                        }
                    }

                    model.planDifficultyLevel = StringUtils.difficultyLevel(trainData.difficultyLevel);
                    // planTrainDuration is set again here for plan entries, replacing the time
                    // copied for custom type "1".
                    model.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_186), trainData.trainDuration);
                    reformer._planArray.add(model);
                }
                // Both hide flags are recomputed after every entry, so their final values reflect
                // the whole list; with no entries the reformer's own defaults stay.
                if (reformer._planArray.size() > 0)
                    reformer._planHide = false;
                else
                    reformer._planHide = true;

                if (reformer._individualArray.size() > 0)
                    reformer._individualHide = false;
                else
                    reformer._individualHide = true;
            }
        }
        // The tag is always "1" for this reformer.
        reformer.tag = "1";
        // Cache the header statistics when they carry calorie data
        if (!StringUtils.isNull(reformer._headModel.calorie)) {
            // The static and the saved JSON hold the same head model; readers must use the same
            // table and key pair. Serialization uses a plain Gson, not FitGsonFactory.
            BaseApplication.headModel = reformer._headModel;
            PreferencesTools.saveValueToTable("tbl_headmodel", "key_headmodel", new GsonBuilder().create().toJson(BaseApplication.headModel));
        }
        // Passed through without conversion.
        reformer.entLoseFatData = data.entLoseFatData;
        return reformer;
    }

    /**
     * Neither lookup method is used by this reformer; both return null.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
