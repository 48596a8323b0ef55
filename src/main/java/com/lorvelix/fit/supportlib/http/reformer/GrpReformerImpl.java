/*
 * Builds a GrpReformer from group data: one summary PlanModel for the whole group plus a list of
 * GroupModel entries, each holding its individual PlanModels. The summary's projectNum is
 * incremented once per individual across all groups. The JSON overload parses with the app's Gson
 * factory and delegates, and a null input yields null. The lookup and URL methods return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GrpData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.GroupModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.GrpReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class GrpReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String key, String jsonData, boolean isFromCache) {
        return dataToReformer(key, FitGsonFactory.create().fromJson(jsonData, GrpData.class), isFromCache);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData baseData, boolean isFromCache) {
        if (null == baseData)
            return null;

        GrpData data = (GrpData) baseData;
        GrpReformer reformer = new GrpReformer();
        reformer._planModel = new PlanModel();
        reformer._planModel.planId = data.groupId;
        reformer._planModel.planName = data.groupName;
        reformer._planModel.planIntroduce = data.introduce;
        reformer._planModel.planImageURL = data.imageURL;
        reformer._planModel.numberOfParticipants = data.numberOfParticipants;
        // Type "1" marks this model as the group summary.
        reformer._planModel.type = "1";

        reformer._groupArray = new ArrayList<>();

        // lstGroup and each group's lstIndividual are iterated with no presence check, so the data
        // is expected to contain them; empty lists just leave the group list or its individuals
        // empty.
        for (ResponseModel.GroupData data_lstGroup : data.lstGroup) {
            GroupModel modelTmp = new GroupModel();
            modelTmp.groupId = data_lstGroup.groupId;
            modelTmp.groupName = data_lstGroup.groupName;
            modelTmp.groupInstuduce = data_lstGroup.introduce;
            modelTmp.numberOfParticipants = data_lstGroup.numberOfParticipants;
            modelTmp.individualArray = new ArrayList<>();

            for (ResponseModel.TrainData data_lstIndividual : data_lstGroup.lstIndividual) {
                PlanModel model = new PlanModel();
                model.planId = data_lstIndividual.planId;
                model.planName = data_lstIndividual.planName;
                String difficultyLevel = StringUtils.difficultyLevel(data_lstIndividual.difficultyLevel);
                // The summary is formatted from common_173 with duration, calorie, difficulty text
                // and apparatus, in that order.
                model.planSummary = String.format(StringUtils.getStringResources(R.string.common_173), data_lstIndividual.trainDuration, data_lstIndividual.calorie, difficultyLevel, data_lstIndividual.apparatus);
                model.isNewTag = data_lstIndividual.isNewTag;
                model.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174), data_lstIndividual.numberOfParticipants);
                model.planImageURL = data_lstIndividual.imageURL;
                model.olapInfo = data_lstIndividual.olapInfo;
                modelTmp.individualArray.add(model);
                // The count spans all groups. Example: groups with 3 and 2 individuals raise
                // projectNum by 5 from its initial value.
                reformer._planModel.projectNum++;
            }
            reformer._groupArray.add(modelTmp);
        }
        return reformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
