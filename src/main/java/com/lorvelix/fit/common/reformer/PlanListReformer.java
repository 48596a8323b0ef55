/*
 * Maps the individual plans of a response to PlanModel items in response order, adding formatted
 * text for duration, summary and course info. Results go into a temporary list and are then copied
 * into a new planListArray, which replaces any earlier list.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanListReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<PlanModel> planListArray;

    public void dataToPlanListReformer(ResponseModel responseModel){
        ArrayList<PlanModel> planTempArray = new ArrayList<PlanModel>();
        // planIndex counts from zero while strCurIndex counts from one, so the third plan gets
        // planIndex 2 and strCurIndex "3".
        int index = 0;
        for (ResponseModel.TrainData tl : responseModel.lstIndividual){
            PlanModel tm = new PlanModel();
            tm.planIndex = index;
            index++;
            tm.planId = tl.planId;
            tm.planName = tl.planName;
            tm.planStateCode = tl.stateCode;
            tm.planTrainDuration = String.format(StringUtils.getStringResources(R.string.common_169),tl.trainDuration);
            tm.planSummary = String.format(StringUtils.getStringResources(R.string.common_171),tl.calorie,StringUtils.difficultyLevel(tl.difficultyLevel),tl.apparatus);
            tm.courseInfo = tl.trainDuration + StringUtils.getStringResources(R.string.common_013) + " · " + String.format(StringUtils.getStringResources(R.string.common_167),tl.calorie) + " · " + StringUtils.difficultyLevel(tl.difficultyLevel);
            // indexOf returns the position of the first element equal to tl. If an earlier item
            // compares equal, both items get that earlier position.
            tm.strCurIndex = String.valueOf(responseModel.lstIndividual.indexOf(tl) + 1);
            tm.planImageURL = tl.imageURL;
            tm.olapInfo = tl.olapInfo;
            tm.energyFlag = tl.energyFlag;
            tm.effectTime = tl.effectTime;
            planTempArray.add(tm);
        }
        planListArray = new ArrayList<PlanModel>();
        planListArray.addAll(planTempArray);
    }
}
