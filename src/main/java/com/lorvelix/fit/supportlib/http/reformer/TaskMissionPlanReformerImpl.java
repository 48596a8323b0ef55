/*
 * Turns the training plans attached to a task into TaskReformer.lstTraint, a list of PlanModel.
 * Null data, or a missing or empty lstTraint, gives null. Each TrainData is copied with some
 * renames: imageURL becomes planImageURL, calorie becomes planKaluri, difficultyLevel becomes
 * planDifficultyLevel and apparatus becomes planApparatusName. Each entry also gets a formatted
 * planSummary. Entries keep their source order.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TaskData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class TaskMissionPlanReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        // Parses with the shared Gson and delegates. strKey and flg play no part in the mapping.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, TaskData.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg)
    {
        if (null == data)
            return null;

        TaskData taskData = (TaskData) data;
        // Unlike TypeListReformerImpl, an empty plan list counts as no result and returns null.
        if (null == taskData.lstTraint || taskData.lstTraint.size() == 0)
            return null;

        TaskReformer taskReformer = new TaskReformer();
        ArrayList<PlanModel> models = new ArrayList<>();
        PlanModel planModel;
        for (ResponseModel.TrainData trainData : taskData.lstTraint) {
            planModel = new PlanModel();
            planModel.planId = trainData.planId;
            planModel.planName = trainData.planName;
            planModel.type = trainData.type;
            planModel.planImageURL = trainData.imageURL;
            planModel.trainDuration = trainData.trainDuration;
            // planKaluri and planDifficultyLevel keep the raw response values. Only planSummary
            // carries the difficulty as converted text.
            planModel.planKaluri = trainData.calorie;
            planModel.planDifficultyLevel = trainData.difficultyLevel;
            planModel.planApparatusName = trainData.apparatus;
            // Fills the common_171 format resource with calorie, the text
            // StringUtils.difficultyLevel makes from the level, and apparatus, in that order. A
            // format that needs more than these three arguments, or one whose specifiers don't
            // match their types, makes String.format throw.
            planModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_171), trainData.calorie, StringUtils.difficultyLevel(trainData.difficultyLevel), trainData.apparatus);
            planModel.olapInfo = trainData.olapInfo;
            planModel.effectTime = trainData.effectTime;
            planModel.energyFlag = trainData.energyFlag;
            planModel.isNewTag = trainData.isNewTag;
            planModel.stateCode = trainData.stateCode;
            models.add(planModel);
        }
        // The list is attached only after every plan is converted.
        taskReformer.lstTraint = models;
        return taskReformer;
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
