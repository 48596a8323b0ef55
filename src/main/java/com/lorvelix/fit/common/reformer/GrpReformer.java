/*
 * Converts a group-plan response into a parent PlanModel describing the group set, plus a list of
 * GroupModels, each holding PlanModels for its individual plans. The parent's projectNum counts
 * the individual plans across every group. Each plan gets a localized summary and participant text
 * from string resources.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.GroupModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.model.response.ResponseModel.GroupData;
import com.lorvelix.fit.common.model.response.ResponseModel.TrainData;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;

public class GrpReformer extends BaseReformer implements Serializable
{
    private static final long serialVersionUID = 1L;
    public ArrayList<GroupModel> _groupArray;
    /**
     * Parent plan for the whole response; its projectNum totals the individual plans of all
     * groups.
     */
    public PlanModel _planModel;

    /**
     * Replaces both fields on each call. data.lstGroup and each group's lstIndividual must be
     * non-null, as they are iterated without checks. Fields are copied one to one, apart from the
     * formatted summary and participant text.
     */
    public void dataToGrpPlanReformer(ResponseModel data)
    {
        this._planModel = new PlanModel();
        this._planModel.planId = data.groupId;
        this._planModel.planName = data.groupName;
        this._planModel.planIntroduce = data.introduce;
        this._planModel.planImageURL = data.imageURL;
        this._planModel.numberOfParticipants = data.numberOfParticipants;
        // Every parent plan built by this method has type "1".
        this._planModel.type = "1";

        this._groupArray = new ArrayList<>();
        for (GroupData groupData : data.lstGroup)
        {
            GroupModel groupModel = new GroupModel();
            groupModel.groupId = groupData.groupId;
            groupModel.groupName = groupData.groupName;
            groupModel.groupInstuduce = groupData.introduce;
            groupModel.numberOfParticipants = groupData.numberOfParticipants;
            groupModel.individualArray = new ArrayList<>();
            for (TrainData individualData : groupData.lstIndividual)
            {
                PlanModel planModel = new PlanModel();
                planModel.planId = individualData.planId;
                planModel.planName = individualData.planName;
                String difficultyLevel = StringUtils.difficultyLevel(individualData.difficultyLevel);
                // common_173 receives duration, calorie, difficulty label and apparatus, in that
                // order.
                planModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_173), individualData.trainDuration, individualData.calorie, difficultyLevel,
                        individualData.apparatus);//多少分钟 kcal 难度 器械
                planModel.isNewTag = individualData.isNewTag;
                planModel.isUpdate = individualData.isUpdate;
                planModel.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174), individualData.numberOfParticipants);// 多少人正在练习
                planModel.planImageURL = individualData.imageURL;
                planModel.olapInfo = individualData.olapInfo;
                groupModel.individualArray.add(planModel);
                // projectNum grows across all groups, not per group; for example, groups of 3 and
                // 2 plans add 5 to its starting value.
                this._planModel.projectNum++;
            }
            this._groupArray.add(groupModel);
        }
    }
}
