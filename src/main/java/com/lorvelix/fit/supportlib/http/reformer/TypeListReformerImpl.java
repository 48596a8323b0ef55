/*
 * Turns a course-type response into a TypeListReformer holding two display-ready PlanModel lists
 * plus header fields. The JSON overload first parses strictly and, on any exception, logs it and
 * parses again through a lenient JsonReader. Entries from lstTraint go to _planArray tagged
 * trainType "1", and entries from lstIndividual go to _individualArray tagged "0". Both are built
 * from string resources and StringUtils.difficultyLevel. Unlike the task reformers, this returns a
 * reformer even when both lists are empty; only null data gives null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TypeListData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.StringReader;
import java.util.ArrayList;

public class TypeListReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        Gson gson = FitGsonFactory.create();
        TypeListData typeListData;
        try {
            // This is the first, strict attempt; any failure falls through to the lenient retry
            // below.
            typeListData = gson.fromJson(strJson, TypeListData.class);
        } catch (Exception e) {
            // The first error is logged before retrying, so it is not lost when the retry
            // succeeds.
            LogUtils.e(e);
            JsonReader jsonReader = new JsonReader(new StringReader(strJson));
            jsonReader.setLenient(true);
            // Only one retry is made, and an exception here is not caught, so it reaches the
            // caller.
            typeListData = gson.fromJson(jsonReader, TypeListData.class);
        }

        return dataToReformer(strKey, typeListData, flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg)
    {
        if (null == data)
            return null;

        TypeListReformer typeListReformer = new TypeListReformer();
        TypeListData typeListData = (TypeListData) data;

        PlanModel entModel;
        // Both arrays are created before the loops, so they are never null even when the source
        // list is absent.
        typeListReformer._planArray = new ArrayList<>();
        if (null != typeListData.lstTraint && typeListData.lstTraint.size() != 0)
            for (ResponseModel.TrainData model : typeListData.lstTraint) {
                // 组装model;
                entModel = new PlanModel();
                entModel.planId = model.planId;
                entModel.planName = model.planName;
                // Here planDifficultyLevel holds converted text, whereas
                // TaskMissionPlanReformerImpl stores the raw level.
                entModel.planDifficultyLevel = StringUtils.difficultyLevel(model.difficultyLevel);
                entModel.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174), model.numberOfParticipants);
                entModel.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_405), model.trainDuration);
                entModel.planImageURL = model.imageURL;
                entModel.isNewTag = model.isNewTag;
                entModel.isUpdate = model.isUpdate;
                entModel.planApparatusName = model.apparatus;
                entModel.isNewTag = model.isNewTag;
                entModel.olapInfo = model.olapInfo;
                entModel.planStateCode = model.stateCode;
                // Only a stateCode of exactly "1" gets the common_164 label. Any other value or
                // null gives an empty label, and planStateCode still keeps the raw code.
                if ("1".equals(model.stateCode))
                    entModel.planState = StringUtils.getStringResources(R.string.common_164);
                else
                    entModel.planState = "";
                entModel.trainType = "1";
                // Example: trainDuration 20, difficulty text L and apparatus X give 20 followed by
                // the common_008 text, then " · L · X". When StringUtils.isNull(apparatus) is
                // true, the final " · X" part is left out.
                entModel.courseInfo = model.trainDuration + StringUtils.getStringResources(R.string.common_008) + " · " + StringUtils.difficultyLevel(model.difficultyLevel) +
                        (StringUtils.isNull(model.apparatus) ? "" : " · " + model.apparatus);
                typeListReformer._planArray.add(entModel);
            }

        typeListReformer._individualArray = new ArrayList<>();
        if (null != typeListData.lstIndividual && typeListData.lstIndividual.size() != 0)
            for (ResponseModel.TrainData model : typeListData.lstIndividual) {

                // 组装model;
                entModel = new PlanModel();
                entModel.planId = model.planId;
                entModel.planName = model.planName;
                entModel.planImageURL = model.imageURL;
                entModel.isNewTag = model.isNewTag;
                entModel.isUpdate = model.isUpdate;
                entModel.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174), model.numberOfParticipants);
                String strPlanDifficultyLevel = StringUtils.difficultyLevel(model.difficultyLevel);
                // Fills the common_173 format with four arguments in order: duration, calorie,
                // difficulty text and apparatus.
                entModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_173), model.trainDuration, model.calorie, strPlanDifficultyLevel, model.apparatus);
                // trainType "0" marks individual entries, in contrast to "1" on the plan entries
                // above.
                entModel.trainType = "0";
                // Individual courseInfo uses the common_013 unit, a calorie part formatted by
                // common_167, and the difficulty. It has no apparatus part, unlike the plan
                // entries.
                entModel.courseInfo = model.trainDuration + StringUtils.getStringResources(R.string.common_013) + " · " +
                        String.format(StringUtils.getStringResources(R.string.common_167), model.calorie) + " · " + StringUtils.difficultyLevel(model.difficultyLevel);

                entModel.olapInfo = model.olapInfo;
                entModel.planStateCode = model.stateCode;
                entModel.energyFlag = model.energyFlag;
                entModel.effectTime = model.effectTime;
                typeListReformer._individualArray.add(entModel);
            }

        // Header fields are copied as they are, whether or not either list had entries.
        typeListReformer.curriculumName = typeListData.curriculumName;
        typeListReformer.comment = typeListData.comment;
        typeListReformer.planNum = typeListData.planNum;
        typeListReformer.imgUrl = typeListData.imgUrl;
        typeListReformer.timeKey = typeListData.timeKey;
        typeListReformer.planBrief = typeListData.planBrief;

        return typeListReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }
}
