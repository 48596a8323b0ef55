/*
 * Holds the training tab result: daily, weekly and total training times as strings, plus the plan
 * list, mission items and new ad carousel entries.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class GetTrainTabByV6Reformer extends BaseReformer {

    public String dailyTrainTime;
    public String weeklyTrainTime;
    public String totalTrainTime;
    public ArrayList<PlanModel> lstTraint;
    public ArrayList<CourseActItemModel> lstMission;
    public ArrayList<ResponseModel.CarouselData> lstNewAd;
}
