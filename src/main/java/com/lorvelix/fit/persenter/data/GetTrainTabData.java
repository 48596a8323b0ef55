/*
 * Training tab response: total, weekly and daily training time held as strings, a time key, new
 * ads, training entries and CourseActItemModel missions.
 */
package com.lorvelix.fit.persenter.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

//训练页面(data)
public class GetTrainTabData extends BaseData {

    public String timeKey;

    public String totalTrainTime;

    public String weeklyTrainTime;

    public String dailyTrainTime;

    public ArrayList<ResponseModel.CarouselData> lstNewAd;
    
    public ArrayList<ResponseModel.TrainData> lstTraint;

    public ArrayList<CourseActItemModel> lstMission;
}
